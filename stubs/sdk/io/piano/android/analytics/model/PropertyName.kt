// Stands in for PropertyName of the Piano Analytics SDK (io.piano.android:analytics), which no registry here
// serves: a property key, with the predefined page key.
package io.piano.android.analytics.model

@JvmInline
value class PropertyName(val key: String) {
    companion object {
        val PAGE = PropertyName("page")
    }
}
