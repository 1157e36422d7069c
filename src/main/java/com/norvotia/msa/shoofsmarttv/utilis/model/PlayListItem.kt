/*
 * Immutable record of one playlist entry: series id, title, des text and URL.
 */
package com.norvotia.msa.shoofsmarttv.utilis.model

data class PlayListItem(
    val seriesId: Long,
    val title: String,
    val des: String,
    val url: String
)
