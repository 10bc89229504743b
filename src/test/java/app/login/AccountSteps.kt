package app.login

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.ui.semantics.SemanticsActions
import androidx.credentials.CredentialManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import app.datastore.DataStorage
import app.testing.AppTest
import com.beldevan.android.tracking.models.EvriLioStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * A job run from the app's start through its buttons and the settings page. The compose rule runs the
 * screens' coroutines unconfined, so one that resumes after a background call navigates from that
 * background thread: lifecycles count every thread as the main one, as on a device where these
 * coroutines run on the main thread.
 */
abstract class AccountSteps : AppTest() {

    /** Called once the app has started: from here on a screen's coroutine may navigate from a background thread. */
    protected fun allowBackgroundNavigation() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        private val default = DefaultTaskExecutor()
        override fun executeOnDiskIO(runnable: Runnable) = default.executeOnDiskIO(runnable)
        override fun postToMainThread(runnable: Runnable) = default.postToMainThread(runnable)
        override fun isMainThread() = true
    })

    /** Lifecycles back on the main thread; the password manager stand-in forgets what a test's sign-in saved in it. */
    @After
    fun resetDevice() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        CredentialManager.savedPassword = null
    }

    /**
     * Waits for [text] and clicks the last clickable node holding it, through its click action (rows
     * below the fold or under the bottom bar are clicked as a screen reader clicks them).
     */
    protected fun tap(text: String) {
        waitForText(text)
        val node = hasClickAction() and hasText(text)
        compose.waitUntil(5_000) { compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(node).onLast().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Runs [block] (an app call that needs the main thread) off the main thread, which the test keeps turning meanwhile. */
    @OptIn(ExperimentalCoroutinesApi::class)
    protected fun <T> offMain(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        val end = System.currentTimeMillis() + 20_000
        while (!call.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return call.getCompleted()
    }

    /** Opens the app as a returning user who answered the tracking consent, so no consent sheet covers the home. */
    protected fun launchConsented() {
        offMain { GlobalContext.get().get<DataStorage>().storeStatisticsConsentStatus(EvriLioStatus.AUTHORIZED) }
        launch()
    }

    /** From the launched app's home: the profile tab, then its settings row. */
    protected fun openSettings() {
        tap("Profile")
        tap("Settings")
        waitForText("Version")
        allowBackgroundNavigation()
    }
}
