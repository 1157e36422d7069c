/*
 * Feeds a paged list from two Rx requests: one for the first page and one per later page number,
 * keyed by Int page keys. Each load posts LOADING, then DONE, Empty or ERROR to the state
 * LiveData. On an error, or on a response that is not PaginatedResponseMovies, it stores a
 * Completable that repeats the same load call, and retry() runs it later. Subscriptions go into
 * the shared CompositeDisposable, so when its owner disposes it, pending loads stop.
 */
package com.norvotia.msa.shoofsmarttv.utilis

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.norvotia.msa.sc.core.pojos.pojos.api_objects.PaginatedResponseMovies
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.State

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

class SearchDataSource<T>(
    private val compositeDisposable: CompositeDisposable,
    private val initial: () -> Single<T>,
    private val loadMore: (page: Long) -> Single<T>
) : PageKeyedDataSource<Int, T>() {

    /**
     * Observers see START at creation. postValue delivers on the main thread, so states posted in
     * quick succession may collapse into the last one.
     */
    val state = MutableLiveData<State>()
    /**
     * Holds a rerun of the most recent failed load and is replaced on each new failure.
     */
    private var retryCompletable: Completable? = null

    init {
        updateState(State.START)
    }
    @Suppress("UNCHECKED_CAST")
    override fun loadInitial(

        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, T>
    ) {

        initial()?.let {

            updateState(State.LOADING)

            compositeDisposable.add(
                it.subscribe(

                    {

                        if (it is PaginatedResponseMovies) {
                            // A null or empty first page posts Empty and returns without calling
                            // the callback, so the list receives no items.
                            if (it.data.isNullOrEmpty()) {

                                updateState(State.Empty)

                                return@subscribe
                            }

                            updateState(State.DONE)

                            // The previous key is null, so no page before the first is requested;
                            // the next key comes from the response's nextPage().
                            callback.onResult(
                                it.data as List<T>,
                                null,
                                it.nextPage()
                            )
                        } else {

                            updateState(State.ERROR)

                            setRetry {

                                this.loadInitial(params, callback)
                            }
                        }
                    },
                    {

                        updateState(State.ERROR)

                        setRetry {
                            this.loadInitial(params, callback)
                        }

                    }
                )
            )

        }
    }

    fun setEmptyState()
    {
        updateState(State.START)
    }
    @Suppress("UNCHECKED_CAST")
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {

        // Paging keys are Int while loadMore takes a Long page number, hence the widening.
        loadMore(params.key.toLong())?.let {

            updateState(State.LOADING)

            compositeDisposable.add(

                it.subscribe(

                    {

                        if (it is PaginatedResponseMovies) {

                            updateState(State.DONE)

                            callback.onResult(
                                it.data as List<T>,
                                it.nextPage()
                            )
                        } else {
                            updateState(State.ERROR)

                            setRetry {
                                this.loadAfter(params, callback)
                            }
                        }
                    },
                    {
                        updateState(State.ERROR)

                        setRetry {
                            this.loadAfter(params, callback)
                        }
                    }
                )
            )
        }
    }

    /**
     * Only logs; no earlier pages are loaded.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {

        Log.e("generics", "loadbefore called ${params.key}")
    }

    private fun updateState(state: State) {
        this.state.postValue(state)
    }

    fun retry() {

        // Nothing happens until a load has failed. The stored load runs on an io thread, so the
        // repeated request subscribes there.
        retryCompletable?.let {
            compositeDisposable.add(
                it
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            )
        }
    }

    private fun setRetry(action: Action?) {
        this.retryCompletable = if (action == null) null else Completable.fromAction(action)
    }
}
