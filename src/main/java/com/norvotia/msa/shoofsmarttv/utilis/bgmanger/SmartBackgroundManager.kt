/*
 * Wraps the Leanback BackgroundManager of one activity so that a screen can set a solid colour or
 * a bitmap as its window backdrop. The Builder holds one option, whether bitmaps are copied before
 * they are handed over. build() creates the wrapper, and its initialiser fetches the activity's
 * manager and attaches it to the window if it is not attached yet.
 */
package com.norvotia.msa.shoofsmarttv.utilis.bgmanger

import android.app.Activity
import android.graphics.Bitmap
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.leanback.app.BackgroundManager

/**
 * Leanback backdrop of one activity. Building it again (every resume) reuses the activity's
 * BackgroundManager, which is attached to the window only once.
 */
class SmartBackgroundManager private constructor(
    private val activity: Activity,
    private val keepOwnCopy: Boolean
) {
    private val manager: BackgroundManager = BackgroundManager.getInstance(activity).apply {
        // attach throws when this activity's manager is already attached
        if (!isAttached) attach(activity.window)
    }

    fun fromColor(@ColorRes colorRes: Int) {
        manager.color = ContextCompat.getColor(activity, colorRes)
    }

    fun fromBitmap(bitmap: Bitmap?) {
        // With keepOwnCopy set, the safe call keeps a null bitmap null; without it, the caller's
        // bitmap is handed over unchanged.
        manager.setBitmap(if (keepOwnCopy) bitmap?.copy(Bitmap.Config.ARGB_8888, false) else bitmap)
    }

    class Builder(private val activity: Activity) {
        private var keepOwnCopy = false

        /**
         * The bitmaps handed over come from Glide and the RenderScript (BlurKit) pass, which may
         * reuse them later; with this option the backdrop keeps its own copy.
         */
        fun withRenderScriptOptions() = apply { keepOwnCopy = true }

        fun build() = SmartBackgroundManager(activity, keepOwnCopy)
    }
}
