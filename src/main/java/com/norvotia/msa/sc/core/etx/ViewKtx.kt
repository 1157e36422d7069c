/*
 * Visibility helpers: hide and show change every view when list is null, otherwise only a view
 * whose id is in the list.
 */
package com.norvotia.msa.sc.core.etx

import android.view.View

fun View.hide(list: List<Int>? = null) {
	if (list == null || list.contains(id)) {
		visibility = View.GONE
	}
}

fun View.show(list: List<Int>? = null) {
	if (list == null || list.contains(id)) {
		visibility = View.VISIBLE
	}
}

fun View.controlVisibility(shouldBeVisibile: Boolean) {
	visibility = if (shouldBeVisibile) {
		View.VISIBLE
	} else {
		View.GONE
	}
}
