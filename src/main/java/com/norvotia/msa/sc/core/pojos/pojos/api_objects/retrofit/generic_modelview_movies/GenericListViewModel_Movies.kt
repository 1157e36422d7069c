/*
 * Holds the paged favorites list for the UI. It builds a LiveData of PagedList from
 * GenericDataSourceFactory_Movies and exposes the load state of whichever data source is current.
 * Retry calls are forwarded to that source, and all requests are disposed when the view model is
 * cleared.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.generic_modelview_movies

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.State

import io.reactivex.disposables.CompositeDisposable

class GenericListViewModel_Movies  : ViewModel() {
    private val compositeDisposable = CompositeDisposable()
    private var pagedList: LiveData<PagedList<Movie>>
    private val dataSourceFactory: GenericDataSourceFactory_Movies
    private val pageSize = 15

    init {
        dataSourceFactory = GenericDataSourceFactory_Movies(compositeDisposable)
        // Pages hold 15 items, and the initial hint is 15/15 = 1. Placeholders are off, so only
        // loaded items are counted.
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize/15)
            .setEnablePlaceholders(false)
            .build()
        pagedList = LivePagedListBuilder(dataSourceFactory, config).build()
    }


    fun getDataSourceFactory() = dataSourceFactory



    /**
     * switchMap follows dataSourceLiveData, so once the factory creates a new source, the returned
     * LiveData reports that source's state instead of the old one.
     */
    fun getState(): LiveData<State> = Transformations.switchMap<GenericDataSource_Movies, State>(
        dataSourceFactory.dataSourceLiveData, GenericDataSource_Movies::state
    )

    fun getPagedList(): LiveData<PagedList<Movie>> {
        return pagedList
    }

    fun retry() {
        Log.e("mmss", "retry invoked mlvm")
        // Uses the last source the factory posted; nothing happens before the first one arrives.
        dataSourceFactory.dataSourceLiveData.value?.retry()

    }

    fun listIsEmpty(): Boolean {
        // A list that has not loaded yet counts as empty.
        return pagedList.value?.isEmpty() ?: true
    }

    /**
     * Replacing pagedList leaves dataSourceFactory unchanged, so getState and retry still refer to
     * this factory's sources.
     */
    fun setPagedList(pagedList: LiveData<PagedList<Movie>>) {
        this.pagedList = pagedList
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the shared container cancels pending requests from every source this factory
        // created.
        compositeDisposable.dispose()
    }


}
