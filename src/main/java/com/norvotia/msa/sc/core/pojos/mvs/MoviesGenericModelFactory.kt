/*
 * Factory that passes two suspend fetchers, one initial and one taking a Long, into
 * MoviesGenericListViewModel.
 */
package com.norvotia.msa.sc.core.pojos.mvs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import retrofit2.Response

class MoviesGenericModelFactory<X: Any>(
            private val initial: suspend () -> Response<X>,
            private val loadMore: suspend (Long) -> Response<X>,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass, so the unchecked cast only holds when MoviesGenericListViewModel
            // is requested.
            return MoviesGenericListViewModel(initial,loadMore) as T
        }
    }
