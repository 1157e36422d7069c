/*
 * Leanback presenter that shows SubCategory items as focusable TagCardView cards. Each card's
 * background switches between the primary and primary_dark colors as its selection changes. The
 * colors are read on every onCreateViewHolder into companion fields shared by all instances, so
 * they hold 0 until the first view holder is created.
 */
package com.norvotia.msa.shoofsmarttv.utilis.adapters

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import com.norvotia.msa.sc.core.pojos.SubCategory
import com.norvotia.msa.shoofsmarttv.R
import com.norvotia.msa.shoofsmarttv.utilis.views.TagCardView

class TagPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        sDefaultBackgroundColor = ContextCompat.getColor(parent.context, R.color.primary)
        sSelectedBackgroundColor = ContextCompat.getColor(parent.context, R.color.primary_dark)
        // The override recolors the card before the base setSelected runs.
        val cardView: TagCardView = object : TagCardView(parent.context) {
            override fun setSelected(selected: Boolean) {
                updateCardBackgroundColor(this, selected)
                super.setSelected(selected)
            }
        }

        cardView.isFocusable = true
        cardView.isFocusableInTouchMode = true
        // Every new card starts in the unselected color.
        updateCardBackgroundColor(cardView, false)
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        if (item is SubCategory) {
            // Destructuring takes component1 of SubCategory as the card text. Items of any other
            // type leave the view unchanged.
            val (categoryName) = item
            (viewHolder.view as TagCardView).setCardText(categoryName)
        }
    }


    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // no op
    }

    companion object {
        private var sDefaultBackgroundColor = 0
        private var sSelectedBackgroundColor = 0
        private fun updateCardBackgroundColor(view: TagCardView, selected: Boolean) {
            val color = if (selected) sSelectedBackgroundColor else sDefaultBackgroundColor

            view.setBackgroundColor(color)
        }
    }
}
