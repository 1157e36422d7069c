package com.norvotia.msa.sc.core.pojos.mvs

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.norvotia.msa.sc.core.etx.launchSafeAwait
import com.norvotia.msa.sc.core.networking.OkRetro.ApiServices
import com.norvotia.msa.sc.core.pojos.Category
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.HomeRowObject
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.makeItClean
import com.norvotia.msa.sc.core.sharedclasses.Resource
import com.norvotia.msa.sc.core.sharedclasses.SafeResult
import com.norvotia.msa.sc.core.utils.MainStyles

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

import timber.log.Timber

/**
 * Collects home rows and one row per category, then publishes them together once every category
 * request has finished.
 */
class MoviesForAll(application: Application) : AndroidViewModel(application) {
    val moviesList: SafeResult<List<MainRows>> = SafeResult()

    private var catsCount = 0
    private var totalLoadedCats = 0
    val job: CompletableJob = Job()
    val ioScope = CoroutineScope(Dispatchers.IO + job)
    private val listCats: MutableList<MainRows> = mutableListOf()

    fun add(data: List<HomeRowObject>?) {
        // Null or empty input leaves the list untouched.
        data ?: return
        if (data.isEmpty()) return
        launchSafeAwait(ioScope, { moviesList.error(it) }) {
            val listHomeRows = mutableListOf<MainRows>()
            data.forEachIndexed { index, row ->
                listHomeRows.add(index, MainRows(MainStyles.HOME, row))
            }
            Timber.e("AllMoviesVM HomeCats Setted")
            // Home rows go in front of any category rows already collected.
            listCats.addAll(0, listHomeRows)
        }
    }

    fun setCats(data: List<Category>?) {
        data ?: return
        if (data.isEmpty()) return
        // The completion check in loadCat compares against this count.
        catsCount = data.size
        data.forEach {
            loadCat(it)
        }
    }

    fun getLoadedData() =
        ((moviesList.value as? Resource.Success<List<MainRows>>)?.data?.toMutableList() ?: mutableListOf())

    private fun loadCat(cat: Category) {
        launchSafeAwait(ioScope, { moviesList.error(it) }) {
            val task = async {
                ApiServices.cinemaApi.getByCategory(0, 0, 1L, null, null, cat.category_id)
            }
            val d = task.await()
            // This counts failed responses too, so one failing category does not stop publishing.
            totalLoadedCats += 1
            if (d.isSuccessful && d.body() != null) {
                val body = d.body()!!
                listCats.add(
                    MainRows(
                        MainStyles.CATEGORY, body.copy(data = d.body()!!.data.map {
                            // Each item passes through makeItClean before it is stored.
                            it.makeItClean()
                        }), cat
                    )
                )
            }
            Timber.e("AllMoviesVM $totalLoadedCats == $catsCount")
            // The list is published only after the last category response arrives.
            if (totalLoadedCats == catsCount) {
                getLoadedData().addAll(listCats)
                moviesList.set(listCats)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling job stops every coroutine still running in ioScope, including pending
        // category loads.
        job.cancel()
    }
}
