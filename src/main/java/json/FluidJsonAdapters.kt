package json

import com.pribetix.android.fluid.watchpage.domain.FluidComponentResponse
import com.pribetix.android.fluid.watchpage.domain.engagement.EngagementBarActionResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * The adapters the fluid watch page's sealed responses need: the subtype is told by the key
 * "name"; a name not listed reads as the Unknown* object.
 */
fun Moshi.Builder.addFluidAdapters(): Moshi.Builder = this
    .add(
        PolymorphicJsonAdapterFactory.of(FluidComponentResponse::class.java, "name")
            .withSubtype(FluidComponentResponse.EpisodicInformationComponentResponse::class.java, "episodic_watch_page/information")
            .withSubtype(FluidComponentResponse.MovieInformationComponentResponse::class.java, "movie_watch_page/information")
            .withSubtype(FluidComponentResponse.GeneralInformationComponentResponse::class.java, "general_watch_page/information")
            .withSubtype(FluidComponentResponse.EpisodicEngagementBarComponentResponse::class.java, "episodic_watch_page/engagement_bar")
            .withSubtype(FluidComponentResponse.MovieEngagementBarComponentResponse::class.java, "movie_watch_page/engagement_bar")
            .withSubtype(FluidComponentResponse.GeneralEngagementBarComponentResponse::class.java, "general_watch_page/engagement_bar")
            .withSubtype(FluidComponentResponse.FilmListComponentResponse::class.java, "movie_watch_page/film")
            .withSubtype(FluidComponentResponse.EpisodicEpisodeListComponentResponse::class.java, "episodic_watch_page/episode_list")
            .withSubtype(FluidComponentResponse.TrailersAndExtrasListComponentResponse::class.java, "trailers_and_extras")
            .withSubtype(FluidComponentResponse.VideoListCollectionComponentResponse::class.java, "general_watch_page/videos_from_collection")
            .withSubtype(FluidComponentResponse.RecommendationComponentResponse::class.java, "recommendation_vod")
            .withSubtype(FluidComponentResponse.BannerAdComponentResponse::class.java, "dynamic_banner_ad")
            .withSubtype(FluidComponentResponse.NativeAdComponentResponse::class.java, "native_ad")
            .withSubtype(FluidComponentResponse.RecommendationContentProfileComponentResponse::class.java, "recommendation_content_profile")
            .withSubtype(FluidComponentResponse.ShoppingBannerComponentResponse::class.java, "shopping_banner")
            .withSubtype(FluidComponentResponse.PortraitHorizontalComponentResponse::class.java, "section/portrait_horizontal")
            .withSubtype(FluidComponentResponse.LandscapeHorizontalComponentResponse::class.java, "section/landscape_horizontal")
            .withSubtype(FluidComponentResponse.LiveTvComponentResponse::class.java, "live_tv_watch_page/information")
            .withSubtype(FluidComponentResponse.OngoingLiveComponentResponse::class.java, "ongoing_live_event_watch_page/information")
            .withSubtype(FluidComponentResponse.UpcomingLiveEventComponentResponse::class.java, "upcoming_live_event_watch_page/information")
            .withDefaultValue(FluidComponentResponse.UnknownComponentResponse)
    )
    .add(
        PolymorphicJsonAdapterFactory.of(EngagementBarActionResponse::class.java, "name")
            .withSubtype(EngagementBarActionResponse.DownloadActionResponse::class.java, "engagement_bar/download")
            .withSubtype(EngagementBarActionResponse.GamesActionResponse::class.java, "engagement_bar/games")
            .withSubtype(EngagementBarActionResponse.ShareActionResponse::class.java, "engagement_bar/share")
            .withSubtype(EngagementBarActionResponse.CommentActionResponse::class.java, "engagement_bar/comment")
            .withSubtype(EngagementBarActionResponse.ReportActionResponse::class.java, "engagement_bar/report")
            .withSubtype(EngagementBarActionResponse.AddTotListActionResponse::class.java, "engagement_bar/add_to_list")
            .withDefaultValue(EngagementBarActionResponse.UnknownActionResponse)
    )
