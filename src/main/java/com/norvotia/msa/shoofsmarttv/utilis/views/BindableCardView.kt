/*
 * Base for Leanback cards whose content comes from a subclass layout: every constructor runs
 * initLayout, which inflates getLayoutResource() into the card and styles the shared title and
 * image views, and subclasses then fill those views in bind. The inflated layout must contain
 * movie_name and a movie_iv placed in a ConstraintLayout, or the lookups and the cast fail.
 */
package com.norvotia.msa.shoofsmarttv.utilis.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.BaseCardView

import com.norvotia.msa.exoplayerawesome.DpToPx
import com.norvotia.msa.shoofsmarttv.R

abstract class BindableCardView<T>: BaseCardView {


    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout()
    }


    fun initLayout() {
        // This runs from the constructors, before subclass properties are initialized, so
        // getLayoutResource must not depend on them.
        LayoutInflater.from(context).inflate(getLayoutResource(), this)
        findViewById<TextView>(R.id.movie_name)
            .setBackgroundColor(Color.parseColor("#DA000000"))

        val iv = findViewById<View>(R.id.movie_iv)
        // The image takes the full constrained height and a fixed width of 300 dp in pixels, and
        // the layoutParams are assigned back so the view applies the change.
        iv.layoutParams.also {
            val lp = it as ConstraintLayout.LayoutParams
            lp.matchConstraintPercentHeight = 1f
            lp.width = 300.DpToPx()

        iv.layoutParams = lp
        }
        // The card is focusable in both modes so D-pad navigation can land on it.
        this.isFocusable = true
        this.isFocusableInTouchMode = true
    }


    /**
     * Bind your view here.
     *
     * @param data Data object to bind.
     */
    protected abstract fun bind(data: T?)


    /**
     * Returns the layout resource to be inflated by this [BaseCardView].
     *
     * @return The layout resource ID.
     */
    protected abstract fun getLayoutResource(): Int


}
