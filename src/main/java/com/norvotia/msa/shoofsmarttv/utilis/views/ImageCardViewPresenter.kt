/*
 * Binds either a MoreCardPojo or a Channel to a leanback ImageCardView. The title goes into the
 * card text, the object goes into the view tag, and the image is loaded with Glide into the main
 * image view with 20dp padding on each side. MoreCardPojo images come from a drawable resource
 * found by name. Channel images come from a link that depends on the subscription flag.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import androidx.leanback.widget.ImageCardView

import com.norvotia.msa.exoplayerawesome.DpToPx
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Channel
import com.norvotia.msa.sc.core.utils.GlideApp
import com.norvotia.msa.shoofsmarttv.R
import com.norvotia.msa.shoofsmarttv.home.cards.presenters.AbstractCardPresenterC
import com.norvotia.msa.shoofsmarttv.utilis.Opener
import com.norvotia.msa.shoofsmarttv.utilis.pojos.MoreCardPojo

/**
 * The card theme reaches the created views through the ContextThemeWrapper given to the base
 * class.
 */
open class ImageCardViewPresenter @JvmOverloads constructor(context: Context, cardThemeResId: Int = R.style.DefaultCardTheme) :
    AbstractCardPresenterC<ImageCardView>(ContextThemeWrapper(context, cardThemeResId)) {

    override fun onBindViewHolder(card: Any, cardView: ImageCardView) {
        if(card is MoreCardPojo){
            cardView.tag = card
            cardView.titleText = card.title
            val res = context.resources

            // getIdentifier resolves the name at runtime and returns 0 when no drawable has that
            // name.
            val resourceId: Int = res.getIdentifier(card.drawableName, "drawable", context.packageName)
            cardView.mainImageView.setPadding(20.DpToPx(),
                20.DpToPx(), 20.DpToPx(), 20.DpToPx())
            GlideApp.with(context)
                .asBitmap()
                .load(resourceId)
                .into(cardView.mainImageView)
        }else{
            if (card is Channel) {
                cardView.tag = card
                cardView.titleText = card.name
                cardView.mainImageView.setPadding(20.DpToPx(),
                    20.DpToPx(), 20.DpToPx(), 20.DpToPx())
                GlideApp.with(context)
                    .asBitmap()
                    .load(card.fullLink(Opener.isSubscriped))
                    .into(cardView.mainImageView)
            }
        }
    }

    override fun onCreateView(): ImageCardView {
        return ImageCardView(context)
    }
}
