/*
 * Serializable row: category, style and PaginatedResponseMovies are required; title and tag
 * default to null.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import kotlinx.serialization.Serializable

@Serializable
data class HomeRowObject(
    val title: String? = null,
    val category: String,
    val tag: String? = null,
    val style: String,
    val data: PaginatedResponseMovies
)
