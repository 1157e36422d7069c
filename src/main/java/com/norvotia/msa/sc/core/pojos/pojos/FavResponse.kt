/*
 * Serializable response body with a nullable code and message.
 */
package com.norvotia.msa.sc.core.pojos.pojos

import kotlinx.serialization.Serializable

@Serializable
data class FavResponse(
    val code: String?,
    val message: String?
)
