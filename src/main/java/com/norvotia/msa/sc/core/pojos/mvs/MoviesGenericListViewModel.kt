/*
 * Builds a LiveData paged list from the two suspend calls and merges it with the load state into
 * one SafeResult, finalResult, which a screen observes through getResult. Every data source the
 * factory creates reports to the single private state object. Non-empty paged lists are copied
 * into finalResult alongside those state changes.
 */
package com.norvotia.msa.sc.core.pojos.mvs

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.norvotia.msa.sc.core.sharedclasses.Resource
import com.norvotia.msa.sc.core.sharedclasses.SafeResult
import kotlinx.coroutines.Dispatchers
import retrofit2.Response
import timber.log.Timber

class MoviesGenericListViewModel<X>(private val initial: suspend ()-> Response<X>,
                         private val loadMore: suspend (Long) -> Response<X>):ViewModel() {
    private val pagedListBuilder =
        initNew()

    private val state = SafeResult<PagedList<X>>()
    val finalResult = SafeResult<PagedList<X>>()

    private fun initNew(): LivePagedListBuilder<Int, X> {
        // Placeholders are off, so a list's size counts only loaded items, and a further page is
        // requested once access comes within 2 items of the end.
        val config = PagedList.Config.Builder()
            .setPrefetchDistance(2)
            .setEnablePlaceholders(false)
            .build()
        return  LivePagedListBuilder(object :  DataSource.Factory<Int, X>(){

            override fun create(): DataSource<Int,X> {
                Timber.e("GenericListViewModel onc")
                // Loads run on Dispatchers.IO. The {state} lambda reads the field only when
                // called, which is after construction, so state is already set even though it is
                // declared below pagedListBuilder.
                return MoviesGenericDataSource<X>(
                    initial,
                    loadMore,
                    Dispatchers.IO,
                    {state}
                )
            }

        }, config)
    }

    fun getResult(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<PagedList<X>>>){
        finalResult.observe(lifecycleOwner, observer)

        // build() creates a new LiveData, and with it new data sources, on each getResult call.
        pagedListBuilder.build().observe(lifecycleOwner, Observer { singlePagedList ->
            Timber.e("should be called only on success ${singlePagedList.size} ${" "}")
            // A size 0 list is skipped, so an empty first page shows only the empty state set by
            // the data source.
            if(singlePagedList.size>0) {
                finalResult.set(singlePagedList)
            }
        })

        state.observe(lifecycleOwner, Observer { state ->
            Timber.e("obbo $state == ")
            finalResult.setAs(state)
        })



    }

}
