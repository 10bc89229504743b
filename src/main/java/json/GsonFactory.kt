package json

import app.network.util.LocalDateTimeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The app's Gson: LocalDateTime written as `yyyy-MM-dd'T'HH:mm:ss` (LocalDateTimeAdapter) and read
 * back from ISO local date-time text (with or without fractional seconds).
 */
object GsonFactory {
    fun create(builder: GsonBuilder): Gson = builder
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
        .registerTypeAdapter(
            LocalDateTime::class.java,
            JsonDeserializer { json, _, _ -> LocalDateTime.parse(json.asString, DateTimeFormatter.ISO_LOCAL_DATE_TIME) },
        )
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.S")
        .create()
}

fun GsonBuilder.buildGson(): Gson = GsonFactory.create(this)
