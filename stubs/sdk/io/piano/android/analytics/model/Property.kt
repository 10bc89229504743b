// Stands in for Property of the Piano Analytics SDK (io.piano.android:analytics), which no registry here serves:
// a property name with its value (a string, number or boolean).
package io.piano.android.analytics.model

data class Property(val name: PropertyName, val value: Any)
