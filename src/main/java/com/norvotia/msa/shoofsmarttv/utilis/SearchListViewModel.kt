/*
 * Wires a SearchDataSourceFactory into a LiveData of paged lists and exposes the current source's
 * load state. retry invalidates that source, which makes the paging library create a new one and
 * start again from the first page.
 */
package com.norvotia.msa.shoofsmarttv.utilis

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.State

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class SearchListViewModel<T>(
    private val initial: () -> Single<T>,
    private val loadMore: (page: Long) -> Single<T>
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    private val pageSize = 15

    val dataSourceFactory =
        SearchDataSourceFactory(compositeDisposable, initial, loadMore)

    var pagedList : LiveData<PagedList<T>>

    init {
        // With placeholders off, the list size grows only as pages arrive.
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(1)
            .setEnablePlaceholders(false)
            .build()

         pagedList = LivePagedListBuilder(dataSourceFactory, config).build()
    }

    val state: LiveData<State>
        get() = Transformations.switchMap<SearchDataSource<T>, State>(
            dataSourceFactory.dataSourceLiveData,
            SearchDataSource<T>::state
        )

    fun retry() {

        Log.e("mmss", "retry invoked mlvm")
        dataSourceFactory.dataSourceLiveData.value?.invalidate()
    }

    fun listIsEmpty(): Boolean {
        // Reports true before the first list is delivered.
        return pagedList.value?.isEmpty() ?: true
    }

    override fun onCleared() {

        super.onCleared()
        compositeDisposable.dispose()
    }

}
