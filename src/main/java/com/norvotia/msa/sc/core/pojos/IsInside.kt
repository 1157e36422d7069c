/*
 * Serializable holder for a single string field named inside.
 */
package com.norvotia.msa.sc.core.pojos

import kotlinx.serialization.Serializable

@Serializable
data class IsInside(
    val inside: String
)
