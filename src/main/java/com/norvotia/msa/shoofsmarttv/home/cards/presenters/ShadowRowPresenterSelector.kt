/*
 * Picks a row presenter by row type: CardListRow items get a single-row presenter with default
 * shadows, and every other item gets a presenter with shadows turned off.
 */
package com.norvotia.msa.shoofsmarttv.home.cards.presenters

import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

class ShadowRowPresenterSelector : PresenterSelector() {
    private val mShadowEnabledRowPresenter = ListRowPresenter()
    private val mShadowDisabledRowPresenter = ListRowPresenter()
    override fun getPresenter(item: Any): Presenter {
        return if (item !is CardListRow) {
            mShadowDisabledRowPresenter
        } else mShadowEnabledRowPresenter
    }

    /**
     * Returns both shared instances, which is the full set getPresenter can hand out.
     */
    override fun getPresenters(): Array<Presenter> {
        return arrayOf(mShadowDisabledRowPresenter, mShadowEnabledRowPresenter)
    }

    init {
        mShadowEnabledRowPresenter.setNumRows(1)
        mShadowDisabledRowPresenter.setShadowEnabled(false)
    }
}
