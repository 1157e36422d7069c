/*
 * Ignores the requested class and always builds a SearchListViewModel over PaginatedResponseMovies
 * requests, cast unchecked to the caller's type, so it suits only that view model.
 */
package com.norvotia.msa.shoofsmarttv.utilis

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.norvotia.msa.sc.core.pojos.pojos.api_objects.PaginatedResponseMovies

import io.reactivex.Single

class SearchModelFactory<X> (

    private val initial: () -> Single<PaginatedResponseMovies>,
    private val loadMore: (page: Long) -> Single<PaginatedResponseMovies>

): ViewModelProvider.Factory  {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")

        return (SearchListViewModel(initial, loadMore)) as T
    }
}
