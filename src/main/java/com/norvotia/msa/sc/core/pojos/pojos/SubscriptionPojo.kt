/*
 * Decodes a subscription record of six string fields, each defaulting to an empty string when its
 * key is absent from the input.
 */
package com.norvotia.msa.sc.core.pojos.pojos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionPojo(
    @SerialName("download")
    val download: String = "",
    @SerialName("share_ratio")
    val shareRatio: String = "",
    @SerialName("Youtube")
    val youtube: String = "",
    @SerialName("title")
    val title: String = "",
    @SerialName("Facebook")
    val facebook: String = "",
    @SerialName("Cache")
    val cache: String = ""
)
