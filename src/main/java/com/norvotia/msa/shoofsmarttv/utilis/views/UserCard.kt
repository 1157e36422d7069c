/*
 * Builds a focusable Leanback card whose sole area is the logged_in_card layout on a dark primary
 * background. UserCardPresenter creates it and fills in its user text. The init block resolves a
 * style through getImageCardViewStyle before buildCardView inflates the layout.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.leanback.widget.BaseCardView
import com.norvotia.msa.shoofsmarttv.R

class UserCard(context: Context,
               attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.imageCardViewStyle) : BaseCardView(context, attrs, defStyleAttr) {


    init {
        val styleResId = getImageCardViewStyle(context, attrs, defStyleAttr)
        buildCardView(styleResId)
    }

    private fun buildCardView(styleResId: Int) {
        isFocusable = true
        isFocusableInTouchMode = true

        setCardType(BaseCardView.CARD_TYPE_MAIN_ONLY)
        setBackgroundResource(R.color.colorPrimaryDark)
        // The inflated views become children of the card, which lets the presenter reach
        // logged_user_data by calling findViewById on it.
        LayoutInflater.from(context).inflate(R.layout.logged_in_card, this)
        val cardAttrs = context.obtainStyledAttributes(styleResId, androidx.leanback.R.styleable.lbImageCardView)

        cardAttrs.recycle()
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    private fun getImageCardViewStyle(context: Context, attrs: AttributeSet?, defStyleAttr: Int): Int {
        // A style given in XML wins. UserCard(context) has null attrs, so the theme's card style
        // is looked up instead.
        var styleResourceId = attrs?.styleAttribute ?: 0
        if (styleResourceId == 0) {
            // fall back to the card style set in the Leanback theme
            val outValue = context.obtainStyledAttributes(androidx.leanback.R.styleable.LeanbackTheme)
            styleResourceId = outValue.getResourceId(30,
                    0)
            outValue.recycle()
        }
        return styleResourceId
    }


}
