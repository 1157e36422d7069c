/*
 * Two launch wrappers that hand failures to a callback. launchSafe starts a child of the receiver
 * scope and catches its block's exceptions, while launchSafeAwait blocks the calling thread until
 * its block ends under a supervisor.
 */
package com.norvotia.msa.sc.core.etx

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

fun CoroutineScope.launchSafe(
    onError: (Throwable) -> Unit = { throwable -> throwable.printStackTrace() },
    onSuccess: suspend () -> Unit
) {
    launch {
        try {
            onSuccess.invoke()
        } catch (exception: Exception) {
            onError.invoke(exception)
        }
    }
}

fun CoroutineScope.launchSafeAwait(
    onError: (Throwable) -> Unit = { throwable -> throwable.printStackTrace() },
    block: suspend CoroutineScope.() -> Unit): Job {

    // supervisorScope waits for the launched child, so the Job returned here has already
    // completed.
    return runBlocking {
        val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) = onError(exception)
        }
        // A handler is used only by a supervisor's child: under runBlocking alone the error was rethrown
        supervisorScope { launch(handler) {
            block.invoke(this)
        } }
    }
}
