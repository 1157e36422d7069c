/*
 * Forwards every call to one CompositeDisposable, letting it act as both Disposable and
 * DisposableContainer with a size count.
 */
package com.norvotia.msa.shoofsmarttv.utilis.bgmanger

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

class CompositeObserver : Disposable,
    DisposableContainer {
    private val compositeDisposable = CompositeDisposable()

    val size: Int
        get() = compositeDisposable.size()

    /**
     * Once disposed, any later add disposes the incoming disposable and returns false.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }

    override fun isDisposed(): Boolean {
        return compositeDisposable.isDisposed
    }

    override fun add(d: Disposable): Boolean {
        return compositeDisposable.add(d)
    }

    override fun remove(d: Disposable): Boolean {
        return compositeDisposable.remove(d)
    }

    /**
     * Unlike remove, delete takes the disposable out without disposing it.
     */
    override fun delete(d: Disposable): Boolean {
        return compositeDisposable.delete(d)
    }

    /**
     * Disposes the current members but keeps accepting new ones.
     */
    fun clear() {
        compositeDisposable.clear()
    }
}
