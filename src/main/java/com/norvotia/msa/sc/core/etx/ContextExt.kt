/*
 * Context helpers for long toasts, themed drawables and TV detection; all but the TV check accept
 * a null receiver and then show nothing or return null.
 */
package com.norvotia.msa.sc.core.etx

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

fun Context?.showToast(rid: Int? = 0){
    // A null receiver or id yields null text, so no toast appears.
    this.showToast(rid?.let { this?.getString(it) })
}

fun Context?.showToast(text: String?){
    text?.also { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
}

fun Context?.getDrawableX(@DrawableRes resourceId: Int): Drawable? = when {
    this == null -> null
    Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP -> VectorDrawableCompat.create(resources, resourceId, theme)
    else -> resources.getDrawable(resourceId, theme)
}

fun Context.checkIsTelevision() = (resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) ==
        Configuration.UI_MODE_TYPE_TELEVISION
