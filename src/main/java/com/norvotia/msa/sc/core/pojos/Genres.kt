/*
 * Fetches genre names once per ViewModel through RxJava and stores them in a SafeResult with a
 * fixed label inserted first. getLoadedData returns the list only after a successful load, and
 * onCleared disposes the pending request.
 */
package com.norvotia.msa.sc.core.pojos

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.norvotia.msa.sc.core.networking.OkRetro
import com.norvotia.msa.sc.core.sharedclasses.Resource
import com.norvotia.msa.sc.core.sharedclasses.SafeResult

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class Genres(application: Application) : AndroidViewModel(application) {

    private val genres = SafeResult<List<String>>()
    private val compositeDisposable = CompositeDisposable()

    fun getGenres() = genres

    fun getLoadedData(): List<String>? {
        return (genres.getResource() as? Resource.Success<List<String>>)?.data
    }

    fun load() {
        if (genres.dataSetted()) {
            return
        }
        genres.loading()
        compositeDisposable.add(
            OkRetro.ApiServices.cinemaApi
                .genres()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    // For a response of [x, y] the stored list is [label, x, y]. set runs on an IO
                    // thread because observeOn uses Schedulers.io.
                    it.toMutableList().apply { add(0, "الكل") }.run(genres::set)
                }, {
                    genres.error(it)
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

}
