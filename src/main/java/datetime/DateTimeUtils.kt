package datetime

import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import java.util.Date

/** ISO-8601 date-time helpers for the server's timestamps. */
object DateTimeUtils {
    /** The zoned date-time in [value], or null when it is not an ISO-8601 date-time. */
    @JvmStatic
    fun parseZonedDateTime(value: String): ZonedDateTime? = try {
        ZonedDateTime.parse(value)
    } catch (e: DateTimeParseException) {
        null
    }

    @JvmStatic
    fun toDate(dateTime: ZonedDateTime): Date = Date.from(dateTime.toInstant())
}
