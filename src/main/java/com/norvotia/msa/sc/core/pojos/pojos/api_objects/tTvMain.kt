/*
 * Top-level TV response: a status flag and a nullable list of sections.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import kotlinx.serialization.Serializable

@Serializable
data class tTvMain(
    val status: Boolean,
    val sections: List<TvSections>?
)
