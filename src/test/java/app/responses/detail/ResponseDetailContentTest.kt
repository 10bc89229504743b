/*
 * Renders the application detail composable on its own inside a Robolectric compose rule and
 * checks what it shows. The data comes from the real view model, loaded from the stub server. The
 * rule chain first registers ComponentActivity with the shadow package manager, so the compose
 * rule's host activity can be resolved. Each test instance starts its own stub server, and stop()
 * shuts it down and stops Koin. showSeedResponse signs in, waits for the seed application to load,
 * lets the test alter it and then sets the content, so every test calls it before querying nodes.
 */
package app.responses.detail

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.offer.response.OfferResponse
import com.beldevan.android.core.models.response.OfferResponseStatus
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import login.usecase.LoginUseCase
import app.testing.AppTestRunner
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import snackbar.HwSnackbarHostState
import stubserver.StubServer
import theme.HwTheme
import viewmodel.profile.responses.ResponseDetailViewModel

@RunWith(AppTestRunner::class)
class ResponseDetailContentTest {
    /**
     * Created with the test instance, so each test method gets its own server; stop() shuts it
     * down after the test.
     */
    private val server = StubServer.start()
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The outer rule's body runs before the compose rule launches its activity. Without this
        // entry, Robolectric could not resolve ComponentActivity and the compose rule would fail
        // to start.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        base
    }.around(compose)

    @After
    fun stop() {
        server.stop()
        // Stops the global Koin context that the login use case and view model were taken from, so
        // the next test does not reuse their singletons.
        stopKoin()
    }

    /** Draws ResponseDetailContent for the seed application, as the server gives it, changed by [edit]. */
    private fun showSeedResponse(edit: (OfferResponse) -> OfferResponse = { it }): OfferResponse {
        // the view model as the app's Koin modules build it, signed in as the seed candidate
        runBlocking { GlobalContext.get().get<LoginUseCase>().invoke("camille.martin@example.com", "Camille2026").getOrThrow() }
        // Koin builds the view model with parameter 401, the seed application; it loads that
        // response from the stub server asynchronously.
        val viewModel = GlobalContext.get().get<ResponseDetailViewModel> { parametersOf(401) }
        // Polls for up to 10 s, idling the main looper every 20 ms so the view model's work can
        // finish. If the response never arrives, the !! below throws a NullPointerException
        // instead of a timeout message.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.currentOfferResponse.value == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // Only the composable receives the edited copy; the view model keeps the response as
        // loaded. The default edit returns it unchanged.
        val response = edit(viewModel.currentOfferResponse.value!!)
        compose.setContent {
            HwTheme {
                val ctx = LocalContext.current
                val scope = rememberCoroutineScope()
                val snackbar = remember { HwSnackbarHostState() }
                // ResumePickerState needs real launchers for both picker contracts; their results
                // are ignored because no test here picks a file.
                val open = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) {}
                val get = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {}
                // The no-op lambdas fill the screen's callbacks that these tests never trigger.
                ResponseDetailContent(
                    response, viewModel, {}, {}, { _, _ -> }, {}, {}, {}, {}, {}, {},
                    ResumePickerState(viewModel, open, get, ctx, scope, snackbar, remember { mutableStateOf(false) }),
                    snackbar,
                )
            }
        }
        // Returned so the tests build their expectations from the same data the screen was given.
        return response
    }

    @Test
    fun theDetailShowsTheServersResponseWithItsCvAndSteps() {
        // Nodes are only queried after showSeedResponse has set the content.
        val response = showSeedResponse()
        // in the header and in the top bar
        compose.onAllNodesWithText(response.title).assertCountEquals(2)
        // an application with a survey shows the survey in place of its information
        compose.onNodeWithText(response.survey?.label ?: response.fileName!!).assertExists()
    }

    @Test
    fun theInterviewMessageLeadsToTheArticles() {
        // Forcing INTERVIEW_PLANNED and dropping the survey makes the screen show the interview
        // status message with its Open button.
        val response = showSeedResponse { it.copy(status = OfferResponseStatus.INTERVIEW_PLANNED, survey = null) }
        // the message's button scrolls the list down to the articles
        val article = response.articles!!.first().title
        compose.onNodeWithText("An interview is planned.", substring = true).assertExists()
        // The article must be absent before the click, so the wait below shows that the button is
        // what brought it on screen.
        compose.onNodeWithText(article).assertDoesNotExist()
        compose.onNodeWithText("Open").performScrollTo().performClick()
        // Polls for up to 5 s because the scroll runs asynchronously after the click.
        compose.waitUntil(5_000) { compose.onAllNodesWithText(article).fetchSemanticsNodes().isNotEmpty() }
    }
}
