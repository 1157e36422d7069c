/*
 * Receives the item a view selection reports; the item may be null.
 */
package com.norvotia.msa.shoofsmarttv.utilis

internal interface OnViewSelected {
    fun onViewSelectedTick(item : Any?)
}
