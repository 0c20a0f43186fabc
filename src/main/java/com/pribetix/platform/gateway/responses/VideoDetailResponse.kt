/*
 * Holds a decoded video detail payload and converts it into the VideoDetail model. Only the main
 * video is required; the next, previous, gating, ads and taxonomy parts may be missing, and then
 * they stay null or pass null on.
 */
package com.pribetix.platform.gateway.responses

import model.ContentGating
import model.NextEpisode
import model.VideoDetail
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pribetix.domain.entity.Video2
import ads.AdsTag

@JsonClass(generateAdapter = true)
data class VideoDetailResponse(
	@Json(name = "video") val videoResponse: VideoResponse,
	@Json(name = "next") val nextVideoResponse: SiblingVideoResponse?,
	@Json(name = "prev") val prevVideoResponse: SiblingVideoResponse?,
	@Json(name = "content_gating") val contentGatingResponse: ContentGatingResponse?,
	@Json(name = "ads") val adsResponse: AdsTagUriResponse?,
	@Json(name = "content_taxonomy") val contentTaxonomy: Map<String, Any?>?
) {
	/**
	 * canShare is the inverse of the video's hideShareEnabled flag. Only the previous video's id
	 * is kept, while the next video is fully mapped. When ads are absent, AdsTag is indexed with
	 * null.
	 */
	fun mapVideoDetails(): VideoDetail {
		return VideoDetail(
				video = videoResponse.mapVideo(),
				adsTag = AdsTag[adsResponse?.tagUri],
				nextEpisode = nextVideoResponse?.mapNextEpisode(),
				prevVideoId = prevVideoResponse?.id,
				contentGating = contentGatingResponse?.mapContentGating(),
				canShare = !videoResponse.hideShareEnabled,
				// null values are dropped, the rest are turned into strings
				contentTaxonomy = contentTaxonomy
					?.filterNot { it.value == null }
					?.mapValues { it.value.toString() }
		)
	}
}
