/*
 * Models the actions an engagement bar can offer as a closed set of response types, and each
 * subclass passes its own fixed action string to the shared constructor. Only the share and
 * add-to-list variants carry a "data" payload. The other variants have no fields, and a singleton
 * object stands for an action that is not recognised.
 */
package com.pribetix.android.fluid.watchpage.domain.engagement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because the class is sealed, every variant is declared here, so a when over this type can cover
 * all cases without an else branch.
 */
sealed class EngagementBarActionResponse(@Json(name = "name") name: String) {
    /**
     * Represents download button
     */
    @JsonClass(generateAdapter = true)
    class DownloadActionResponse : EngagementBarActionResponse("engagement_bar/download")

    /**
     * Represents games button
     */
    @JsonClass(generateAdapter = true)
    class GamesActionResponse : EngagementBarActionResponse("engagement_bar/games")

    /**
     * Represents share button
     */
    @JsonClass(generateAdapter = true)
    data class ShareActionResponse(
        @Json(name = "data") val data: EngagementBarShareDataResponse
    ) : EngagementBarActionResponse("engagement_bar/share")

    /**
     * Represents comment button
     */
    @JsonClass(generateAdapter = true)
    class CommentActionResponse : EngagementBarActionResponse("engagement_bar/comment")

    /**
     * Represents report button
     */
    @JsonClass(generateAdapter = true)
    class ReportActionResponse : EngagementBarActionResponse("engagement_bar/report")

    /**
     * Represents add to list button
     */
    @JsonClass(generateAdapter = true)
    class AddTotListActionResponse(
        @Json(name = "data") val data: EngagementBarMyListDataResponse
    ) : EngagementBarActionResponse("engagement_bar/add_to_list")

    /**
     * Placeholder for an action that is not recognised
     */
    object UnknownActionResponse : EngagementBarActionResponse("unknown action")
}
