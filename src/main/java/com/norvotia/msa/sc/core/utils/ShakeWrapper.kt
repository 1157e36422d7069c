/*
 * Every method checks isDisabled, which always returns false, so each guarded block is entered;
 * the object also holds a compile-time logging flag.
 */
package com.norvotia.msa.sc.core.utils

import android.app.Application

object ShakeWrapper {
    fun isDisabled(): Boolean {
        return false
    }

    fun initShake(application: Application) {
        if (!isDisabled()) {
        }
    }

    fun show() {
        if (!isDisabled()) {
        }
    }

    fun setUserName(username: String) {
        if (!isDisabled()) {
        }
    }

    /**
     * Compile-time constant; currently false.
     */
    const val isLoggingInterceptorEnabled = false
}
