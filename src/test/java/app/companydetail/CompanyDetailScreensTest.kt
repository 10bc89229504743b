/*
 * Draws the company page's augmented and classic screens directly, with a company fetched from the
 * stub server, without going through the app's navigation. company() builds the repository on
 * stubRetrofit and blocks until company 10 is loaded, so each test has real data before
 * setContent. The screens take their state and every callback as parameters. The tests pass no-op
 * lambdas everywhere except for the one callback whose effect they count. The rule chain registers
 * the compose rule's activity before that rule starts.
 */
package app.companydetail

import app.network.calls.create
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ApplicationProvider
import api.CompanyApi
import api.SearchService
import app.cache2.CompanyNetworkCache
import app.company.augmented.OffersScreen
import app.company.media2.Company
import app.companydetail.classic.CompanyDetailClassicScreen
import app.core.CoroutineDispatcherProvider
import app.repository.CompanyRepositoryImpl
import app.repository.stubRetrofit
import app.vm.company.CompanyDetailViewModel.CompanyDetailState
import app.vm.company.CompanyDetailViewModel.OffersState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import theme.HwTheme

/** The company page's two screens drawn with the stub backend's company 10 (Nexalis Tech). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CompanyDetailScreensTest {
    private val server = StubServer.start()
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        base
    }.around(compose)

    @After
    fun stop() = server.stop()

    /**
     * runBlocking makes the fetch finish before any content is set, and getOrThrow turns a failed
     * fetch into a test failure.
     */
    private fun company(): Company = runBlocking {
        val retrofit = stubRetrofit(server)
        CompanyRepositoryImpl(
            retrofit.create<SearchService>(),
            CompanyNetworkCache(retrofit.create<CompanyApi>(), CoroutineDispatcherProvider()),
        ).fetchItems(10).getOrThrow()
    }

    @Test
    fun augmentedPageShowsPresentationPerksAndTheHiringProcess() {
        val company = company()
        compose.setContent {
            HwTheme {
                // The arguments are positional, so if the screen's parameter order changes, these
                // lambdas have to be moved to match it.
                OffersScreen(
                    CompanyDetailState.CompanyAugmented(company), OffersState(), emptyList(), emptyList(), true,
                    {}, {}, { _, _ -> }, {}, {}, {}, {}, {}, {}, {}, {}, { _, _ -> },
                )
            }
        }
        compose.onAllNodesWithText("Nexalis Tech").onFirst().assertExists()
        // The description is taken from the fetched company, so the check does not depend on its
        // wording.
        compose.onNodeWithText(company.description).assertExists()
        compose.onAllNodesWithText("Tickets restaurant").onFirst().assertExists()
        compose.onAllNodesWithText("Entretien technique").onFirst().assertExists()
    }

    @Test
    fun classicPageOpensTheHiringProcess() {
        val company = company()
        var hiring = 0
        compose.setContent {
            HwTheme {
                // The fifth callback is the only one that counts, and the click on the
                // hiring-process row below must raise that count exactly once.
                CompanyDetailClassicScreen(
                    CompanyDetailState.CompanyClassic(company), OffersState(totalHits = 0), 10, emptyList(), emptyList(), true,
                    {}, {}, { _, _ -> }, {}, { hiring++ }, {}, {}, {}, { _, _ -> },
                )
            }
        }
        compose.onAllNodesWithText("Nexalis Tech").onFirst().assertExists()
        compose.onNodeWithText("Hiring process").performScrollTo().performClick() // below the presentation
        assertEquals(1, hiring)
    }
}
