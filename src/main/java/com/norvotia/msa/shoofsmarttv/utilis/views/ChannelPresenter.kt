/*
 * Presents channel cards as square image cards: the main image is sized CARD_WIDTH by CARD_WIDTH
 * before the parent presenter binds the card, and each bound card is then logged.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.content.Context
import android.util.Log

import androidx.leanback.widget.ImageCardView

import com.norvotia.msa.shoofsmarttv.CardPresenter
import com.norvotia.msa.shoofsmarttv.R

class ChannelPresenter(context: Context) : ImageCardViewPresenter(context, R.attr.imageCardViewStyle) {
    override fun onBindViewHolder(card: Any, cardView: ImageCardView) {
        cardView.setMainImageDimensions(CardPresenter.CARD_WIDTH, CardPresenter.CARD_WIDTH)
        super.onBindViewHolder(card, cardView)

        Log.e("mamaxii", card.toString())

    }
}
