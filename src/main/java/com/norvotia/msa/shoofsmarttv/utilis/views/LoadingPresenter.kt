/*
 * Leanback presenter for a loading placeholder: it creates a LoadingCardView for each holder and
 * switches its loading state off when the holder is unbound.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.view.ViewGroup

import androidx.leanback.widget.Presenter

class LoadingPresenter: Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            LoadingCardView(
                parent.context
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        if(item is LoadingCardView) {
            (viewHolder.view as? LoadingCardView)?.isLoading(true)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // Only LoadingCardView holders are switched off; any other view is left alone.
        if(viewHolder.view is LoadingCardView)
        (viewHolder.view as? LoadingCardView)?.isLoading(false)
    }
}
