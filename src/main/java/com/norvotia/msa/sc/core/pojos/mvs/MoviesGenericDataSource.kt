/*
 * Feeds a paging list from two suspend network calls: one for the first page, and one for each
 * later page keyed by a number. loadInitial and loadAfter each start a coroutine in a private
 * scope and report loading to the SafeResult returned by safeResult. They keep a body only when it
 * is a PaginatedResponseMovies, clean its movies and pass them to the paging callback, using the
 * body's nextPage() as the next key. An empty page is reported as empty and a failed response as
 * an error, and invalidate cancels the scope's job so pending loads stop.
 */
package com.norvotia.msa.sc.core.pojos.mvs

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.norvotia.msa.sc.core.etx.launchSafeAwait
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.Movie
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.PaginatedResponseMovies
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.makeItClean
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.retrofit.State
import com.norvotia.msa.sc.core.sharedclasses.SafeResult
import io.reactivex.Completable
import io.reactivex.functions.Action
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import retrofit2.Response
import timber.log.Timber

class MoviesGenericDataSource<X>(
    private val initial:suspend ()-> Response<X>,
    private val loadMore:suspend (Long)-> Response<X>,
    coroutineContext: CoroutineContext,
    private val safeResult:()->SafeResult<PagedList<X>>
) : PageKeyedDataSource<Int, X>(){
    val state: MutableLiveData<State> = MutableLiveData<State>()
    private var retryCompletable: Completable? = null
    /**
     * Parent of every load coroutine this source launches, so cancelling it in invalidate stops
     * all of them at once.
     */
    private  val job = Job()
    /**
     * The supplied context picks the thread the loads run on, and adding job ties each launched
     * coroutine to this source's lifetime.
     */
    private val scope = CoroutineScope(coroutineContext + job)

    override fun loadInitial(params: LoadInitialParams<Int>,
                             callback: LoadInitialCallback<Int, X>) {

        // The first lambda receives a caught Throwable and turns it into an error state on the
        // shared SafeResult.
        scope.launchSafeAwait({safeResult().error(it)} ) {
            safeResult().loading()
            val response = async { initial() }.await()
            Timber.e("loadInitial $response ${response.isSuccessful}")
            if(response.isSuccessful){

                val body =  response.body()
                when(body){
                    is PaginatedResponseMovies ->{
                        body.apply {
                            var list: List<Movie>? = data as? List<Movie>
                            // Cleaning happens only when the first element is non-null; an empty
                            // list gives getOrNull(0) == null, stays empty and reaches the empty
                            // branch below.
                            list = if (list?.getOrNull(0) !=null) list.map({it.makeItClean()}) else list

                            if (list.isNullOrEmpty()) {
                                safeResult().empty()
                            } else {
                                callback?.apply {
                                    // A null previous key means paging never asks for pages before
                                    // this one. The nextPage() value becomes the key that
                                    // loadAfter receives, and a null there ends appending.
                                    this?.onResult(list as List<X>,null,nextPage())
                                }
                                safeResult().nothing()
                            }
                        }
                    }else ->{
                    safeResult().error(Throwable("kfkfk"))
                }
                }


        }else{
                safeResult().error(Throwable(response.message()))
            }
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, X>) {
        scope.launchSafeAwait({safeResult().error(it)} ) {
            safeResult().loading()
            // The key is the previous page's nextPage() value, widened to Long for loadMore; for
            // example, key 3 calls loadMore(3L).
            val response = async { loadMore(params.key.toLong()) }.await()

            if(response.isSuccessful){
                val body =  response.body()
                when(body){
                    is PaginatedResponseMovies ->{
                        body.apply {

                            var list: List<Movie>? = data as? List<Movie>
                            list = if (list?.getOrNull(0) !=null) list.map({it.makeItClean()}) else list
                            if (list.isNullOrEmpty()) {
                                safeResult().empty()
                            } else {
                                callback?.apply {
                                    // No previous key is needed when appending; the new nextPage()
                                    // value drives the following loadAfter call.
                                    this?.onResult(list as List<X>,nextPage())
                                }
                                safeResult().nothing()
                            }
                        }
                    }else ->{
                    safeResult().error(Throwable("kfkfk"))
                }
                }


            }else{
                safeResult().error(Throwable(response.message()))
            }}
    }

    override fun invalidate() {
        super.invalidate()
        // Cancelling the job stops loads still running for this replaced source, so their results
        // are not delivered after it is invalid.
        job.cancel()
    }

    private fun setRetry(action: Action?) {
        retryCompletable =
            if (action == null) null
            else Completable.fromAction(action)
    }


    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, X>) {

    }

    fun retry() {
    }

}
