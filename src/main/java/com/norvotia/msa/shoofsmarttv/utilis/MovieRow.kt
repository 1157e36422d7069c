/*
 * State of one browse row: an id, its item adapter, a page counter starting at 0, and an optional
 * title.
 */
package com.norvotia.msa.shoofsmarttv.utilis

import androidx.leanback.widget.ArrayObjectAdapter

data class MovieRow(
        val id: Int,
        var adapter: ArrayObjectAdapter? = null,
        var page: Int = 0,
        var title: String? = null
)
