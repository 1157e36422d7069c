/*
 * Loads TV sections once per ViewModel through a Retrofit enqueue callback. The loading, success
 * or error state is kept in a SafeResult exposed by getCategories, and getLoadedData returns the
 * list only after a successful response.
 */
package com.norvotia.msa.sc.core.pojos

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.norvotia.msa.sc.core.networking.OkRetro
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.TvSections
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.tTvMain
import com.norvotia.msa.sc.core.sharedclasses.Resource
import com.norvotia.msa.sc.core.sharedclasses.SafeResult

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TvCategories(
    application: Application
) : AndroidViewModel(application) {

    private val categories = SafeResult<List<TvSections>>()

    fun getCategories() = categories

    fun getLoadedData(): List<TvSections>? {
        return (categories.getResource() as? Resource.Success<List<TvSections>>)?.data
    }

    fun load() {
        if (categories.dataSetted()) {
            return
        }
        categories.loading()
        OkRetro.ApiServices.tvApi
            .getTvCategories()
            .enqueue(object : Callback<tTvMain> {

                override fun onFailure(call: Call<tTvMain>, t: Throwable) {
                    // The received throwable becomes the cause of a new one rather than being
                    // passed through unchanged.
                    categories.error(Throwable(t))
                }

                override fun onResponse(call: Call<tTvMain>, response: Response<tTvMain>) {
                    // A missing body, which Retrofit gives for non-2xx responses, or missing
                    // sections falls through the Elvis operator to the error state.
                    response.body()?.sections?.run {
                        categories.set(this)
                    } ?: categories.error(Throwable("Loading error."))
                }

            })
    }

}
