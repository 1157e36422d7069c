/*
 * Leanback card that inflates view_tag_card into itself and has one setter for the tag name. The
 * class is open so that other cards can extend it.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.content.Context
import android.view.LayoutInflater
import androidx.leanback.widget.BaseCardView
import com.norvotia.msa.shoofsmarttv.databinding.ViewTagCardBinding

/**
 * Card showing one tag name (view_tag_card).
 */
open class TagCardView(context: Context) : BaseCardView(context) {

    private val binding = ViewTagCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCardText(text: String) {
        binding.textTagName.text = text
    }
}
