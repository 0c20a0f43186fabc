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

    /** The current date-time in the device's zone. */
    @JvmStatic
    fun now(): ZonedDateTime = ZonedDateTime.now()

    @JvmStatic
    fun toDate(dateTime: ZonedDateTime): Date = Date.from(dateTime.toInstant())
}
