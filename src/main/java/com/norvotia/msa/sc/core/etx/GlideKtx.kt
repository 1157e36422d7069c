/*
 * Loads the bitmap into this ImageView through Glide, cross-fading from its current content.
 */
package com.norvotia.msa.sc.core.etx

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

fun ImageView.setFadeBitmap(bm: Bitmap?){
    Glide.with(context).load(bm).transition(DrawableTransitionOptions.withCrossFade()).into(this)
}
