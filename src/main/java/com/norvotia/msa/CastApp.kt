/*
 * Exposes the cast framework context, which may be null, and whether a cast session is connected.
 */
package com.norvotia.msa

import com.google.android.gms.cast.framework.CastContext

/**
 * Implemented by an Application that offers casting; the player reads it from its application context.
 */
interface CastApp {
    val mCastContext: CastContext?
    fun isCastConnected(): Boolean
}
