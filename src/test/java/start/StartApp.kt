package start

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.testing.AppTest
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start command, left out of the test run (README: "Start the app"): the stub server, the
 * Application and MainActivity, from the launcher or from -Dstart.link=URL, signed in as the seed
 * candidate with -Dstart.signedIn=true. It waits for the screen to settle, prints its texts and saves
 * a picture of it as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        if (System.getProperty("start.signedIn").toBoolean()) signIn()
        launch(System.getProperty("start.link")?.takeIf { it.isNotBlank() })
        // Settled once a screen past the startup's loading shows a text.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("", substring = true).fetchSemanticsNodes().size > 1 }
        repeat(20) { compose.mainClock.advanceTimeBy(100); compose.waitForIdle() }
        println("---- screen text ----")
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { printTexts(it) }
        val picture = File("target/start-screen.png")
        picture.outputStream().use {
            val view = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).first().window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("---- picture: ${picture.absolutePath} ----")
    }

    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.children.forEach { printTexts(it) }
    }
}
