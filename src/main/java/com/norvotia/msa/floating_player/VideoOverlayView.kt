/*
 * Reports whether a touch point lies strictly inside a view's bounds, and false for a null view.
 */
package com.norvotia.msa.floating_player

import android.view.MotionEvent
import android.view.View

fun MotionEvent.touchEventInsideTargetView(v: View?) = if (v == null)
    false
else
    x > v.left && x < v.right && y > v.top && y < v.bottom
