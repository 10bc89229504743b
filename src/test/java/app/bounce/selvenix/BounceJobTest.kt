/*
 * Follows the screens shown after a form application, in the order the server sends them: similar
 * offers, an alert proposal, then a resume visibility opt-in. The stub server's state is checked
 * after each step. Alerts are cleared first, so the alert count can be expected to reach exactly
 * one.
 */
package app.bounce.selvenix

import app.apply.screen.TunnelTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertFalse
import org.junit.Test
import stubserver.alertCount
import stubserver.clearAlerts
import stubserver.resumeVisible

/** After applying, the server's next steps: multi-apply to similar offers, an alert from the offer, CV opt-in. */
class BounceJobTest : TunnelTest() {
    @Test
    fun afterApplyingMultiApplyThenAlertThenCvOptIn() {
        server.clearAlerts(SEED_EMAIL)
        applyThroughForm()
        waitForText("Apply to similar offers")
        waitForText("Stage Développeur Android H/F")
        clickExact("Send my application")
        // nothing is sent before the count is confirmed
        waitForText("You are about to apply to")
        assertFalse(sent().any { it.offerId == 1009 })
        // The confirmation button's text carries the count, so it is matched by a pattern covering
        // singular and plural rather than by a fixed string.
        compose.onAllNodes(SemanticsMatcher("the confirmation's apply button") { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { Regex("Apply to \\d+ offers?").matches(it.text) } }).onFirst().performClick()
        waitWithClock { sent().any { it.offerId == 1009 } }
        waitForText("Applications sent!")

        waitForText("Get similar offers by alert")
        clickExact("Create the alert")
        waitWithClock { server.alertCount(SEED_EMAIL) == 1 }

        waitForText("Let recruiters find you")
        clickExact("Make my resume visible")
        waitWithClock { server.resumeVisible(SEED_EMAIL) }
    }
}
