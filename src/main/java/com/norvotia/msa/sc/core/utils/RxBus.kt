/*
 * A process-wide event bus over one PublishSubject. send pushes any object to every current
 * subscriber, and late subscribers get no earlier events. toObservable delivers on the sender's
 * thread. toObservableBG filters and debounces, then delivers on the main thread.
 */
package com.norvotia.msa.sc.core.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

object RxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(event: Any) {
        try {
            bus.onNext(event)
        }catch (ignore:Exception){}
    }

    fun toObservable(): Observable<Any> {
        return bus
    }
    fun toObservableBG(conditon: ((Any) -> Boolean)): Observable<Any> {
        // The filter runs before debounce, so only a later matching event within 300 ms suppresses
        // an earlier one.
        return bus
            .filter {
                conditon.invoke(it)
            }
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
