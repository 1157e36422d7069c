/*
 * Pairs a name with an integer id for kotlinx serialization.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import kotlinx.serialization.Serializable

@Serializable
data class NameIdPojo(
    val name: String = "",
    val id: Int = 0
)
