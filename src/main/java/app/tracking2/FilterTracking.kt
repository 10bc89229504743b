/*
 * Sends filter and search click events, each carrying the given name under the EVENT_INFO
 * parameter. The three filter functions call trackEvent through Tracking itself, while
 * trackSearchClick is an extension that uses its receiver.
 */
package app.tracking2

import com.beldevan.android.tracking.models.TrackingParam

fun filterClick(filtreName: String) {
    Tracking.trackEvent(
        "filter_click",
        mapOf(TrackingParam.EVENT_INFO.value to filtreName)
    )
}

fun filterCreate(filtreName: String) {
    Tracking.trackEvent(
        "filter_create",
        mapOf(TrackingParam.EVENT_INFO.value to filtreName)
    )
}

fun filterDelete(filtreName: String) {
    Tracking.trackEvent(
        "filter_delete",
        mapOf(TrackingParam.EVENT_INFO.value to filtreName)
    )
}

fun Tracking.trackSearchClick(name: String) {
    trackEvent(
        "search_click",
        mapOf(TrackingParam.EVENT_INFO.value to name),
    )
}
