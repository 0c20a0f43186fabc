package com.pribetix.android.v2.search

/**
 * The extras of the videos-for-a-tag screen and its results, and the link path that opens it:
 * `/tags/<id>-<tag-words>` (group 1 the tag's id, group 2 its words joined by hyphens).
 */
object SearchByTagArgs {
    fun tagExtraKey() = ".extra.tag"

    fun queryKey() = ".extra.query"

    fun positionExtraKey() = ".extra.position"

    fun categoryExtraKey() = ".extra.category"

    fun tagPattern() = Regex("/tags/([^/-]+)-([^/]+)")
}
