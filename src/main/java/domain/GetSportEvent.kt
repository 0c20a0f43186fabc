/*
 * Fetches one sport's schedule over Retrofit with Moshi. It returns the schedule's title paired
 * with its days, and each day lists matches with a start time and both teams.
 */
package domain

import com.squareup.moshi.Json
import network.AppApi
import network.HttpClients
import retrofit2.http.GET
import retrofit2.http.Query

/** Reads a sport's schedule from the backend: its title and its match days, each with its events. */
class GetSportEvent(api: AppApi = AppApi.DEFAULT) {

    private val service = HttpClients.moshiRetrofit(HttpClients.okHttp { null }, api).create(SportScheduleService::class.java)

    /**
     * Suspends on the HTTP call. A failed request or an unparseable body throws to the caller
     * instead of giving an empty list.
     */
    suspend fun execute(sport: String): Pair<String, List<SportDay>> =
        service.schedule(sport).let { it.title to it.data }

    interface SportScheduleService {
        @GET("api/sport_schedules")
        suspend fun schedule(@Query("sport") sport: String): SportSchedule
    }

    data class SportSchedule(val title: String, val data: List<SportDay>)

    data class SportDay(val date: String, val events: List<SportMatch>)

    data class SportMatch(
        @Json(name = "start_time") val startTime: String,
        @Json(name = "home_team") val homeTeam: Team,
        @Json(name = "away_team") val awayTeam: Team
    )

    data class Team(val name: String, val image: String)
}
