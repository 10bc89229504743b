package app.ui.apiunavailable

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.testing.AppTest
import java.security.Permission
import org.junit.After
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * An HTTP 503 from the API makes MaintenanceInterceptor open jobapp://apidown and end the
 * process; Android then starts the app on that link, which shows the API-down screen. The process end
 * is held back here (the JVM runs the test) and the relaunch done by the test.
 */
class ApiServicingJobTest : AppTest() {
    private val noExit = object : SecurityManager() {
        override fun checkExit(status: Int) = throw SecurityException("process end held back by the test")
        override fun checkPermission(perm: Permission) = Unit
    }

    @After
    fun allowExit() = System.setSecurityManager(null)

    @Test
    fun http503OpensTheApiDownScreenThroughItsLink() {
        System.setSecurityManager(noExit)
        signIn()
        server.setDown(true)
        launch()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        compose.waitUntil(20_000) { app.peekNextStartedActivity()?.dataString == "jobapp://apidown" }
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).forEach { it.finish() }
        launch(app.nextStartedActivity.dataString)
        waitForText("Service unavailable")
    }
}
