package com.pribetix.android.util

import com.google.android.material.datepicker.CalendarConstraints
import kotlinx.parcelize.Parcelize
import java.time.ZoneOffset
import java.time.ZonedDateTime

object VidioDatePicker {

    /** Allows only days at least five years back (a birth date). */
    @Parcelize
    class DateValidatorBackward5YearsAgo : CalendarConstraints.DateValidator {
        override fun isValid(date: Long): Boolean =
            date <= ZonedDateTime.now(ZoneOffset.UTC).minusYears(5).toInstant().toEpochMilli()
    }
}
