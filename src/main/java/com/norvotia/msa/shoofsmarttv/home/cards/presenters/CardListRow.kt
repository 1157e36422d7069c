/*
 * Marks a row as a card row: ShadowRowPresenterSelector gives rows of this type its single-row
 * ListRowPresenter with shadows left on.
 */
package com.norvotia.msa.shoofsmarttv.home.cards.presenters

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

import com.norvotia.msa.sc.core.pojos.pojos.api_objects.HomeRowObject

class CardListRow(
        header: HeaderItem,
        adapter: ObjectAdapter,
        cardRow: HomeRowObject) : ListRow(header, adapter)
