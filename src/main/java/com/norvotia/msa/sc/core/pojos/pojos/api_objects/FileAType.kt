/*
 * A type and URL pair; decoding needs both, since neither has a default.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import kotlinx.serialization.Serializable

@Serializable
data class FileAType(
    val type: String,
    val url: String
)
