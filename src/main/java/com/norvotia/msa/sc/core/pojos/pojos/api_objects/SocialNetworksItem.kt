/*
 * Serializable item mapping JSON keys link_and and img_link to camelCase properties; any absent
 * field decodes as an empty string.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SocialNetworksItem(
	@SerialName("link_and")
	val linkAnd: String = "",
	@SerialName("img_link")
	val imgLink: String = "",
	val target: String = ""
)
