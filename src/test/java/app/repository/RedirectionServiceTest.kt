/*
 * Checks that RedirectionServiceImpl turns a redirection token into an action through the stub
 * server. Each token maps to its own destination. One opens the alerts with a login token and
 * username, another opens the home with a campaign id, and an unknown token comes back as a failed
 * Result.
 */
package app.repository

import app.network.calls.create
import androidx.test.core.app.ApplicationProvider
import api.AlertsApi
import api.RedirectApi
import app.redirection3.RedirectionActionType
import com.beldevan.android.datastore.DataStorageImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RedirectionServiceTest {
    private val server = StubServer.start()
    private val retrofit = stubRetrofit(server)
    private val service = RedirectionServiceImpl(
        DataStorageImpl(ApplicationProvider.getApplicationContext()),
        retrofit.create<RedirectApi>(),
        retrofit.create<AlertsApi>(),
    )
    /**
     * Every call gets this same link while the first argument varies, and each result follows that
     * first argument.
     */
    private val link = URL("https://www.jobboard.example/fr-fr/home/redirection?token=rt-alerts-501")

    @After
    fun stop() = server.stop()

    @Test
    fun aTokenResolvesToItsDestination() = runBlocking {
        val alerts = service.fetchRedirection("rt-alerts-501", null, link).getOrThrow()
        assertEquals(RedirectionActionType.OpenAlerts, alerts.type)
        assertEquals("lt-501", alerts.loginToken)
        assertEquals("camille.martin@example.com", alerts.username)
        val recommended = service.fetchRedirection("rt-recommended-501", null, link).getOrThrow()
        assertEquals(RedirectionActionType.OpenHome, recommended.type)
        assertEquals("weekly", recommended.campaignId)
    }

    @Test
    fun anUnknownTokenFails() = runBlocking {
        // The failure comes back inside the Result, so runBlocking completes normally.
        assertTrue(service.fetchRedirection("rt-unknown", null, link).isFailure)
    }
}
