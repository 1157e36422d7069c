/*
 * Wraps an existing ViewModel in a factory that returns that same instance for every create call,
 * ignoring modelClass.
 */
package com.norvotia.msa.sc.core.networking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

fun <T : ViewModel> T.createFactory() =
    object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = this@createFactory as T
    }
