/*
 * Lists the kinds of remote notification as a NotificationType, each carrying an Int value, with
 * UNKNOWN as 0.
 */
package com.beldevan.android.core.models.device

import notification.NotificationType

enum class RemoteNotificationType(val value: Int): NotificationType {
    UNKNOWN(0),
    PUSH_OFFER(1),
    OFFER_RESPONSE_FOLLOW_UP(2),
    RESUME_VIEW(3),
    UPDATE_APP(4);

    companion object
}
