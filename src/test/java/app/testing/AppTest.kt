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
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.beldevan.android.ui.main.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import login.usecase.LoginUseCase
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import stubserver.StubServer

/**
 * A job run from the app's start: the Application (started by AppTestRunner, with Koin) pointed at a
 * fresh stub server, then MainActivity launched from its launcher or from a link.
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
    }

    @After
    fun stopAll() {
        scenario?.close()
        server.stop()
        stopKoin()
    }

    /** Signs the seed candidate in through the app's login use case, as a returning user is. */
    protected fun signIn(email: String = SEED_EMAIL, password: String = SEED_PASSWORD) = runBlocking {
        GlobalContext.get().get<LoginUseCase>().invoke(email, password).getOrThrow()
    }

    /** Opens the app from its launcher, or from [link] as a browser or a notification would. */
    protected fun launch(link: String? = null) {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        if (link == null) intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
        scenario = ActivityScenario.launch(intent)
    }

    /** Waits for [text] on screen; on a timeout, the failure lists the texts that are shown. */
    protected fun waitForText(text: String, timeout: Long = 20_000) = try {
        compose.waitUntil(timeout) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: ComposeTimeoutException) {
        val shown = compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
            .flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty() }.map { it.text }
        throw AssertionError("\"$text\" not shown; shown: $shown", e)
    }

    protected fun clickText(text: String) {
        waitForText(text)
        compose.onAllNodesWithText(text, substring = true).onFirst().performClick()
    }

    companion object {
        const val SEED_EMAIL = "camille.martin@example.com"
        const val SEED_PASSWORD = "Camille2026"
    }
}
