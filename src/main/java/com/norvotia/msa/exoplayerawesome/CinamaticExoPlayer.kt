package com.norvotia.msa.exoplayerawesome

import android.content.Context
import android.content.res.Resources

import com.norvotia.msa.CastApp
import com.google.android.gms.cast.framework.CastContext

/**
 * Truncates: 3 at density 2.625 gives 7.
 */
fun Int.DpToPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * False when the application is not a CastApp.
 */
internal val Context.isCastConnected: Boolean
    get() = (applicationContext as? CastApp)?.isCastConnected() ?: false

internal val CinamaticExoPlayer.castContext: CastContext?
    get() = (context.applicationContext as? CastApp)?.mCastContext
