/*
 * Reaches the shared MoviesForAll through the application context, returning null when that
 * context is not an AppContent, and copies a loaded list result.
 */
@file:JvmName("MoviesForAllKt")

package com.norvotia.msa.sc.core.pojos.mvs

import android.app.Activity

import androidx.fragment.app.Fragment

import com.norvotia.msa.sc.core.AppContent
import com.norvotia.msa.sc.core.sharedclasses.Resource
import com.norvotia.msa.sc.core.sharedclasses.SafeResult

fun Fragment.getMoviesForAll(): MoviesForAll? =
    (activity?.applicationContext as? AppContent)?.getAppModules?.moviesForAll

fun Activity.getMoviesForAll(): MoviesForAll? =
    (applicationContext as? AppContent)?.getAppModules?.moviesForAll

/**
 * Any non-Success value or null data gives a new empty list.
 */
fun <T> SafeResult<List<T>>.getLoadedData(): MutableList<T> =
    ((this.value as? Resource.Success<List<T>>)?.data?.toMutableList() ?: mutableListOf())
