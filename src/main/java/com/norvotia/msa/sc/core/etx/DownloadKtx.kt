/*
 * Status predicates over fetch2 downloads, combined by isNormalState, plus a mapping from a
 * nullable boolean to View visibility.
 */
package com.norvotia.msa.sc.core.etx

import android.view.View

import com.tonyodev.fetch2.Status

fun Status?.isNormalState(): Boolean {
    // Null counts as normal; otherwise true only when the status is none of completed,
    // downloading, queued, added, paused, failed or cancelled.
    return this?.let {
        it.isCompleted().not() && it.isDownloading().not() &&
                it.isInProgress().not() && it.isPaused().not() &&
                it != Status.FAILED && it != Status.CANCELLED
    } ?: run {
        true
    }
}

fun Boolean?.controlVisibility(): Int {
    return if (this == true) View.VISIBLE else View.GONE
}

fun Status.isPaused(): Boolean {
    return this == Status.PAUSED
}

fun Status.isInQueue(): Boolean {
    return this == Status.QUEUED || this == Status.ADDED
}

fun Status.isInProgress(): Boolean {
    return this == Status.DOWNLOADING || this == Status.QUEUED || this == Status.ADDED
}

fun Status.isDownloading(): Boolean {
    return this == Status.DOWNLOADING
}

fun Status.isCompleted(): Boolean {
    return this == Status.COMPLETED
}
