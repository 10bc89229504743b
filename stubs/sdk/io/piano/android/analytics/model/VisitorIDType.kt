// Stands in for VisitorIDType of the Piano Analytics SDK (io.piano.android:analytics), which no registry here
// serves.
package io.piano.android.analytics.model

enum class VisitorIDType {
    UUID,
    ADVERTISING_ID,
    CUSTOM,
}
