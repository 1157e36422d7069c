/*
 * Records once, at startup, whether casting was asked for but the shared CastContext could not be
 * obtained, so callers can read the flag later.
 */
package com.norvotia.msa.exoplayerawesome

import android.app.Application
import com.google.android.gms.cast.framework.CastContext

object ExoFactorySingeleton {
    /**
     * True when casting was asked for at init and the cast services could not be reached.
     */
    var servicesNeedsToBeInstalled = false

    fun init(app: Application, withCast: Boolean) {
        // When withCast is false, && skips the runCatching block, so CastContext is never touched.
        // getSharedInstance throws when the cast framework is unavailable, and runCatching turns
        // that into true. A later call overwrites the flag.
        servicesNeedsToBeInstalled = withCast && runCatching { CastContext.getSharedInstance(app) }.isFailure
    }
}
