package com.beldevan.android.ui.main

import app.testing.AppTest
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Test

/** Job 1: the app starts (Application, Koin, MainActivity) and the startup screen routes it. */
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
}
