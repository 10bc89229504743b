package app.login

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import app.testing.AppTest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Before

/**
 * A job run from the app's start through its buttons and the settings page. The compose rule runs the
 * screens' coroutines unconfined, so one that resumes after a background call navigates from that
 * background thread: lifecycles count every thread as the main one, as on a device where these
 * coroutines run on the main thread.
 */
abstract class AccountSteps : AppTest() {

    @Before
    fun lifecyclesOnAnyThread() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
        override fun postToMainThread(runnable: Runnable) = runnable.run()
        override fun isMainThread() = true
    })

    @After
    fun lifecyclesOnMainThread() = ArchTaskExecutor.getInstance().setDelegate(null)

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
        compose.waitUntil(20_000) { call.isCompleted }
        return call.getCompleted()
    }

    /** From the launched app's home: the consent sheet answered, the profile tab, then its settings row. */
    protected fun openSettings() {
        tap("Accept all")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Accept all").fetchSemanticsNodes().isEmpty() }
        tap("Profile")
        tap("Settings")
        waitForText("Version")
    }
}
