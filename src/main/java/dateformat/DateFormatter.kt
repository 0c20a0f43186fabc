package dateformat

import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Date
import java.util.Locale

object DateFormatter {
    /** An ISO 8601 time (with its offset) in [pattern], in the device's time zone; a blank time gives "". */
    fun format(isoTime: String, pattern: String): String {
        if (isoTime.isBlank()) return ""
        val instant = OffsetDateTime.parse(isoTime).toInstant()
        return SimpleDateFormat(pattern, Locale.US).format(Date.from(instant))
    }
}
