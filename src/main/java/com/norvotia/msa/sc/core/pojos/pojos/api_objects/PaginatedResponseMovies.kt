/*
 * Holds one page of movies decoded by kotlinx.serialization, and fills in the paging fields that
 * PaginatedResponse declares.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import kotlinx.serialization.Serializable

@Serializable
data class PaginatedResponseMovies(
    var data: List<Movie> = emptyList<Movie>(),
    override val per_page: Int?=null,
    override val total: Int?=null,
    override val next_page_url: String?=null,
    override val current_page: Int?=null,
) : PaginatedResponse() {

    // Debug summary: paging state, page size and the first movie's title
    fun getPaginationInfo(): String {
        // On an empty page getOrNull returns null instead of throwing, so the summary prints
        // "null" for the title.
        return "current=$current_page nurl=$next_page_url fun=${nextPage()} size=${data.size} ${data.getOrNull(0)?.movie_title}"
    }
}
