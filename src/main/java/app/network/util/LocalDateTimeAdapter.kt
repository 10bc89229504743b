/*
 * A Gson serializer that writes LocalDateTime values as text in the FORMATTER pattern. The text
 * has second precision and no offset, so any fractional seconds are dropped.
 */
package app.network.util

import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeAdapter : JsonSerializer<LocalDateTime> {
    override fun serialize(src: LocalDateTime?, srcType: Type, context: JsonSerializationContext): JsonPrimitive {
        return JsonPrimitive(FORMATTER.format(src))
    }

    companion object {
        @JvmField
        val FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    }
}
