/*
 * Describes one user's profile decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * these properties.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to empty strings or zero, while an explicit JSON null still decodes as
 * null for the text fields.
 */
@Serializable
data class MyData(
    @SerialName("user_email") val userEmail: String? = "",
    @SerialName("user_id") val user_id: Int = 0,
    @SerialName("user_fname") val userFname: String? = "",
    @SerialName("user_name") val userName: String? = "",
    @SerialName("user_date") val userDate: String? = "",
    @SerialName("user_img") val user_img : String? = ""
)
