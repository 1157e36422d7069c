package com.norvotia.msa.sc.core

import android.app.Application
import android.os.Looper
import com.norvotia.msa.apiserver.ApiServer
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Stands in for the app's Application (not built yet): starts the API server once per test JVM,
 * before CommonVars reads shoof.server, and holds the app-wide view-models.
 */
class TestApp : Application(), AppContent {
    override lateinit var getAppModules: CoreAppMain

    override fun onCreate() {
        super.onCreate()
        server
        getAppModules = CoreAppMain(this)
    }

    companion object {
        var server: ApiServer = ApiServer.start(0).also { System.setProperty("shoof.server", it.url()) }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
abstract class CoreTest {
    val app: TestApp get() = RuntimeEnvironment.getApplication() as TestApp
    val url: String get() = TestApp.server.url()

    /** Runs the main looper until done() holds (network answers arrive on other threads). */
    fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(10)
        }
    }
}
