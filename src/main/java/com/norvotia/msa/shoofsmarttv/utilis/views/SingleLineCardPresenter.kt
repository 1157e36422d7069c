/*
 * Extends ImageCardViewPresenter with the SingleLineCardTheme style. For MoreCardPojo items, it
 * paints the whole card and its info area in the item's color.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.content.Context
import android.util.Log
import androidx.leanback.widget.ImageCardView
import com.norvotia.msa.shoofsmarttv.R
import com.norvotia.msa.shoofsmarttv.utilis.pojos.MoreCardPojo

class SingleLineCardPresenter internal constructor(context: Context) : ImageCardViewPresenter(context, R.style.SingleLineCardTheme) {

    override fun onBindViewHolder(card: Any, cardView: ImageCardView) {
        // The parent binding runs first, so the colors set below override any background it
        // applied.
        super.onBindViewHolder(card, cardView)

        if (card is MoreCardPojo) {
            val styledAttributes = context.theme.obtainStyledAttributes(
                    R.styleable.lbImageCardView)
            styledAttributes.recycle()

            Log.e("macccSLP", card.title.toString())
            // card.color is used directly as a color int, not as a resource id.
            cardView.setBackgroundColor(card.color)
            cardView.setInfoAreaBackgroundColor(card.color)
        }
    }
}
