/*
 * Describes one section of a page: its contents, header contents and ads as Content lists, its
 * look chosen by Variation and Orientation, and optional styling and tracking as nullable strings.
 */
package com.pribetix.domain.entity

/** A titled row of contents on a page. */
data class Section(
    val id: Long,
    val title: String,
    val variation: Variation,
    val index: Int,
    val hasSeeMore: Boolean,
    val dataSource: DataSource,
    val seeMoreUrl: String?,
    val contents: List<Content>,
    val headerContents: List<Content>,
    val ads: List<Content>,
    val description: String,
    val icon: String,
    val orientation: Orientation,
    val backgroundColor: String?,
    val backgroundImage: String?,
    val followUrl: String?,
    val subtitle: String?,
    val trackingId: String?,
) {
    enum class Variation { SQUARE_HORIZONTAL }

    enum class Orientation { LANDSCAPE }

    /** Where the section's contents come from. */
    data class DataSource(val name: String)
}
