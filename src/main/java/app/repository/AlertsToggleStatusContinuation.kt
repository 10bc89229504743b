/*
 * Calls the alerts repository's toggleAlertStatus with 0 and false and returns its result as Any?.
 */
package app.repository

internal suspend fun AlertsRepositoryImpl.toggleAlertStatus(): Any? =
    toggleAlertStatus(0, false)
