/*
 * Serves a paged list of Movie results. Each create() on the factory builds a MovieSearchDS from
 * the filter lambda and the shared CompositeDisposable, then posts it to dataSourceLiveData.
 * getState() and retry() act on whichever source was posted last. reload() clears pending
 * disposables, builds a fresh pagedList and then invalidates the current source.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.search_movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.norvotia.msa.sc.core.pojos.pojos.GetMoviesPojo
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.State
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class SearchMoviesListViewModel(var filter: () -> GetMoviesPojo) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    val dataSourceLiveData = MutableLiveData<MovieSearchDS>()
    var dataSourceFactory: DataSource.Factory<Int, Movie>

    var pagedList: LiveData<PagedList<Movie>>? = null

    init {
        dataSourceFactory = object : DataSource.Factory<Int, Movie>() {
            override fun create(): DataSource<Int, Movie> {
                Timber.e("SearchMoviesListViewModel onc")
                val ds = MovieSearchDS(compositeDisposable, filter)
                // postValue is used because the factory may run create() off the main thread; the
                // value lands later, so dataSourceLiveData.value can briefly still hold the
                // previous source.
                dataSourceLiveData.postValue(ds)
                return ds
            }
        }
        newInit()
    }

    fun newInit() {
        val config = PagedList.Config.Builder()
                .setPageSize(15)
                .setInitialLoadSizeHint(15)
                .setPrefetchDistance(15)
                .setEnablePlaceholders(true)
                .build()
        // Assigns a new LiveData, so after reload observers must subscribe to the new pagedList
        // instance.
        pagedList = LivePagedListBuilder(dataSourceFactory, config).build()
    }

    /**
     * Each call builds a new LiveData that follows the most recently posted data source and
     * mirrors its state.
     */
    fun getState(): LiveData<State> = Transformations.switchMap(
            dataSourceLiveData, MovieSearchDS::state)

    fun retry() {
        dataSourceLiveData.value?.retry()
    }


    fun listIsEmpty(): Boolean {
        // Returns true both before any page has loaded and when the loaded list holds no movies.
        return pagedList?.value?.isEmpty() ?: true
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    fun reload() {
        // clear(), not dispose(): a disposed CompositeDisposable would also dispose the new requests.
        compositeDisposable.clear()
        newInit()
        // Nothing is invalidated if no data source has been posted yet.
        dataSourceLiveData.value?.invalidate()
    }
}
