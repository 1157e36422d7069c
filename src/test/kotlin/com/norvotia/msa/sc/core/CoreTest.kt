/*
 * Base class for the core tests, which run under AppRunner with the app's manifest Application. It
 * gives them shortcuts to that Application, the test server's URL and a wait loop.
 */
package com.norvotia.msa.sc.core

import android.os.Looper
import org.junit.Assert.fail
import org.junit.runner.RunWith
import com.norvotia.msa.testhost.Api
import com.norvotia.msa.testhost.AppRunner
import com.norvotia.msa.shoofsmarttv.utilis.AppMain
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
abstract class CoreTest {
    /** The app's own Application (from the manifest), which loads the catalogue as it starts. */
    val app: AppMain get() = RuntimeEnvironment.getApplication() as AppMain
    val url: String get() = Api.server.url()

    /** Runs the main looper until done() holds (network answers arrive on other threads). */
    fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idle() runs the tasks already queued on the main looper, and then the condition is
            // checked. fail throws, which ends the loop.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(10)
        }
    }
}
