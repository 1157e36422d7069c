/*
 * Builds a loading indicator: when the view is constructed, it inflates the loading layout into
 * this container and starts a rotation on the logo image.
 */
package com.norvotia.msa.shoofsmarttv.filters

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout

import com.norvotia.msa.shoofcore.R

class ShoofLoading @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    init {
        val root = inflate(context, R.layout.loading_view, this)
        val rotation = AnimationUtils.loadAnimation(context, R.anim.shoof_logo_rotate)
        // Keeps the logo at its last rotated frame when the animation ends instead of snapping
        // back.
        rotation.fillAfter = true
        rotation.interpolator = LinearInterpolator()
        root.findViewById<ImageView>(R.id.logo_grd).startAnimation(rotation)
    }
}
