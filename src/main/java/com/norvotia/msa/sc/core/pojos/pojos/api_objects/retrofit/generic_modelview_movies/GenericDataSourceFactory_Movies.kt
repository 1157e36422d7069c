/*
 * Builds a new favorites data source each time paging asks for one, passing them all the same
 * CompositeDisposable, and publishes each instance through dataSourceLiveData so observers can
 * reach the current source.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.generic_modelview_movies

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie

import io.reactivex.disposables.CompositeDisposable

class GenericDataSourceFactory_Movies(private val compositeDisposable: CompositeDisposable
) : DataSource.Factory<Int, Movie>() {

    val dataSourceLiveData = MutableLiveData<GenericDataSource_Movies>()
    override fun create(): DataSource<Int, Movie> {
        val dataSource = GenericDataSource_Movies(compositeDisposable)
        // postValue is used because paging may call create off the main thread.
        dataSourceLiveData.postValue(dataSource)
        return dataSource
    }

}
