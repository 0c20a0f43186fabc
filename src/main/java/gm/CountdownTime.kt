package gm

import java.util.Date
import java.util.concurrent.TimeUnit

/** The time left until a start, in days or in hours, minutes and seconds. */
object CountdownTime {
    class CountdownValues(private val millis: Long) {
        fun days(): Long = TimeUnit.MILLISECONDS.toDays(millis)

        fun hours(): Long = TimeUnit.MILLISECONDS.toHours(millis) % 24

        fun minutes(): Long = TimeUnit.MILLISECONDS.toMinutes(millis) % 60

        fun seconds(): Long = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
    }

    /** The time from now until the start given; none left is zero. */
    fun until(start: Date, now: Date): CountdownValues = CountdownValues(maxOf(0L, start.time - now.time))
}
