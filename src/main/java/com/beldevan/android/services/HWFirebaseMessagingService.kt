/*
 * Receives Firebase Cloud Messaging callbacks and turns them into local notifications and token
 * updates. For a message, title and body come from the notification payload when present,
 * otherwise from the data map keys "title" and "body", and are passed with the whole data map to
 * notificationHelper.showNotification. A new token is stored through deviceRegistry and handed to
 * fcmTokenRepository.searchOffers only when userPreferences reports verified.
 */
package com.beldevan.android.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.beldevan.android.utils.notifications.HWNotificationChannel
import app.datastore.DataStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.repository.NotificationDataSource
import app.repository.OffersRepository
import app.repository.SessionRepository
import viewmodel.AppViewModelFactory

class HWFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    val authRepository: NotificationDataSource by inject()

    val notificationHelper: AppViewModelFactory by inject()

    val userPreferences: SessionRepository by inject()

    val fcmTokenRepository: OffersRepository by inject()

    val deviceRegistry: DataStorage by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLogger.i("HWFirebaseMessagingService: Remote message received $remoteMessage")

        var title: String? = null
        var body: String? = null

        if (remoteMessage.notification != null) {
            val notification = remoteMessage.notification!!
            AppLogger.i("HWFirebaseMessagingService: Notification message: $notification")

            // Launched on a new Default scope and not awaited, so fetchPage runs alongside the
            // notification display and its outcome never affects it.
            CoroutineScope(Dispatchers.Default).launch {
                authRepository.fetchPage()
            }

            title = notification.title
            body = notification.body
        } else {
            AppLogger.i("HWFirebaseMessagingService: Data message")
            title = remoteMessage.data["title"]
            body = remoteMessage.data["body"]
        }

        // Title and body may be null here. The channel comes from the notification payload,
        // falling back to the PUSH channel id for data messages or payloads without one.
        notificationHelper.showNotification(
            title,
            body,
            remoteMessage.data,
            remoteMessage.notification?.channelId ?: HWNotificationChannel.PUSH.id
        )
    }

    override fun onNewToken(token: String) {
        AppLogger.i("HWFirebaseMessagingService: New FCM token received")

        CoroutineScope(Dispatchers.Default).launch {

            // The token is stored before the verification check, so it is kept even when it is not
            // sent on.
            deviceRegistry.setFcmToken(token)
            if(userPreferences.isVerified()) {
                fcmTokenRepository.searchOffers(token)
            }
        }
    }
}
