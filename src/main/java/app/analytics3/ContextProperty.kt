/*
 * Groups event properties with a persistence flag and the event names they go with.
 */
package app.analytics3

internal data class ContextProperty(
  val properties: Set<EventProperty>,
  val persistent: Boolean,
  val eventNames: Collection<String>,
)
