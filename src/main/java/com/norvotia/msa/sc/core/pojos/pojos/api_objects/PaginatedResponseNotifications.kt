/*
 * Models one page of notifications: paging fields overriding PaginatedResponse, all nullable, plus
 * a data list that defaults to empty.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects

import kotlinx.serialization.Serializable

@Serializable
data class PaginatedResponseNotifications(
    override val per_page: Int? = null,
    override val total: Int? = null,
    override val next_page_url: String? = null,
    override val current_page: Int? = null,
    var data: List<NotificationDC> = emptyList()
) : PaginatedResponse()
