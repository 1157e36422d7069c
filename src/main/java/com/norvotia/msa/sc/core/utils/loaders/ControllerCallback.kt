/*
 * Callback contract: onPreExc first, then onSuccess or onError, where fullError defaults to e.
 */
package com.norvotia.msa.sc.core.utils.loaders

class ControllerCallback {
    interface Callback {
        fun onSuccess(result: String)
        fun onError(e: String, fullError: String = e)
        fun onPreExc()
    }
}
