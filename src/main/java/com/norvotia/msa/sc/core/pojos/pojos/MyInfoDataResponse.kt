/*
 * Decoded response holding a code string and a MyInfoData payload, both nullable.
 */
package com.norvotia.msa.sc.core.pojos.pojos

import kotlinx.serialization.Serializable

@Serializable
data class MyInfoDataResponse(
    val code: String? = null,
    val data: MyInfoData? = null,
)
