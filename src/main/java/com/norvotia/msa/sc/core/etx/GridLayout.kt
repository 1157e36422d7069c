/*
 * Computes a grid column count from the display width, never below the default, which is also
 * returned for a null activity.
 */
package com.norvotia.msa.sc.core.etx

import android.app.Activity
import android.util.DisplayMetrics

import kotlin.math.floor

fun  Activity?.fitScreen(columnWidthPx: Int, defValue: Int): Int {
    val displayMetrics = DisplayMetrics()
    val windowManager = this?.windowManager ?: return defValue
    (windowManager.defaultDisplay)?.getMetrics(displayMetrics)
    // Integer division already floors: 1080 px over 300 px gives 3 columns.
    val columns = floor((displayMetrics.widthPixels / columnWidthPx).toDouble())
    return maxOf(columns, defValue.toDouble()).toInt()
}
