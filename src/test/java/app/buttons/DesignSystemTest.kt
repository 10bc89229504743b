/*
 * Renders two design-system components in a bare activity and checks their behavior. A disabled
 * button must ignore its click, and a snackbar shown through its host state must complete with the
 * action result once its action is pressed. The outer rule registers ComponentActivity with
 * Robolectric's package manager before the compose rule, which runs inside it, launches that
 * activity.
 */
package app.buttons

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import snackbar.HwSnackbarHost
import snackbar.HwSnackbarHostState
import theme.HwTheme

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DesignSystemTest {
    private val compose = createComposeRule()

    // The test activity is declared by ui-test-manifest, whose manifest the build does not merge.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        base
    }.around(compose)

    @Test
    fun aDisabledButtonIgnoresClicksAnEnabledOneTakesThem() {
        var clicks = 0
        compose.setContent {
            HwTheme {
                Column {
                    HWButton(text = "Off", onClick = { clicks++ }, enabled = false)
                    // Different increments tell which button counted: clicks is 0 after the Off
                    // click and 10 after the On click.
                    HWButton(text = "On", onClick = { clicks += 10 })
                }
            }
        }
        compose.onNodeWithText("Off").performClick()
        compose.runOnIdle { assertEquals(0, clicks) }
        compose.onNodeWithText("On").performClick()
        compose.runOnIdle { assertEquals(10, clicks) }
    }

    @Test
    fun aSnackbarShownThroughTheHostStateAppearsAndReportsItsAction() {
        val state = HwSnackbarHostState()
        compose.setContent { HwTheme { HwSnackbarHost(state, null) {} } }
        // The Deferred completes only when the snackbar ends; getCompleted below throws if it has
        // not completed, so the test fails if pressing the action did not end the snackbar.
        val result = CoroutineScope(Dispatchers.Main).async {
            state.showSnackbar(AnnotatedString("Saved"), actionLabel = "Undo")
        }
        compose.onNodeWithText("Saved").assertExists()
        compose.onNodeWithText("Undo").performClick()
        compose.waitForIdle()
        assertEquals(HwSnackbarResult.ACTION_LEFT_PERFORMED, result.getCompleted())
        compose.onNodeWithText("Saved").assertDoesNotExist()
    }
}
