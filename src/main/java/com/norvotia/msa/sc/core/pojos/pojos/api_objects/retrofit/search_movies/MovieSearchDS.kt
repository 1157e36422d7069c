/*
 * Feeds search results to a paged list, page by page. Each load reads the current search criteria
 * through the supplied function, calls the search API and maps each result through makeItClean. It
 * reports progress through the state LiveData. A failed load is kept as a retry action that
 * retry() runs again on the io scheduler. Every subscription joins the shared CompositeDisposable,
 * so disposing it cancels pending loads.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.search_movies

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.norvotia.msa.sc.core.networking.OkRetro
import com.norvotia.msa.sc.core.pojos.pojos.GetMoviesPojo
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.makeItClean
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.State
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

/**
 * searchData is called again on every read, so each load uses the criteria current at that moment.
 */
class MovieSearchDS(
        private val compositeDisposable: CompositeDisposable,
        private val searchData: () -> GetMoviesPojo?
) : PageKeyedDataSource<Int, Movie>() {

    /**
     * Holds the failed load to re-run; it is null when nothing is pending.
     */
    private var retryCompletable: Completable? = null

    var state = MutableLiveData<State>()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Movie>) {
        // With null criteria or a blank keyword the callback is never called, so no page is
        // delivered.
        if (searchData()?.keyword.isNullOrBlank()) {
            updateState(State.START)
            return
        }

        updateState(State.LOADING)

        // The first page is requested as page 0; enum criteria are sent by name, and absent fields
        // pass null.
        compositeDisposable.add(OkRetro.ApiServices.cinemaApi.search(
                keyword = searchData()?.keyword!!,
                page = 0L,
                sortBy = searchData()?.sortBy?.name,
                sortType = searchData()?.sortType?.name,
                genre = searchData()?.genre,
                year = searchData()?.year?.toString()
        )
                .subscribe({ listResponse ->
                    Log.e("MovieSearchDS", "loadInitial ${listResponse.getPaginationInfo()}")

                    val items = listResponse.data.map {
                        it.makeItClean()
                    }.toMutableList()

                    // An empty first page posts Empty without calling the callback.
                    if (items.isEmpty()) updateState(State.Empty) else {
                        updateState(State.DONE)
                        // There is no previous key, because nothing precedes the first page.
                        callback.onResult(items, null, listResponse.nextPage())
                        // A loaded first page leaves nothing to retry: its callback takes one result.
                        setRetry(null)
                    }
                }, { e ->
                    e.printStackTrace()
                    updateState(State.ERROR)
                    // Retrying repeats loadInitial with the same params and callback.
                    setRetry(Action { this@MovieSearchDS.loadInitial(params, callback) })
                }))
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Movie>) {
        if (searchData()?.keyword.isNullOrBlank()) {
            updateState(State.START)
            return
        }

        updateState(State.LOADING)

        compositeDisposable.add(OkRetro.ApiServices.cinemaApi.search(
                keyword = searchData()?.keyword!!,
                page = params.key.toLong(),
                sortBy = searchData()?.sortBy?.name,
                sortType = searchData()?.sortType?.name,
                genre = searchData()?.genre,
                year = searchData()?.year?.toString()
        )
                .subscribe({ listResponse ->
                    Log.e("MovieSearchDS", "loadAfter ${listResponse.getPaginationInfo()} key=${params.key}")

                    val items = listResponse.data.map {
                        it.makeItClean()
                    }.toMutableList()
                    updateState(State.DONE)
                    callback.onResult(items, listResponse.nextPage())
                }, { e ->
                    e.printStackTrace()
                    updateState(State.ERROR)
                    setRetry(Action { this@MovieSearchDS.loadAfter(params, callback) })
                }))
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Movie>) {
        // No request is made; for key 3 this reports an empty page keyed 2.
        callback.onResult(listOf<Movie>(), params.key - 1)
    }


    private fun updateState(state: State) {
        // postValue lets this run off the main thread; observers receive the value on the main
        // thread.
        this.state.postValue(state)
    }

    fun retry() {
        // Does nothing when no failed load is stored.
        retryCompletable?.let {
            compositeDisposable.add(it
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe())
        }
    }


    private fun setRetry(action: Action?) {
        // fromAction defers the action until subscription, so each retry() runs it again.
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }
}
