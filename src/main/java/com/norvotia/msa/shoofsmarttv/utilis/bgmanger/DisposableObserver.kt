/*
 * Observer base that hands each subscription's Disposable to the shared CompositeObserver, so
 * disposing that container ends it. Subclasses override onNext and onError.
 */
package com.norvotia.msa.shoofsmarttv.utilis.bgmanger

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class DisposableObserver<T : Any>(private val observer: CompositeObserver) : Observer<T> {

    final override fun onSubscribe(d: Disposable) {
       observer.add(d)
    }

    final override fun onComplete() {

    }

    override fun onError(e: Throwable) {

    }

    override fun onNext(item: T) {

    }
}
