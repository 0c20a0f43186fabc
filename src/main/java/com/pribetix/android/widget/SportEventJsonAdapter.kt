/*
 * Reads and writes SportEvent as a JSON object with the keys start_time, home_team and away_team.
 * The Date field goes through Moshi's Date adapter, and both team fields go through one SportTeam
 * adapter. fromJson gathers each field into a nullable local, so the keys may arrive in any order.
 * It builds the event only after the object closes. An absent field fails with missingProperty and
 * an explicit null fails with unexpectedNull, so fromJson never returns a partly filled event.
 */
package com.pribetix.android.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.internal.Util

class SportEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SportEvent>() {

    /**
     * The order of these names fixes the indices that selectName returns: 0 for start_time, 1 for
     * home_team and 2 for away_team.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start_time", "home_team",
        "away_team")

    private val startTimeAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "startTime")

    /**
     * Serves both homeTeam and awayTeam, because both fields have the type SportTeam.
     */
    private val homeTeamAdapter: JsonAdapter<SportTeam> = moshi.adapter(SportTeam::class.java,
        emptySet(), "homeTeam")

    override fun fromJson(reader: JsonReader): SportEvent {
        reader.beginObject()

        var startTime: Date? = null
        var homeTeam: SportTeam? = null
        var awayTeam: SportTeam? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. Any unknown key
            // gives -1, and its name and value are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    startTime = startTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                }
                1 -> {
                    homeTeam = homeTeamAdapter.fromJson(reader) ?: throw Util.unexpectedNull("homeTeam", "home_team", reader)
                }
                2 -> {
                    awayTeam = homeTeamAdapter.fromJson(reader) ?: throw Util.unexpectedNull("awayTeam", "away_team", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        val _created = SportEvent(
            startTime
                ?: throw Util.missingProperty("startTime", "start_time", reader),
            homeTeam
                ?: throw Util.missingProperty("homeTeam", "home_team", reader),
            awayTeam
                ?: throw Util.missingProperty("awayTeam", "away_team", reader)
        )
        return _created
    }

    override fun toJson(writer: JsonWriter, _value: SportEvent?) {
        if (_value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("start_time")
        startTimeAdapter.toJson(writer, _value.startTime)
        writer.name("home_team")
        homeTeamAdapter.toJson(writer, _value.homeTeam)
        writer.name("away_team")
        homeTeamAdapter.toJson(writer, _value.awayTeam)
        writer.endObject()
    }

    /**
     * A capacity of 32 matches the output length exactly: 21 characters for the prefix, 10 for
     * SportEvent and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SportEvent").append(')')
    }
}
