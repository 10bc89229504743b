package com.beldevan.android.ui.main

import android.net.ConnectivityManager
import android.os.Build
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTest
import app.testing.consentAlreadyGiven
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.failOnce
import stubserver.lastHeader

/** The app starts (Application, Koin, MainActivity) and the startup screen routes it. */
class AppStartTest : AppTest() {
    @Test
    fun withoutAccountStartGoesToWelcome() {
        launch()
        waitForText("Find your next job")
    }

    @Test
    fun apiDownShowsMaintenance() {
        FirebaseRemoteConfig.setRemoteValues(mapOf("is_api_down" to true))
        launch()
        waitForText("Service unavailable")
    }

    /** The API client retries a call that failed at the server, and names the app and the API version on each request. */
    @Test
    fun signedInStartRetriesAFailedCallWithTheClientHeaders() {
        signIn()
        consentAlreadyGiven()
        server.failOnce("Candidate/Notifications/GetNotificationsHistory")
        launch()
        waitForText("Camille,") // the greeting, "Good morning" or "Good afternoon" by the clock
        assertEquals("2.7.0", server.lastHeader("Candidate/Notifications/GetNotificationsHistory", "X-Api-Version"))
        assert(server.lastHeader("Candidate/Notifications/GetNotificationsHistory", "User-Agent")!!.endsWith("Android/${Build.VERSION.SDK_INT}"))
    }

    @Test
    fun signedInStartWithoutNetworkShowsAutoLoginFailure() {
        signIn()
        shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        launch()
        waitForText("Retry", exact = true)
    }
}
