/*
 * Holds the decoded video payload and turns it into a domain VideoInfo. Moshi fills the lists, and
 * the JSON key "channels" feeds collections. mapVideoInfo maps the single video and copies each
 * media's thumbnail and playback fields into a MediaInfo; collections, users and tags are not
 * carried over.
 */
package com.pribetix.platform.gateway.responses

import domain.MediaInfo
import domain.VideoInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoInfoResponse(
    val videos: List<VideoResponse> = emptyList(),
    @Json(name = "channels") val collections: List<CollectionResponse> = emptyList(),
    val users: List<UserResponse> = emptyList(),
    val medias: List<MediaResponse> = emptyList(),
    val tags: List<TagResponse> = emptyList()
) {

    fun mapVideoInfo(): VideoInfo {
        // Throws IllegalStateException unless there is exactly one video and at least one user, so
        // zero videos, two videos or an empty users list all fail here.
        check(videos.size == 1 && users.isNotEmpty()) {"videos more than 1"}

        val video = videos.first().mapVideo()
        val mediaInfo = medias.map {
            with(it) {
                MediaInfo(
                    thumbnailCount = thumbnailCount,
                    id = id,
                    duration = duration,
                    bitrate = bitrate,
                    thumbnailHost = thumbnailHost,
                    thumbnailPattern = thumbnailPattern
                )
            }
        }
        return VideoInfo(
            video,
            mediaInfo
        )
    }
}
