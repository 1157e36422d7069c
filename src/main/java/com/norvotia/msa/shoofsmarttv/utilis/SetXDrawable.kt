/*
 * Sets an image from a resource id through AppCompatResources; a null view does nothing.
 */
package com.norvotia.msa.shoofsmarttv.utilis

import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

fun ImageView?.setXDrawable(drawableResId: Int) {
    this?.apply { setImageDrawable(AppCompatResources.getDrawable(this.context, drawableResId)) }
}
