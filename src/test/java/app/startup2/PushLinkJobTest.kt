package app.startup2

import app.datastore.DataStorage
import app.testing.AppTest
import com.beldevan.android.tracking.models.EvriLioStatus
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Job 2: a push notification's link (hellowork://offers/bookmarks) opens the saved offers the server holds. */
class PushLinkJobTest : AppTest() {

    /** A signed-in user who has already answered the consent sheet, so home routes the link at once. */
    private fun returningUser() {
        signIn()
        runBlocking { GlobalContext.get().get<DataStorage>().storeStatisticsConsentStatus(EvriLioStatus.AUTHORIZED) }
    }

    @Test
    fun pushLinkOpensBookmarks() {
        returningUser()
        launch("hellowork://offers/bookmarks")
        waitForText("Saved offers")
        waitForText("Développeur Web Full Stack H/F")
    }
}
