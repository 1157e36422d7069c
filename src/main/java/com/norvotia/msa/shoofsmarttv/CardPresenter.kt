/*
 * Leanback presenter that builds focusable ImageCardViews and fills them from Movie items: the
 * title, the year, and a cross-faded Glide poster sized 313 by 500. Each card overrides
 * setSelected so selection changes pass through updateCardBackgroundColor, which also runs once at
 * creation. Unbinding drops the images so recycled cards do not show stale artwork.
 */
package com.norvotia.msa.shoofsmarttv

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.ViewGroup
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.utils.GlideApp
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlin.properties.Delegates

/** A CardPresenter is used to generate Views and bind Objects to them on demand.  */
class CardPresenter : Presenter() {
    /**
     * With Delegates.notNull, reading these before assignment throws IllegalStateException.
     */
    private var sSelectedBackgroundColor: Int by Delegates.notNull()
    private var sDefaultBackgroundColor: Int by Delegates.notNull()
    private var mDefaultCardImage: Drawable? = null

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val context: Context = parent.context

        val view = object : ImageCardView(context) {
            override fun setSelected(selected: Boolean) {
                // Runs before super.setSelected, so the hook sees the new state before the view
                // updates itself.
                updateCardBackgroundColor(this, selected)
                super.setSelected(selected)
            }
        }
        // Both flags let the card take focus, with the D-pad and in touch mode.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        updateCardBackgroundColor(view, false)
        return Presenter.ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        if (item is Movie) {
            val cardView = viewHolder.view as? ImageCardView

            // Cards for movies without an image URL, or views that are not ImageCardViews, are
            // left unbound; a null year shows as empty text.
            if (item.fullImg(Opener.isSubscriped) != null && cardView != null) {
                cardView.titleText = item.movie_title
                cardView.contentText = item.movie_year?.toString() ?: ""
                cardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT)
                GlideApp.with(viewHolder.view.context)
                        .load(item.fullImg(Opener.isSubscriped))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .error(mDefaultCardImage)
                        .into(cardView.mainImageView)
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        Log.d(TAG, "onUnbindViewHolder")
        val cardView = viewHolder.view as? ImageCardView
        cardView?.badgeImage = null
        cardView?.mainImage = null
    }

    private fun updateCardBackgroundColor(view: ImageCardView, selected: Boolean) {

    }

    companion object {
        private val TAG = "CardPresenters"

        val CARD_WIDTH = 313
        val CARD_HEIGHT = 500
    }
}
