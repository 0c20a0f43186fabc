/*
 * Models the watch-page components in a response as a sealed hierarchy, where each subclass wraps
 * one typed payload. Each subclass passes a fixed string to the base constructor, so `name` is
 * constant per subclass. Several subclasses share a payload type, so the class and its name alone
 * tell those components apart. Moshi generates adapters for the data classes, while
 * UnknownComponentResponse carries no payload.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pribetix.android.fluid.watchpage.domain.engagement.EngagementBarDataResponse

/**
 * Being sealed, an exhaustive `when` over these subclasses stops compiling once a new subclass is
 * added without a matching branch.
 */
sealed class FluidComponentResponse(@Json(name = "name") val name: String) {

    /**
     * `data` is non-null with no default, so the generated adapter throws JsonDataException when
     * the key is missing or null, as it does for every payload-carrying subclass here.
     */
    @JsonClass(generateAdapter = true)
    data class EpisodicInformationComponentResponse(
        @Json(name = "data") val data: EpisodicInformationDataResponse
    ) : FluidComponentResponse("episodic_watch_page/information")

    @JsonClass(generateAdapter = true)
    data class MovieInformationComponentResponse(
        @Json(name = "data") val data: MovieInformationDataResponse
    ) : FluidComponentResponse("movie_watch_page/information")

    @JsonClass(generateAdapter = true)
    data class GeneralInformationComponentResponse(
        @Json(name = "data") val data: GeneralInformationDataResponse
    ) : FluidComponentResponse("general_watch_page/information")

    /**
     * The episodic, movie and general engagement bars all hold EngagementBarDataResponse, and only
     * the class and name differ, for example "movie_watch_page/engagement_bar" versus
     * "general_watch_page/engagement_bar".
     */
    @JsonClass(generateAdapter = true)
    data class EpisodicEngagementBarComponentResponse(
        @Json(name = "data") val data: EngagementBarDataResponse
    ) : FluidComponentResponse("episodic_watch_page/engagement_bar")

    @JsonClass(generateAdapter = true)
    data class MovieEngagementBarComponentResponse(
        @Json(name = "data") val data: EngagementBarDataResponse
    ) : FluidComponentResponse("movie_watch_page/engagement_bar")

    @JsonClass(generateAdapter = true)
    data class GeneralEngagementBarComponentResponse(
        @Json(name = "data") val data: EngagementBarDataResponse
    ) : FluidComponentResponse("general_watch_page/engagement_bar")

    @JsonClass(generateAdapter = true)
    data class FilmListComponentResponse(
        @Json(name = "data") val data: FilmListDataResponse
    ) : FluidComponentResponse("movie_watch_page/film")

    @JsonClass(generateAdapter = true)
    data class EpisodicEpisodeListComponentResponse(
        @Json(name = "data") val data: EpisodicEpisodeListDataResponse
    ) : FluidComponentResponse("episodic_watch_page/episode_list")

    @JsonClass(generateAdapter = true)
    data class TrailersAndExtrasListComponentResponse(
        @Json(name = "data") val data: TrailersAndExtrasListDataResponse
    ) : FluidComponentResponse("trailers_and_extras")

    @JsonClass(generateAdapter = true)
    data class VideoListCollectionComponentResponse(
        @Json(name = "data") val data: VideoListCollectionDataResponse
    ) : FluidComponentResponse("general_watch_page/videos_from_collection")

    /**
     * `url` is a required non-null String, so a recommendation object without "url" fails to
     * parse. RecommendationContentProfileComponentResponse has the same shape and differs only in
     * its name.
     */
    @JsonClass(generateAdapter = true)
    data class RecommendationComponentResponse(
        @Json(name = "data") val data: RecommendationDataResponse,
        @Json(name = "url") val url: String
    ) : FluidComponentResponse("recommendation_vod")

    @JsonClass(generateAdapter = true)
    data class BannerAdComponentResponse(
        @Json(name = "data") val data: BannerAdDataResponse
    ) : FluidComponentResponse("dynamic_banner_ad")

    @JsonClass(generateAdapter = true)
    data class NativeAdComponentResponse(
        @Json(name = "data") val data: NativeAdDataResponse
    ) : FluidComponentResponse("native_ad")

    @JsonClass(generateAdapter = true)
    data class RecommendationContentProfileComponentResponse(
        @Json(name = "data") val data: RecommendationDataResponse,
        @Json(name = "url") val url: String
    ) : FluidComponentResponse("recommendation_content_profile")

    /**
     * The JSON key is "data" but the Kotlin property is `links`.
     */
    @JsonClass(generateAdapter = true)
    data class ShoppingBannerComponentResponse(
        @Json(name = "data") val links: ShoppingBannerDataResponse
    ) : FluidComponentResponse("shopping_banner")

    /**
     * Portrait and landscape sections share SectionDataResponse, and the orientation is carried
     * only by which subclass is built.
     */
    @JsonClass(generateAdapter = true)
    data class PortraitHorizontalComponentResponse(
        @Json(name = "data") val data: SectionDataResponse
    ) : FluidComponentResponse("section/portrait_horizontal")

    @JsonClass(generateAdapter = true)
    data class LandscapeHorizontalComponentResponse(
        @Json(name = "data") val data: SectionDataResponse
    ) : FluidComponentResponse("section/landscape_horizontal")

    @JsonClass(generateAdapter = true)
    data class LiveTvComponentResponse(
        @Json(name = "data") val data: LiveInformationDataResponse
    ) : FluidComponentResponse("live_tv_watch_page/information")

    /**
     * Live TV and ongoing live events share LiveInformationDataResponse, whereas upcoming events
     * use UpcomingLiveInformationDataResponse.
     */
    @JsonClass(generateAdapter = true)
    data class OngoingLiveComponentResponse(
        @Json(name = "data") val data: LiveInformationDataResponse
    ) : FluidComponentResponse("ongoing_live_event_watch_page/information")

    @JsonClass(generateAdapter = true)
    data class UpcomingLiveEventComponentResponse(
        @Json(name = "data") val data: UpcomingLiveInformationDataResponse
    ) : FluidComponentResponse("upcoming_live_event_watch_page/information")

    /**
     * A payload-free singleton with no generated adapter. Its name has a space and no slash,
     * unlike every other name here.
     */
    object UnknownComponentResponse : FluidComponentResponse("unknown component")
}
