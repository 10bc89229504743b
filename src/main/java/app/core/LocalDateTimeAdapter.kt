package app.core

import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import V5.r_2
import V5.s_2
import V5.t_2

/**
 * A JSON serializer for the [LocalDateTime] class.
 */
class LocalDateTimeAdapter : t_2<LocalDateTime> {

    /**
     * Will transform a [LocalDateTime] to a `yyyy-MM-dd'T'HH:mm:ss` Json [String]
     */
    override fun a(
        src: LocalDateTime?,
        srcType: Type,
        context: s_2
    ): r_2 {
        // Fractional seconds are dropped and no zone or offset is written.
        return r_2(formatter.format(src))
    }

    companion object {
        /**
         * DateTimeFormatter is immutable and thread-safe, so this one shared instance serves every
         * call.
         */
        @JvmField
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    }
}
