package com.beldevan.android.database

import androidx.room.TypeConverter
import java.time.LocalDateTime

/** Room stores LocalDateTime columns as ISO text (LocalDateTime.toString / parse). */
class LocalDateTimeConverters {
    @TypeConverter
    fun fromText(text: String?): LocalDateTime? = text?.let { LocalDateTime.parse(it) }

    @TypeConverter
    fun toText(date: LocalDateTime?): String? = date?.toString()
}
