/*
 * Extension functions that convert gateway response objects into domain models for a banner and
 * for the games landing page.
 */
package com.pribetix.platform.gateway.responses

import com.google.gson.internal.bind.util.ISO8601Utils as IsoDateParser
import domain.Banner
import domain.BannerTarget
import games.GamesLandingPage
import java.net.URI
import java.text.ParsePosition

fun BannerResponse.mapToBanner(): Banner {
    // ISO8601Utils.parse throws ParseException on malformed input, so one bad timestamp fails the
    // whole mapping.
    val showDate = IsoDateParser.parse(showTime, ParsePosition(0))
    val hideDate = IsoDateParser.parse(hideTime, ParsePosition(0))
    val startDate = IsoDateParser.parse(startTime, ParsePosition(0))
    val endDate = IsoDateParser.parse(endTime, ParsePosition(0))

    // Only the first stream sets the target; an empty list gives BannerTarget.None, and with two
    // streams the target takes the first one's id and type.
    val target =
        if (streams.isNullOrEmpty()) BannerTarget.None else BannerTarget.Stream(streams.first().id, streams.first().type)

    return Banner(
        uri = URI(uri),
        serviceName = serviceName,
        capabilities = capabilities,
        showDate = showDate,
        hideDate = hideDate,
        startDate = startDate,
        endDate = endDate,
        title = eventName,
        target = target
    )
}

fun LandingPageResponse.mapToGamesLandingPage(): GamesLandingPage {
    return GamesLandingPage(
        show = show,
        url = url,
        totalOngoingQuiz = totalOngoingQuiz,
    )
}
