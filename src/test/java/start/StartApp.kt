package start

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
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
        // Settled once the screen's texts stay the same for two seconds (at most 30 s).
        var shown = emptyList<String>()
        var sameFor = 0
        repeat(150) {
            if (sameFor >= 10) return@repeat
            Thread.sleep(200)
            compose.mainClock.advanceTimeBy(200)
            val now = texts()
            if (now.isNotEmpty() && now == shown) sameFor++ else sameFor = 0
            shown = now
        }
        println("---- screen text ----")
        shown.forEach(::println)
        val picture = File("target/start-screen.png")
        picture.outputStream().use {
            val view = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).first().window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("---- picture: ${picture.absolutePath} ----")
    }

    private fun texts(): List<String> = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { textsOf(it) }

    private fun textsOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { textsOf(it) }
}
