/*
 * Holds one user record decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * properties.
 */
package com.norvotia.msa.sc.core.pojos.pojos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key takes its default. An explicit null is kept only in the nullable fields. A null
 * userId or userName fails decoding unless the Json instance coerces input values.
 */
@Serializable
data class MyInfoData(
    @SerialName("user_email") val userEmail: String? = "",
    @SerialName("user_enabled") val userEnabled: Int? = 0,
    @SerialName("user_id") val userId: Int = 0,
    @SerialName("user_fname") val userFname: String? = "",
    @SerialName("user_name") val userName: String = "",
    @SerialName("user_date") val userDate: String? = "",
    @SerialName("user_img") val userImg: String? = ""
)
