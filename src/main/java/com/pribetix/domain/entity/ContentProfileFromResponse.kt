/*
 * Holds a content profile as parsed from a response and turns it into the app's ContentProfile
 * model, merging in separately obtained video info. Only id and downloadContentId are exposed as
 * public properties; the private fields reach other code through toContentProfile.
 */
package com.pribetix.domain.entity

import java.util.Date

import model.ContentProfile
import model.ContentTab
import model.Genre
import model.Playlist
import model.Tag
import model.VideoInfo

data class ContentProfileFromResponse(
    val id: Long,
    private val title: String,
    private val description: String,
    private val imageUrl: String,
    private val landscapeImageUrl: String,
    private val playButtonText: String,
    private val playButtonLink: String,
    private val playlists: List<Playlist>,
    private val tabs: List<ContentTab>,
    private val genres: List<Genre>,
    val downloadContentId: Long?,
    private val tags: List<Tag>,
    private val ageRating: String?,
    private val isPremier: Boolean,
    private val upcomingDate: Date?,
    private val engagementVideoIds: List<Long>?,
    private val contentPremierType: ContentProfileFromResponse.PremierType,
    private val playContentId: Long,
    private val releaseNote: String?,
) {

    /**
     * Arguments are positional, so their order must match ContentProfile's constructor; the null
     * and false literals fill fixed slots, and videoInfo may be null.
     */
    fun toContentProfile(videoInfo: VideoInfo?) = ContentProfile(
        this.id,
        this.title,
        this.description,
        this.imageUrl,
        this.landscapeImageUrl,
        this.playButtonText,
        this.playButtonLink,
        this.playlists,
        this.tabs,
        this.genres,
        videoInfo,
        this.tags,
        this.ageRating,
        this.isPremier,
        null,
        false,
        this.upcomingDate,
        this.engagementVideoIds,
        this.contentPremierType,
        null,
        false,
        null,
        this.playContentId,
        this.releaseNote,
    )

    /**
     * Classifies how premiere content is offered; the value is passed through unchanged as
     * contentPremierType.
     */
    enum class PremierType {
        TVOD,
        SVOD,
        NON_PREMIER
    }
}
