/*
 * Lists four tracker kinds and, unlike the other enums here, carries no string value.
 */
package com.beldevan.android.tracking.models

enum class TrackerType {
    FIREBASE,
    PIANO,
    RENLERA,
    APPS_FLYER,
}
