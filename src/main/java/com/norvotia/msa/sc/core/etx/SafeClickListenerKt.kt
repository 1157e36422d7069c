/*
 * Attaches a SafeClickListener with its default interval to the view, ignoring a null view.
 */
@file:JvmName("SafeClickListenerKt")

package com.norvotia.msa.sc.core.etx

import android.view.View

fun View?.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    this?.setOnClickListener(safeClickListener)
}
