/*
 * Subclasses supply the paging fields, and the next page is derived from them. With next_page_url
 * present and current_page 3, nextPage gives 4. A null current_page also gives null.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

/**
 * Paging fields of a paginated reply; subclasses declare them as serialized properties.
 */
abstract class PaginatedResponse {
    abstract val per_page: Int?
    abstract val total: Int?
    abstract val next_page_url: String?
    abstract val current_page: Int?

    /**
     * The page to ask for next, or null on the last page.
     */
    fun nextPage(): Int? = if (next_page_url == null) null else current_page?.plus(1)
}
