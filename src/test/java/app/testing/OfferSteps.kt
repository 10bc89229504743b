package app.testing

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/**
 * Waits for [text] while the main looper's clock runs on, as it does on a device: the offer detail keeps
 * its loading message at least 500 ms (a delay on the main thread that waitForText alone never lets pass).
 */
fun AppTest.waitWithClock(text: String, exact: Boolean = false) = try {
    compose.waitUntil(20_000) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        compose.onAllNodesWithText(text, substring = !exact).fetchSemanticsNodes().isNotEmpty()
    }
} catch (e: ComposeTimeoutException) {
    val shown = compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
        .flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty() }.map { it.text }
    throw AssertionError("\"$text\" not shown; shown: $shown", e)
}

/** Clicks the first node holding [text], or whose text is exactly [text] (a suggestion, not an offer title holding it). */
fun AppTest.tapText(text: String, exact: Boolean = false) {
    waitWithClock(text, exact)
    compose.onAllNodesWithText(text, substring = !exact).onFirst().performClick()
}
