/*
 * Serializable user record; decoding requires username and auth, while the other fields take their
 * defaults when absent.
 */
package com.norvotia.msa.sc.core

import kotlinx.serialization.Serializable

@Serializable
data class User(
  val user_img: String? = null,
  val username: String,
  val password: String? = null,
  val auth: String,
  var user_id: Int = 0
)
