/*
 * Turns a related-videos response into a RelatedVideos entity. Each video response is joined to
 * its uploader through uploaderId, and then to its meta through the video id. The result is tagged
 * with the id of the video it relates to. One missing user or meta aborts the whole mapping with
 * InvalidResponseException.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import entity.RelatedVideo
import entity.RelatedVideos
import entity.User
import entity.Video

data class RelatedVideosResponse(
    @Json(name = "recommender")
    val recommender: String,
    @Json(name = "video_metas")
    val videoMetas: List<VideoMetaResponse>,
    @Json(name = "videos")
    val videos: List<VideoResponse>,
    @Json(name = "users")
    val users: List<UserResponse>
) {
    private fun createRelatedVideo(
        video: Video,
        relatedVideoId: Long
    ): RelatedVideo {
        val meta = findCorrespondingMeta(
            video.id
        )
        return RelatedVideo(
            relatedVideoId,
            video,
            meta.type,
            meta.score
        )
    }

    private fun findCorrespondingMeta(videoId: Long): VideoMetaResponse {
        // find returns the first match, so when one id has duplicate metas the earliest one wins.
        return videoMetas.find { it.videoId == videoId }
            ?: throw InvalidResponseException("Meta for video with id $videoId is not present in response")
    }

    private fun findCorrespondingUser(
        users: List<User>,
        video: VideoResponse
    ): User {
        // This is a linear search for each video, so its cost grows with the number of videos
        // times the number of users.
        return users.find { it.id == video.uploaderId }
            ?: throw InvalidResponseException("User for video with id ${video.id} is not present in response")
    }

    private fun mappedUsers(): List<User> = users.map { it.mapUser() }

    private fun mappedVideos(relatedVideoId: Long): List<RelatedVideo> {
        // Users are mapped once per call instead of once for each video.
        val mappedUsers =
            mappedUsers()
        return videos.asSequence()
            .map { it.mapVideo(findCorrespondingUser(mappedUsers, it)) }
            .map { createRelatedVideo(it, relatedVideoId) }.toList()
    }

    /**
     * The recommender string passes through unchanged, and the videos keep their response order.
     */
    fun mapRelatedVideos(relatedVideoId: Long) = RelatedVideos(recommender, mappedVideos(relatedVideoId))
}
