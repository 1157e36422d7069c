/*
 * Plain ListRow subtype; ShadowRowPresenterSelector treats it like any other non-CardListRow row
 * and draws it without shadows.
 */
package com.norvotia.msa.shoofsmarttv.home.cards.presenters

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

class CategoryCardListRow(
        header: HeaderItem,
        adapter: ObjectAdapter
) : ListRow(header, adapter)
