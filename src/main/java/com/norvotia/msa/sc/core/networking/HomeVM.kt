/*
 * Loads the home rows for the screen and publishes them through onlineData. load first marks the
 * result as loading, then fetches the home rows and passes each row's nested movies through
 * makeItClean before setting the list. Because both subscribeOn and observeOn use the io
 * scheduler, set and error run on a background thread. Pending requests are cleared in onCleared.
 */
package com.norvotia.msa.sc.core.networking

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.HomeRowObject
import com.norvotia.msa.sc.core.pojos.pojos.api_objects.makeItClean
import com.norvotia.msa.sc.core.sharedclasses.SafeResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class HomeVM(application: Application): AndroidViewModel(application) {

    private val compositeDisposable = CompositeDisposable()
    var onlineData: SafeResult<List<HomeRowObject>> = SafeResult()

    fun load(){
        try {
            onlineData.loading()

            compositeDisposable.add(NetworkService.service.home().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({
                // Copies are built two levels down (row, then row.data), so only the innermost
                // movie list is replaced.
                it.map{ it.copy(data =  it.data.copy(data = it.data.data.map { it.makeItClean() })) } .let {
                    onlineData.set(it)
                }
            },{
                it.printStackTrace()
                onlineData.error(it)
            }))
        }catch (e:Exception){
            e.printStackTrace()
            onlineData.error(e)
        }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
