/*
 * Builds a fresh SearchDataSource, sharing the given disposable container and request functions,
 * each time the paging library asks for one. It also posts each source so observers can follow the
 * current source's state.
 */
package com.norvotia.msa.shoofsmarttv.utilis

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class SearchDataSourceFactory<T> (
    private val compositeDisposable: CompositeDisposable,
    private val initial: () -> Single<T>,
    private val loadMore: (page: Long) -> Single<T>
) : DataSource.Factory<Int, T>() {

    val dataSourceLiveData = MutableLiveData<SearchDataSource<T>>()

    override fun create(): DataSource<Int, T> {

        val dataSource = SearchDataSource<T>(compositeDisposable, initial, loadMore)

        dataSourceLiveData.postValue(dataSource)

        return dataSource
    }
}
