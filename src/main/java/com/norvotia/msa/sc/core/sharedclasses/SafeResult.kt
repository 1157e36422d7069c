/*
 * Wraps LiveData with typed setters that all go through setAs, so any caller thread can use them.
 */
package com.norvotia.msa.sc.core.sharedclasses

import android.os.Looper
import androidx.lifecycle.LiveData

/**
 * A LiveData of Resource that may be set from any thread: on the main thread the value is set at
 * once, elsewhere it is posted.
 */
class SafeResult<T> : LiveData<Resource<T>>() {

    /**
     * Before any value is set, this reports Nothing rather than null.
     */
    fun getResource(): Resource<T> = value ?: Resource.Nothing

    /**
     * Only Success counts. Loading, Empty, Failure and Nothing all give false.
     */
    fun dataSetted(): Boolean = value is Resource.Success

    fun setAs(resource: Resource<T>) {
        // Off the main thread, postValue delivers later, and of several posts before delivery only
        // the last reaches observers.
        if (Looper.myLooper() == Looper.getMainLooper()) value = resource else postValue(resource)
    }

    fun initial(data: T) = setAs(Resource.Success(data))

    /**
     * Null becomes Empty. For example, set(null) shows the empty state, while set(list) shows
     * Success even when the list is empty.
     */
    fun set(data: T?) = setAs(if (data == null) Resource.Empty else Resource.Success(data))

    fun loading() = setAs(Resource.Loading())

    fun error(throwable: Throwable) = setAs(Resource.Failure(throwable))

    fun empty() = setAs(Resource.Empty)

    fun nothing() = setAs(Resource.Nothing)
}
