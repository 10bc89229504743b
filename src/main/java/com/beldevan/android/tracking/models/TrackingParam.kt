/*
 * Maps parameter kinds to key strings; CTA_TYPE's key is only "cta".
 */
package com.beldevan.android.tracking.models

enum class TrackingParam(val value: String) {
    EVENT_INFO("event_info"),
    CTA_CLICK("cta_click"),
    CTA_LOAD("cta_load"),
    WORDING("wording"),
    CTA_TYPE("cta"),
}
