/*
 * Holds one TV section decoded from JSON: its name, optional image, id and channels, and it can
 * also be Java-serialized.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TvSections(
    @SerialName("name")
    val name: String,
    @SerialName("image")
    val image: String?,
    val id: Int,
    @SerialName("channels")
    val channels: List<Channel>
):java.io.Serializable
