package app.testing

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.datastore.DataStorage
import com.beldevan.android.tracking.models.EvriLioStatus
import com.beldevan.android.tracking.models.TrackerType
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import stubserver.StubServer
import stubserver.candidateAccount
import stubserver.newCandidate
import tracking.Tracker

/** A candidate account as the stub server holds it (seed candidate 501 by default): fields by seed.json name. */
class StubCandidate(private val server: StubServer, private val id: Int = 501) {
    private fun account(): Any = server.candidateAccount(id)

    private fun field(name: String) = account().javaClass.getDeclaredField(name).also { it.isAccessible = true }

    operator fun get(name: String): Any? = field(name).get(account())
    operator fun set(name: String, value: Any?) = field(name).set(account(), value)

    companion object {
        /** Creates another account on the stub server with [email]. */
        fun create(server: StubServer, email: String) = server.newCandidate(email)
    }
}

/** A returning user's tracking consent, stored before the app opens, so the home shows no consent sheet. */
fun consentAlreadyGiven() = runBlocking {
    GlobalContext.get().get<DataStorage>().storeStatisticsConsentStatus(EvriLioStatus.AUTHORIZED)
}

/** Waits for [text], scrolls it into view and taps it (cards and rows below the fold of the test screen). */
fun AppTest.scrollClick(text: String) {
    compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    compose.onAllNodesWithText(text).onFirst().performScrollTo().performClick()
}

/** A tracker of [type] that hands each call but getType, equals and hashCode to [record], as method name and arguments. */
fun recordingTracker(type: TrackerType = TrackerType.FIREBASE, record: (String, Array<Any?>?) -> Unit): Tracker =
    Proxy.newProxyInstance(Tracker::class.java.classLoader, arrayOf(Tracker::class.java)) { proxy, method, args ->
        when (method.name) {
            "getType" -> type
            "equals" -> proxy === args[0]
            "hashCode" -> System.identityHashCode(proxy)
            else -> null.also { record(method.name, args) }
        }
    } as Tracker
