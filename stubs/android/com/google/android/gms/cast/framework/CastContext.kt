// Stand-in for Google Cast's CastContext: there are no cast devices here, so no session is ever connected.
package com.google.android.gms.cast.framework

import android.content.Context

class CastContext private constructor() {
    /** Always [CastState.NOT_CONNECTED]. */
    val castState: Int
        get() = CastState.NOT_CONNECTED

    companion object {
        private val shared by lazy { CastContext() }

        @JvmStatic
        fun getSharedInstance(context: Context): CastContext = shared
    }
}

object CastState {
    const val NOT_CONNECTED = 1
    const val CONNECTED = 2
}
