/*
 * Hosts the Compose root screen edge to edge after setting up error handling and analytics,
 * passing the launch intent to a redirection handler, and resetting then refreshing remote
 * configuration. A new intent carrying data or extras is relaunched and the process exits, so that
 * startup path runs again; on each resume, an interrupted immediate update is resumed.
 */
package com.beldevan.android.ui.main

import analytics.getFirebaseAnalytics
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import errorhandling.installErrorHandler
import logging.AppLogger
import org.koin.android.ext.android.get
import app.repository.RemoteConfigRepository as LocationSource
import app.repository.RedirectionHandler
import app.ui.hellowork.HelloWorkApp as MainScreen

class MainActivity : ComponentActivity() {

    private val intentViewModel: RedirectionHandler = get()
    private val startupViewModel: LocationSource = get()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Error handling and analytics are set up before super.onCreate and every later startup
        // step.
        installErrorHandler()
        getFirebaseAnalytics()
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        intentViewModel.setIntent(intent)
        // Reset precedes refresh on each creation, including recreation after configuration
        // changes.
        startupViewModel.reset()
        startupViewModel.refresh()

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )

        setContent {
            MainScreen()
        }
    }

    override fun onNewIntent(intent: Intent) {
        AppLogger.v("onNewIntent")
        AppLogger.v("intent action : ${intent.action}")

        // Default handling happens only when there is no data URI and extras are null or empty; an
        // intent with a single extra takes the restart branch.
        if (intent.data == null && intent.extras?.isEmpty != false) {
            super.onNewIntent(intent)
        } else {
            AppLogger.v("Intent data found, reboot to handle it")

            // Re-sends the received intent itself, with CLEAR_TASK added, so its data and extras
            // are kept.
            intent.run {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
            // Ends the whole process right after the relaunch request, so no state from this
            // instance survives.
            Runtime.getRuntime().exit(0)
        }
    }

    override fun onResume() {
        super.onResume()

        // A new update manager is created on each resume; the lookup is asynchronous and only its
        // success listener acts.
        AppUpdateManagerFactory.create(this)
            .let { appUpdateManager ->
                appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                    // Resume an immediate update that was interrupted while the app was in the background
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        appUpdateManager.startUpdateFlow(
                            appUpdateInfo,
                            this,
                            AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                        )
                    }
                }
            }
    }
}
