package util

import java.time.OffsetDateTime
import java.util.Date

/** Dates as the backend writes them (ISO 8601 with an offset). */
object DateUtils {
    fun parse(text: String): OffsetDateTime = OffsetDateTime.parse(text)

    fun toDate(dateTime: OffsetDateTime): Date = Date.from(dateTime.toInstant())
}
