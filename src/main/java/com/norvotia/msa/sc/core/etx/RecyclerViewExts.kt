package com.norvotia.msa.sc.core.etx

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * Scrolls unless position lies between the first visible and the last fully visible item; any layout
 * manager other than LinearLayoutManager throws.
 */
fun RecyclerView.scrollToPositionIfOutOfScreen(position: Int) {
    val firstVisible = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    val lastVisible = (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
    Timber.e("$firstVisible $position $lastVisible")
    if (position < firstVisible || position > lastVisible) {
        scrollToPosition(position)
    }
}
