/*
 * Models a JSON payload decoded by kotlinx.serialization.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import kotlinx.serialization.SerialName

/**
 * Missing string keys decode to empty text, and a missing header to null; socialNetworks and
 * credits have no defaults, so they must appear.
 */
@kotlinx.serialization.Serializable
data class AboutResponse(
    @SerialName("social_networks")
    val socialNetworks: List<SocialNetworksItem>?,
    val slog: String = "",
    val credits: List<String>?,
    val logo: String = "",
    val comment: String = "",
    @SerialName("logo_dark")
    val logoDark: String = "",
    val header: String? = null
)
