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
 * Collects home rows and one row per category, then publishes them together once the home rows and
 * every category request have come in.
 */
class MoviesForAll(application: Application) : AndroidViewModel(application) {
    val moviesList: SafeResult<List<MainRows>> = SafeResult()

    private var catsCount = 0
    private var totalLoadedCats = 0
    private var homeLoaded = false
    val job: CompletableJob = Job()
    val ioScope = CoroutineScope(Dispatchers.IO + job)
    private val listCats: MutableList<MainRows> = mutableListOf()

    fun add(data: List<HomeRowObject>?) {
        // Null or empty input adds no home rows.
        ioScope.launchSafeAwait({ moviesList.error(it) }) {
            val listHomeRows = mutableListOf<MainRows>()
            data?.forEachIndexed { index, row ->
                listHomeRows.add(index, MainRows(MainStyles.HOME, row))
            }
            Timber.e("AllMoviesVM HomeCats Setted")
            // Home rows go in front of any category rows already collected, replacing older ones.
            listCats.removeAll { it.mainStyle == MainStyles.HOME }
            listCats.addAll(0, listHomeRows)
            homeLoaded = true
            publishWhenDone()
        }
    }

    fun setCats(data: List<Category>?) {
        data ?: return
        if (data.isEmpty()) return
        // The completion check in loadCat compares against this count.
        catsCount = data.size
        totalLoadedCats = 0
        listCats.removeAll { it.mainStyle == MainStyles.CATEGORY }
        data.forEach {
            loadCat(it)
        }
    }

    fun getLoadedData() =
        ((moviesList.value as? Resource.Success<List<MainRows>>)?.data?.toMutableList() ?: mutableListOf())

    private fun loadCat(cat: Category) {
        ioScope.launchSafeAwait({ moviesList.error(it) }) {
            val task = async {
                runCatching { ApiServices.cinemaApi.getByCategory(0, 0, 1L, null, null, cat.category_id) }.getOrNull()
            }
            val response = task.await()
            // This counts failed responses and failed requests too, so one failing category does not
            // stop publishing.
            totalLoadedCats += 1
            if (response != null && response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                listCats.add(
                    MainRows(
                        MainStyles.CATEGORY, body.copy(data = response.body()!!.data.map {
                            // Each item passes through makeItClean before it is stored.
                            it.makeItClean()
                        }), cat
                    )
                )
            }
            Timber.e("AllMoviesVM $totalLoadedCats == $catsCount")
            publishWhenDone()
        }
    }

    /**
     * The list is published only after the home rows and the last category response arrive.
     */
    private fun publishWhenDone() {
        if (homeLoaded && catsCount > 0 && totalLoadedCats == catsCount) moviesList.set(listCats.toList())
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling job stops every coroutine still running in ioScope, including pending
        // category loads.
        job.cancel()
    }
}
