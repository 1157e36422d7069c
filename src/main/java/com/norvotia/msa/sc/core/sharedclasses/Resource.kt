/*
 * Tags a value's load state. Failure, Empty and Nothing carry no T, so covariance lets one
 * instance fit any Resource type.
 */
package com.norvotia.msa.sc.core.sharedclasses

sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Failure(val throwable: Throwable) : Resource<kotlin.Nothing>()
    /**
     * A class, not an object, so each Loading() is a new instance and two of them are never equal.
     */
    class Loading<out T> : Resource<T>()
    object Empty : Resource<kotlin.Nothing>()
    /** Nothing to show from this source: the data, if any, arrives elsewhere. */
    object Nothing : Resource<kotlin.Nothing>()
}
