/*
 * Horizontal layout manager that records the position of the focused child on each focus search.
 * When a left or right search finds no view to move to, it reports a target position through the
 * clickedItemPos callback.
 */
package com.norvotia.msa.shoofsmarttv.search

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLastFocusLLM(
    context: Context?,
    private val clickedItemPos: (Int) -> Unit
) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    private var lastPos = 0
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        lastPos = getPosition(focused)
        val v = super.onInterceptFocusSearch(focused, direction)
        if ((direction == View.FOCUS_RIGHT || direction == View.FOCUS_LEFT) && v == null) {
            // Example: with focus at 3, going left reports 2; going right reports 4 if at least
            // five items exist, else 3.
            clickedItemPos.invoke(if (direction == View.FOCUS_LEFT) maxOf(lastPos - 1, 0) else getCurrentSelectedItem())
        }
        return v
    }

    fun getLastFocusedItem(): Int {
        return if (itemCount > lastPos) lastPos else 0
    }

    fun getCurrentSelectedItem(): Int {
        return if(itemCount > lastPos+1) lastPos+1 else getLastFocusedItem()
    }
}
