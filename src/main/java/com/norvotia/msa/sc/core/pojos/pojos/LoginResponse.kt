package com.norvotia.msa.sc.core.pojos.pojos

import kotlinx.serialization.Serializable

/**
 * Reply of login and join when message is a string; auth is the Authorization value of the user.
 */
@Serializable
data class LoginResponse(
    val code: String? = null,
    val message: String? = null,
    val auth: String? = null
) {
    /**
     * Either condition makes an error. For example, code "ok" with no auth still counts as an
     * error, because the user would have no Authorization.
     */
    fun isError() = code == "error" || auth == null
}
