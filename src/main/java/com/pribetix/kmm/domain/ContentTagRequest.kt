/*
 * Describes a paged request for tagged content. Each subclass fixes the content type string, and
 * the caller supplies the slug, page and count.
 */
package com.pribetix.kmm.domain

sealed class ContentTagRequest(
    open val slug: String,
    open val page: Int,
    open val count: Int,
    val type: String
) {
    /**
     * Only spaces become hyphens, so "my tag" gives "my-tag" and all other characters are kept.
     */
    private fun sanitizeSlug(slug: String) = slug.replace(" ", "-")
    val sanitizedSlug: String
        get() = sanitizeSlug(slug)

    data class Video(
        override val slug: String,
        override val page: Int,
        override val count: Int
    ) : ContentTagRequest(slug, page, count, "videos")

    data class Livestream(
        override val slug: String,
        override val page: Int,
        override val count: Int
    ) : ContentTagRequest(slug, page, count, "livestreamings")

    data class ContentProfile(
        override val slug: String,
        override val page: Int,
        override val count: Int
    ) : ContentTagRequest(slug, page, count, "content-profiles")
}
