/*
 * Opens My resumes for the seed candidate, with the account's onlineResume set false before each
 * test, and checks upload, default, visibility and delete against the stub server. pickFile
 * answers the document picker that Robolectric recorded with a FileProvider uri of a file written
 * to the cache directory. Assertions poll the account's fields through StubCandidate, reading each
 * resume's fileName by reflection.
 */
package bririmex

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.testing.AppTest
import app.testing.scrollClick
import app.testing.consentAlreadyGiven
import app.testing.StubCandidate
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The CVs screen from the profile home: upload, default, visibility, delete, as the server holds them. */
class BririMexJobTest : AppTest() {
    private lateinit var account: StubCandidate

    @Before
    fun uploadedCvOnly() {
        account = StubCandidate(server)
        // Changed before the app opens, so the screen loads the account as changed.
        account["onlineResume"] = false
    }

    private fun openMyResumes() {
        signIn()
        consentAlreadyGiven()
        launch()
        clickText("Profile")
        scrollClick("My resumes")
        // The seed's one uploaded CV; seeing it means the list has loaded.
        waitForText("CV_Camille_Martin.pdf")
    }

    /** Taps the upload button and answers the document picker with a file named [name]. */
    private fun pickFile(name: String) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // getUriForFile throws unless the provider's paths cover the file, so the file goes in the
        // cache directory.
        val file = File(context.cacheDir, name).apply { writeText("%PDF-1.4 resume of Camille") }
        scrollClick("Upload a resume")
        // Lets the tap's handling finish so the picker's start is recorded before it is read.
        compose.waitForIdle()
        // single() fails unless exactly one activity is resumed.
        val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single()
        // The picker was started for a result; its intent lets receiveResult route the answer to
        // that request.
        val picker = shadowOf(activity).nextStartedActivityForResult
        val uri = FileProvider.getUriForFile(context, "com.beldevan.fileprovider", file)
        // The file's bytes without a file descriptor (Robolectric can't close one on this JDK); name and size from the provider.
        shadowOf(context.contentResolver).registerInputStream(uri, file.inputStream())
        // Delivers RESULT_OK with the uri as the picked document, as a real picker would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * Resume entries are the stub server's objects, so fileName is read by reflection; a null
     * entry throws.
     */
    private fun resumeNames() = (account["resumes"] as List<*>).map { r -> r!!.javaClass.getDeclaredField("fileName").also { it.isAccessible = true }.get(r) }

    @Test
    fun uploadedFileIsListedThenMadeDefault() {
        openMyResumes()
        pickFile("CV_Camille_2026.pdf")
        waitForText("CV_Camille_2026.pdf")
        // The seed CV stays first and the new one is appended.
        assertEquals(listOf("CV_Camille_Martin.pdf", "CV_Camille_2026.pdf"), resumeNames())
        // The confirmation shows over the buttons until it times out.
        waitForText("Your resume has been uploaded.")
        // waitWithClock moves the looper's clock, which the confirmation's timeout needs to
        // expire.
        waitWithClock { compose.onAllNodesWithText("Your resume has been uploaded.").fetchSemanticsNodes().isEmpty() }
        compose.onAllNodesWithText("Default resume").onLast().performClick() // the new CV's button
        // 701 is the seed's default resume id; any other value means the change reached the
        // server.
        compose.waitUntil(15_000) { account["defaultResumeId"] != 701 }
    }

    @Test
    fun visibilitySwitchAndDeleteChangeTheServer() {
        openMyResumes()
        // The first toggleable node is taken as the visibility switch.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        compose.waitUntil(15_000) { account["resumeVisible"] == true }
        clickText("Delete")
        waitForText("Delete this resume?")
        // With the dialog open, "Delete" is on the row and the dialog; the last match is the
        // dialog's confirmation.
        compose.onAllNodesWithText("Delete").onLast().performClick()
        compose.waitUntil(15_000) { resumeNames().isEmpty() }
    }

    @Test
    fun fileAlreadyUploadedIsRefused() {
        openMyResumes()
        pickFile("CV_Camille_Martin.pdf")
        waitForText("This file has already been uploaded.")
        // A refused upload must leave only the seed's resume on the server.
        assertEquals(1, resumeNames().size)
    }
}
