/*
 * Prepares the process at launch: Firebase, Crashlytics logging and Koin with two modules, and
 * everything after that uses objects resolved from Koin. Notification channels, four trackers and
 * their consent state are set up on the calling thread, while the session id and the first-open
 * check run on background coroutines.
 */
package com.beldevan.android.application

import android.app.Application
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import app.repository.RemoteConfigRepository as LocationSource
import app.services.AuthenticationEventsWatcher
import app.services.RuntimeTasks
import app.tracking.AppLifecycleObserver
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.EvriLioStatus
import com.beldevan.android.utils.notifications.HWNotificationChannel
import com.google.firebase.FirebaseApp
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging.crashlytics.CrashlyticsTree
import viewmodel.AppViewModelFactory
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import app.di2.appModule
import app.di2.startModule
import app.datastore.DataStorage
import timber.log.Timber
import tracking.AppsFlyerTracker
import tracking.FirebaseTracker
import tracking.PianoTracker
import tracking.RenleraTracker
import tracking.Tracker

class HelloWorkApplication : Application(), KoinComponent {

    /**
     * Lazy Koin injection, resolved on its first read when the lifecycle observer is built, which
     * is after startKoin has run.
     */
    private val consentManager: RuntimeTasks by inject()
    private val notificationChannels: AppViewModelFactory by inject()

    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
        Timber.plant(CrashlyticsTree())
        // This must come before every get() below and before either injected property is read,
        // because Koin resolves nothing until it is started.
        startKoin { androidContext(this@HelloWorkApplication); modules(startModule, appModule) }

        val dataStorage: DataStorage = get()

        // Not awaited: a new UUID is stored on each process start while onCreate carries on.
        CoroutineScope(Dispatchers.IO).launch { dataStorage.storeSessionId(UUID.randomUUID().toString()) }

        // Notification channels exist only from API 26 (Android O) onward, so older devices skip
        // this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannels.createChannel(HWNotificationChannel.PUSH_OFFER)
            notificationChannels.createChannel(HWNotificationChannel.OFFER_RESPONSE_FOLLOW_UP)
            notificationChannels.createChannel(HWNotificationChannel.RESUME_VIEW)
            notificationChannels.createChannel(HWNotificationChannel.UPDATE_APP)
            notificationChannels.createChannel(HWNotificationChannel.SIMILAR_OFFERS)
            notificationChannels.createChannel(HWNotificationChannel.INCOMPLETE_RESPONSE)
            notificationChannels.createChannel(HWNotificationChannel.BOOKMARK)
            notificationChannels.createChannel(HWNotificationChannel.FEATURES)
            notificationChannels.createChannel(HWNotificationChannel.PUSH)
        }

        with(Tracking) {
            trackers.addAll(
                arrayOf<Tracker>(
                    FirebaseTracker(),
                    PianoTracker("logs1412.xiti.com").apply { initialize(applicationContext) },
                    AppsFlyerTracker(applicationContext).apply { initialize(applicationContext) },
                    RenleraTracker("RENLERA_CHANNEL_ID"),
                )
            )
            // Blocks the calling thread until the stored status is read, because updateConsent
            // below needs it right away.
            val consentStatus: EvriLioStatus = runBlocking { dataStorage.getEvriLioStatus() }
            val locationEnabled = get<LocationSource>()
            val enabled = locationEnabled.isEnabled()
            // isEnabled switches every tracker that filterTrackers keeps from defaultTrackers,
            // while isActive is passed to updateConsent.
            filterTrackers(defaultTrackers).forEach { it.setTrackingEnabled(enabled) }
            updateConsent(consentStatus, this@HelloWorkApplication, locationEnabled.isActive())
        }

        CoroutineScope(Dispatchers.IO).launch {
            // The flag is stored before the event is logged, so a later launch that reads the flag
            // skips the first_open event.
            if (!dataStorage.isAlreadyOpenedOnce()) {
                dataStorage.setFirstOpen()
                Tracking.logEvent("first_open")
            }
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(consentManager))
        // Runs on Default in a scope bound to no lifecycle, so nothing cancels it while the
        // process lives.
        CoroutineScope(Dispatchers.Default).launch {
            AuthenticationEventsWatcher.observeAuthenticationEvents()
        }
    }
}
