package com.norvotia.msa.sc.core.etx

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * Scrolls unless xw lies between the first visible and the last fully visible item; any layout
 * manager other than LinearLayoutManager throws.
 */
fun RecyclerView.scrollToPositionIfOutOfScreen(xw: Int) {
    val xx = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    val xy = (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
    Timber.e("$xx $xw $xy")
    if (xw < xx || xw > xy) {
        scrollToPosition(xw)
    }
}
