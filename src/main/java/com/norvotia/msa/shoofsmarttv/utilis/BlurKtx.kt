/*
 * Darkens a bitmap in place by redrawing it onto itself through a lighting filter, and returns the
 * same bitmap.
 */
package com.norvotia.msa.shoofsmarttv.utilis

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Paint

fun Bitmap.darkenBitMap(): Bitmap? {
    // Canvas(Bitmap) throws IllegalStateException for an immutable bitmap, so callers must pass a
    // mutable one.
    val canvas = Canvas(this)

    val paint = Paint(Color.RED)
    val filter = LightingColorFilter(-0x808081, 0x00000000)
    paint.colorFilter = filter
    canvas.drawBitmap(this, Matrix(), paint)

    return this
}
