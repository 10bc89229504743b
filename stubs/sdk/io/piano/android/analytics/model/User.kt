// Stands in for User of the Piano Analytics SDK (io.piano.android:analytics), which no registry here serves.
package io.piano.android.analytics.model

data class User(val id: String, val category: String? = null, val shouldBeStored: Boolean = true)
