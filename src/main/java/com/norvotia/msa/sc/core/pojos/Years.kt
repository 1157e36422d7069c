/*
 * View model that loads the list of years once from the API and keeps it in a SafeResult, which
 * the UI can read through getLoadedData. Each server value is normalised through toInt, and a
 * fixed label is put at the front. The pending request is tracked so it can be dropped when the
 * view model is cleared.
 */
package com.norvotia.msa.sc.core.pojos

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.norvotia.msa.sc.core.networking.OkRetro
import com.norvotia.msa.sc.core.sharedclasses.Resource
import com.norvotia.msa.sc.core.sharedclasses.SafeResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class Years(application: Application) : AndroidViewModel(application) {
    val years = SafeResult<List<String>>()
    private val compositeDisposable = CompositeDisposable()

    fun getLoadedData(): List<String>? {
        // Only a success state yields data; loading or error states give null.
        val resource: Resource<List<String>> = years.getResource()
        if (resource is Resource.Success) {
            return resource.data
        }
        return null
    }

    fun load() {
        // Skips the request when data is already set, so repeated calls do not refetch.
        if (years.dataSetted()) return
        years.loading()
        compositeDisposable.add(OkRetro.ApiServices.cinemaApi.years()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

            .subscribe({ serverYears ->
                val labels = serverYears.map { it.toInt().toString() }.toMutableList()
                // Index 0 keeps the fixed label ahead of every year, e.g. [label, "2020", "2021"].
                labels.add(0, "الكل")
                // Results are observed on the io scheduler, so set runs off the main thread.
                years.set(labels)
            },{
                years.error(it)

            })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any in-flight request so its callbacks no longer update years.
        compositeDisposable.clear()
    }




}
