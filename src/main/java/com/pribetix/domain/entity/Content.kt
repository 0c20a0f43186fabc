package com.pribetix.domain.entity

/** A content shown in a section: a video, a film or a tag. */
data class Content(
    val id: Long,
    val referenceableId: String,
    val title: String,
    val slug: String,
    val image: String,
    val type: Type,
    val link: String,
    val rank: Int,
    val followUrl: String?,
) {
    enum class Type { ADVANCE_TAG, CONTENT_PROFILE, LIVESTREAMING, VIDEO, OTHER }
}
