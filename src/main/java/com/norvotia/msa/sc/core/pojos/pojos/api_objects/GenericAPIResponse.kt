/*
 * Serializable response envelope: success flag defaulting to false, plus required
 * CitiesAndTypesData.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import kotlinx.serialization.Serializable

@Serializable
data class GenericAPIResponse(
    val success: Boolean = false,
    val data: CitiesAndTypesData
)
