/*
 * Leanback presenter that wraps each row item in an IconCardView, with every card sharing one
 * Glide RequestManager, and hands the card the item as a Movie.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.bumptech.glide.RequestManager

class IconItemPresenter( val requestManager: RequestManager): Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            IconCardView(
                parent.context,
                requestManager
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (viewHolder.view as? IconCardView)?.bind(item as? Movie)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
