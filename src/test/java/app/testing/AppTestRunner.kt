package app.testing

import java.lang.reflect.Method
import java.net.ServerSocket
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric started the way Android starts the app: the manifest's content providers (WorkManager's
 * initializer, Firebase's) are created before Application.onCreate, which Robolectric leaves off by
 * default; and a default uncaught-exception handler stands, as Android's does, for Crashlytics to hand
 * a crash on to (without one it ends the JVM). The app's two base URLs point at the port the test's
 * stub server will take, since the Application builds its Retrofits before the test's @Before.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught on ${thread.name}: ${error.stackTraceToString()}")
        }
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("beldevan.stub.port", port.toString())
        System.setProperty("beldevan.api.url", "http://127.0.0.1:$port/")
        System.setProperty("beldevan.auth.url", "http://127.0.0.1:$port/auth/")
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
