/*
 * Loads the cinema category list once per ViewModel through an RxJava request. The loading,
 * success or error state is held in a SafeResult that callers read with getCategories or
 * getLoadedData. The fetched list gets a fixed first entry and a filter on every entry, and
 * onCleared disposes any request still pending.
 */
package com.norvotia.msa.sc.core.pojos

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel

import com.norvotia.msa.sc.core.networking.OkRetro
import com.norvotia.msa.sc.core.sharedclasses.Resource
import com.norvotia.msa.sc.core.sharedclasses.SafeResult

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CinemaCategories(application: Application) : AndroidViewModel(application) {

    private val categories = SafeResult<List<Category>>()
    private val compositeDisposable = CompositeDisposable()

    fun getCategories() = categories

    fun getLoadedData(): List<Category>? {
        return (categories.getResource() as? Resource.Success<List<Category>>)?.data
    }

    fun load() {

        // A later load call returns here once dataSetted reports true, so no second request is
        // made.
        if (categories.dataSetted()) {
            Log.e("hhh", "data setted true")
            return
        } else {
            Log.e("hhh", "data setted false")
        }
        categories.loading()
        compositeDisposable.add(
            OkRetro.ApiServices.cinemaApi
                .getFullCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    // Prepend the "home" entry and give every category a filter on its own id
                    it.toMutableList().apply {
                        add(0, Category("الرئيسية", -1, null, null))
                    }.onEach {
                        // This runs for the prepended entry too, so it also gets a filter built
                        // from its own category_id.
                        it.filter = CategoryFilter(null, null, it.category_id)
                    }.run(categories::set)
                }, {
                    categories.error(it)
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

}
