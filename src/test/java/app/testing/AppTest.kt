package app.testing

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.beldevan.android.ui.main.MainActivity
import java.util.concurrent.TimeUnit
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import login.usecase.LoginUseCase
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/**
 * A job run from the app's start: the Application (started by AppTestRunner, with Koin) pointed at a
 * fresh stub server, then MainActivity launched from its launcher or from a link.
 *
 * The compose rule runs the screens' coroutines unconfined, so one that resumes after a network call
 * goes on (and may navigate) on that call's thread; lifecycles count every thread as the main one, as
 * on a device where these coroutines run on the main thread.
 */
@RunWith(AppTestRunner::class)
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    protected lateinit var server: StubServer
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun startServer() {
        server = StubServer.start()
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            private val default = DefaultTaskExecutor()
            override fun executeOnDiskIO(runnable: Runnable) = default.executeOnDiskIO(runnable)
            override fun postToMainThread(runnable: Runnable) = default.postToMainThread(runnable)
            override fun isMainThread() = true
        })
    }

    @After
    fun stopAll() {
        scenario?.close()
        server.stop()
        stopKoin()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /** Signs the seed candidate in through the app's login use case, as a returning user is. */
    protected fun signIn(email: String = SEED_EMAIL, password: String = SEED_PASSWORD) = runBlocking {
        GlobalContext.get().get<LoginUseCase>().invoke(email, password).getOrThrow()
    }

    /** Runs [block] (an app call that needs the main thread) off the main thread, which the test keeps turning meanwhile. */
    @OptIn(ExperimentalCoroutinesApi::class)
    protected fun <T> offMain(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        waitWithClock { call.isCompleted }
        return call.getCompleted()
    }

    /**
     * Waits for [condition] while the main looper's clock moves on, as it does on a device: Robolectric's
     * clock stands still otherwise, and work delayed on the main thread (coroutine delays) would never run.
     */
    protected fun waitWithClock(timeout: Long = 20_000, condition: () -> Boolean) = compose.waitUntil(timeout) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        condition()
    }

    /** Opens the app from its launcher, or from [link] as a browser or a notification would (a push's with its [extras], such as idNotif). */
    protected fun launch(link: String? = null, extras: Map<String, String> = emptyMap()) {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        if (link == null) intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        scenario = ActivityScenario.launch(intent)
    }

    /** Waits for [text] (or a node whose whole text is [text]) on screen; on a timeout, the failure lists the texts that are shown. */
    protected fun waitForText(text: String, timeout: Long = 20_000, exact: Boolean = false) = try {
        waitWithClock(timeout) { compose.onAllNodesWithText(text, substring = !exact).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: ComposeTimeoutException) {
        val shown = compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
            .flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty() }.map { it.text }
        throw AssertionError("\"$text\" not shown; shown: $shown", e)
    }

    protected fun clickText(text: String, exact: Boolean = false) {
        waitForText(text, exact = exact)
        compose.onAllNodesWithText(text, substring = !exact).onFirst().performClick()
    }

    companion object {
        const val SEED_EMAIL = "camille.martin@example.com"
        const val SEED_PASSWORD = "Camille2026"
    }
}
