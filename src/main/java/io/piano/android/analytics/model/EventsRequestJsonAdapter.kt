/*
 * Converts EventsRequest to and from a JSON object with one "events" field, handing the list
 * itself to the Moshi adapter found with EventsQualifier. Reading walks every name, records errors
 * instead of throwing at once, and after closing the object throws a single JsonDataException if
 * "events" was null or absent; writing needs a non-null request.
 */
package io.piano.android.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EventsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventsRequest>() {
    /**
     * selectName returns 0 for "events" and -1 for any other name, which is then skipped with its
     * value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    // The events list is read and written through a qualified adapter
    private val eventsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, String::class.java), setOf(EventsQualifier()), "events")

    override fun fromJson(reader: JsonReader): EventsRequest? {
        var events: List<String>? = null
        reader.beginObject()
        var nonNullValueErrors: Set<String?> = emptySet()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = eventsAdapter.fromJson(reader)
                    if (value != null) {
                        events = value
                    } else {
                        nonNullValueErrors = nonNullValueErrors + Util.unexpectedNull("events", "events", reader).message
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property error is added only when no null error exists, so {"events":null}
        // reports an unexpected null rather than a missing field.
        if (events == null && nonNullValueErrors.isEmpty()) {
            nonNullValueErrors = nonNullValueErrors + Util.missingProperty("events", "events", reader).message
        }
        if (nonNullValueErrors.isNotEmpty()) {
            throw JsonDataException(nonNullValueErrors.joinToString("\n"))
        } else {
            // events cannot be null here, since either case above leaves the error set non-empty.
            return EventsRequest(
                events = events!!
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: EventsRequest?) {
        // Nulls are rejected outright; callers wanting them must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        eventsAdapter.toJson(writer, value.events)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EventsRequest)"
    }
}
