/*
 * Supplies SeeAllCardView instances to a Leanback row. Each view holder wraps a new card built
 * with null seeAllData.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.view.ViewGroup
import androidx.leanback.widget.Presenter

class SeeAllPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        // No AttributeSet is passed, so the card's theme fallback picks its style.
        val cardView = SeeAllCardView(context, seeAllData = null)

        return Presenter.ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        if (item is SeeAllCardView) {
 (viewHolder.view as? SeeAllCardView)
        }

    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
