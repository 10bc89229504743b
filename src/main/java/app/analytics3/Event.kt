/*
 * Events can be created only through Builder, which requires a non-blank name. toBuilder copies
 * the properties into a fresh builder.
 */
package app.analytics3

import java.util.Collections

class Event private constructor(val name: String, internal val properties: Set<EventProperty>) {
  fun toBuilder(): Builder = Builder(name, properties.toMutableSet())

  data class Builder(val name: String, val properties: MutableSet<EventProperty>) {
    // The event holds a read-only view of this builder's set, so later addProperties calls on the
    // same builder show up in the event. A blank name throws IllegalStateException.
    fun build() = Event(name, Collections.unmodifiableSet(properties).also {
      check(name.isNotBlank()) { "Event name should be filled" }
    })

    fun addProperties(properties: Collection<EventProperty>) {
      this.properties.addAll(properties)
    }
  }
}
