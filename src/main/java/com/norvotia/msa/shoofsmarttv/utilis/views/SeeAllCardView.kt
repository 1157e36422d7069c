/*
 * Builds a focusable Leanback card whose only area is the see_more_card layout on a dark primary
 * background. The init block resolves a style through getImageCardViewStyle and then passes it to
 * buildCardView, so the style is chosen before the layout is inflated.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.leanback.widget.BaseCardView
import com.norvotia.msa.shoofsmarttv.R
import com.norvotia.msa.shoofsmarttv.utilis.pojos.SeeAllData

class SeeAllCardView(context: Context,
                     attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.imageCardViewStyle,var seeAllData: SeeAllData?) : BaseCardView(context, attrs, defStyleAttr) {




    init {
        val styleResId = getImageCardViewStyle(context, attrs, defStyleAttr)
        buildCardView(styleResId)
    }

    private fun buildCardView(styleResId: Int) {
        isFocusable = true
        isFocusableInTouchMode = true

        // With CARD_TYPE_MAIN_ONLY the card has no info or extra region, so the inflated layout
        // fills it.
        setCardType(BaseCardView.CARD_TYPE_MAIN_ONLY)
        setBackgroundResource(R.color.colorPrimaryDark)
        // Passing this as root attaches the layout's views directly to the card.
        LayoutInflater.from(context).inflate(R.layout.see_more_card, this)
        val cardAttrs = context.obtainStyledAttributes(styleResId, androidx.leanback.R.styleable.lbImageCardView)

        cardAttrs.recycle()
    }

    /**
     * Returning false lets the framework draw alpha changes without an offscreen layer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    private fun getImageCardViewStyle(context: Context, attrs: AttributeSet?, defStyleAttr: Int): Int {
        // A style given in XML wins. Without attrs or a style attribute this is 0 and the theme
        // lookup runs.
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
