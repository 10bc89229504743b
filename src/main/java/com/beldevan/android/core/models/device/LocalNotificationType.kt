/*
 * Lists the kinds of locally scheduled notification and marks them as a NotificationType. Each
 * kind is tied to a fixed request code through getRequestCode.
 */
package com.beldevan.android.core.models.device

import notification.NotificationType

enum class LocalNotificationType(name: String): NotificationType {
    ONE_DAY_AFTER_APPLY("NOTIF_J+1_AFTER_APPLY"),
    ONE_DAY_WITHOUT_APPLY("NOTIF_J+1_WITHOUT_APPLY"),
    THREE_DAYS_AFTER_BOOKMARK("NOTIF_J+3_AFTER_BOOKMARK"),
    THREE_DAYS_AFTER_BOOKMARK_MULTIOFFERS("NOTIF_J+3_AFTER_BOOKMARK_MULTI"),
    TEN_DAYS_AFTER_BOOKMARK("NOTIF_J+10_AFTER_BOOKMARK"),
    TEN_DAYS_AFTER_BOOKMARK_MULTIOFFERS("NOTIF_J+10_AFTER_BOOKMARK_MULTI"),
    OPTIN_CV("NOTIF_OPTIN_CV");

    /**
     * Returns a distinct code from 1 to 7 for each constant. The when has no else, so adding a
     * constant fails to compile until it gets a code here.
     */
    fun getRequestCode(): Int {
        return when (this) {
            ONE_DAY_AFTER_APPLY -> 1
            ONE_DAY_WITHOUT_APPLY -> 2
            THREE_DAYS_AFTER_BOOKMARK -> 3
            THREE_DAYS_AFTER_BOOKMARK_MULTIOFFERS -> 4
            TEN_DAYS_AFTER_BOOKMARK -> 5
            TEN_DAYS_AFTER_BOOKMARK_MULTIOFFERS -> 6
            OPTIN_CV -> 7
        }
    }

    companion object

}
