package com.beldevan.android.ui.compose.navigation.root

import android.content.ComponentName
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.beldevan.android.R
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import theme.HwTheme

/** The link the maintenance interceptor fires on a 503 opens the API-down screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiDownLinkTest {
    /**
     * Not annotated as a rule itself; it runs only as the inner rule of the chain below.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // addActivityIfNotPresent leaves an existing entry untouched, so running it before every
        // test does no harm.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        base
    }.around(compose)

    @Test
    fun theMaintenanceLinkOpensTheApiDownScreen() {
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            HwTheme {
                NavHost(nav, startDestination = "start") {
                    composable("start") {}
                    // Adds the root destinations, including the one whose deep link matches the
                    // apidown URI.
                    rootNavUtilsComposables(nav)
                }
            }
        }
        // Navigating by Uri matches the deep links declared in the graph; the empty "start"
        // destination only gives the host somewhere to begin.
        compose.runOnIdle { nav.navigate(Uri.parse("jobapp://apidown")) }
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Expected texts come from resources, so the check follows whatever strings the build
        // resolves.
        compose.onNodeWithText(context.getString(R.string.api_unavailable_error_title)).assertExists()
        compose.onNodeWithText(context.getString(R.string.action_retry)).assertExists()
    }
}
