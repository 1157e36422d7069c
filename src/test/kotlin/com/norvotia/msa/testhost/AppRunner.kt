package com.norvotia.msa.testhost

import com.norvotia.msa.apiserver.ApiServer
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Runs a test as Android runs the app (AppMain and the resources from the manifest) against the API server from
 * stubs/, started once, before any application, and pointed at through the `shoof.server` property. The server and
 * this package are shared by every sandbox, so a test's own call reaches the one server the app talks to.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init { Api.server }

    /** A test marked [ServerDown] starts with the server stopped, before the app is created and starts loading. */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        if (method.getAnnotation(ServerDown::class.java) != null) Api.down()
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        if (!Api.isUp) Api.up()
    }

    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("com.norvotia.msa.apiserver")
            .doNotAcquirePackage("com.norvotia.msa.testhost")
            .build()
}

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ServerDown

object Api {
    var server: ApiServer = ApiServer.start(0).also { System.setProperty("shoof.server", it.url()) }
        private set
    private val port = server.port()

    /** Stops the server until [up]; the app then meets refused connections. */
    var isUp = true
        private set

    fun down() { server.stop(); isUp = false }
    fun up() { server = ApiServer.start(port); isUp = true }
}
