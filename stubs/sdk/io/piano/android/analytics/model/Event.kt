// Stands in for Event of the Piano Analytics SDK (io.piano.android:analytics), which no registry here serves:
// an event name with its properties.
package io.piano.android.analytics.model

class Event(val name: String, val properties: Set<Property>) {

    class Builder(private val name: String) {
        private val properties = LinkedHashSet<Property>()

        fun properties(vararg properties: Property) = apply { this.properties.addAll(properties) }

        fun properties(properties: Collection<Property>) = apply { this.properties.addAll(properties) }

        fun build(): Event {
            check(name.isNotBlank()) { "Event name should be filled" }
            return Event(name, properties.toSet())
        }
    }
}
