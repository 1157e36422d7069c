/*
 * Wraps the user profile that the response carries under its top-level "data" key.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import kotlinx.serialization.Serializable

@Serializable
data class MyDataResponse(
    val data: MyData
)
