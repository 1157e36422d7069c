/*
 * Loads the logged-in user's favorite movies page by page for the paging library, starting at page
 * 1 and following each response's nextPage key forward. Each item is cleaned with makeItClean
 * before delivery, and progress is posted to state. A failed load stores itself as a Completable
 * that retry later runs on the io scheduler. Every request subscription goes into the shared
 * CompositeDisposable, so the owner can cancel them all at once.
 */
package com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.generic_modelview_movies

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.norvotia.msa.sc.core.LoginSingelton
import com.norvotia.msa.sc.core.networking.OkRetro
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.makeItClean
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.PaginatedResponseMovies
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.State

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

class GenericDataSource_Movies(private val compositeDisposable: CompositeDisposable
) : PageKeyedDataSource<Int, Movie>() {
    /**
     * Observed by the view model through switchMap; values are set with postValue, so they may be
     * written from any thread.
     */
    var state: MutableLiveData<State> = MutableLiveData()

    /**
     * Left empty because the list only grows forward: loadInitial passes null as the previous key.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Movie>) {
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Movie>) {
       // No request is made unless LoginSingelton reports a login.
       if(! LoginSingelton.isLoggedIn())return
       
        compositeDisposable.add(
            OkRetro.ApiServices.noCache.myFavorites(LoginSingelton.getHeader(), 1).subscribe(
                { paginated: PaginatedResponseMovies ->
                    val data = paginated.data.map { it.makeItClean() }.toMutableList()
                    // An empty first page only posts State.Empty.
                    if(data.isEmpty()){
                        updateState(State.Empty)

                    }else{
                        updateState(State.DONE)
                        // The null previous key stops backward loading, and the nextPage value
                        // comes back to loadAfter as params.key.
                        callback.onResult(data, null, paginated.nextPage())
                    }
                }, { throwable: Throwable ->
                    updateState(State.ERROR)
                    // The lambda captures these params and this callback, so a retry repeats this
                    // exact initial load.
                    setRetry(Action { loadInitial(params, callback) }, "init")

                }
            )
        )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Movie>) {
        updateState(State.LOADING)
        if(! LoginSingelton.isLoggedIn())return

        compositeDisposable.add(
            OkRetro.ApiServices.noCache.myFavorites(LoginSingelton.getHeader(), params.key).subscribe({ paginated: PaginatedResponseMovies ->
                val data = paginated.data.map { it.makeItClean() }.toMutableList()
                updateState(State.DONE)
                // Only the next key is given, and the page is delivered even when it holds no
                // items.
                callback.onResult(data, paginated.nextPage())
            }, { throwable: Throwable? ->
                updateState(State.ERROR)

                setRetry(Action { loadAfter(params, callback) }, "after")
            })
        )
    }

    private fun updateState(state: State) {
        this.state.postValue(state)
    }

    /**
     * Holds only the most recent failed load, because each later failure replaces it through
     * setRetry.
     */
    private var retryCompletable: Completable? = null

    /**
     * Does nothing until a load has failed; subscribing to the stored Completable reissues that
     * load on an io thread.
     */
    fun retry() {
        Log.e("mama",(retryCompletable != null).toString())
        if (retryCompletable != null) {
            compositeDisposable.add(retryCompletable!!
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe())
        }
    }

    private fun setRetry(action: Action?, tag: String) {
        Log.e("fav retry", "${action == null} $tag")
        // Completable.fromAction defers the action until subscription, so nothing is reloaded
        // here.
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

}
