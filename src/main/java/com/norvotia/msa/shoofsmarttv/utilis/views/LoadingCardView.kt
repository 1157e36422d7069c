/*
 * Leanback card that inflates view_loading_card into itself; isLoading shows or removes its
 * progress indicator.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.leanback.widget.BaseCardView
import com.norvotia.msa.shoofsmarttv.databinding.ViewLoadingCardBinding

/**
 * Card holding a progress indicator (view_loading_card), shown while a row reloads.
 */
class LoadingCardView(context: Context) : BaseCardView(context) {

    private val binding = ViewLoadingCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * GONE rather than INVISIBLE, so the hidden indicator takes up no space in the card.
     */
    fun isLoading(isLoading: Boolean) {
        binding.progressIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
