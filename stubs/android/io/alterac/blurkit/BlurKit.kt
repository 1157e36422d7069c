// Stand-in for BlurKit: blurs bitmaps on the CPU with a box blur (one horizontal and one vertical pass).
package io.alterac.blurkit

import android.content.Context
import android.graphics.Bitmap

class BlurKit private constructor() {

    /** Returns a new mutable bitmap: [src] with each pixel averaged over [radius] pixels on every side. */
    fun blur(src: Bitmap, radius: Int): Bitmap {
        val w = src.width
        val h = src.height
        val r = maxOf(radius, 0)
        val pixels = IntArray(w * h)
        val tmp = IntArray(w * h)
        src.getPixels(pixels, 0, w, 0, 0, w, h)
        boxPass(pixels, tmp, w, h, r, 1, w)
        boxPass(tmp, pixels, h, w, r, w, 1)
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, w, 0, 0, w, h) }
    }

    /** Averages each of [lines] lines of [n] pixels ([step] apart, lines [lineStride] apart), edges clamped. */
    private fun boxPass(src: IntArray, dst: IntArray, n: Int, lines: Int, r: Int, step: Int, lineStride: Int) {
        val span = 2 * r + 1
        val sum = IntArray(4)
        for (line in 0 until lines) {
            val base = line * lineStride
            sum.fill(0)
            for (k in -r..r) add(sum, src[base + k.coerceIn(0, n - 1) * step], 1)
            for (i in 0 until n) {
                dst[base + i * step] = (sum[0] / span shl 24) or (sum[1] / span shl 16) or (sum[2] / span shl 8) or (sum[3] / span)
                add(sum, src[base + minOf(i + r + 1, n - 1) * step], 1)
                add(sum, src[base + maxOf(i - r, 0) * step], -1)
            }
        }
    }

    private fun add(sum: IntArray, c: Int, sign: Int) {
        sum[0] += sign * (c ushr 24)
        sum[1] += sign * (c shr 16 and 0xFF)
        sum[2] += sign * (c shr 8 and 0xFF)
        sum[3] += sign * (c and 0xFF)
    }

    companion object {
        private var instance: BlurKit? = null

        @JvmStatic
        fun init(context: Context) {
            if (instance == null) instance = BlurKit()
        }

        @JvmStatic
        fun getInstance(): BlurKit = instance ?: throw IllegalStateException("BlurKit.init(context) was not called")
    }
}
