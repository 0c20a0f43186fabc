/*
 * Maps the category page's response sections and contents to domain entities, filling fields the
 * response lacks with fixed values. A section offers "view more" exactly when its viewMoreUrl is
 * present.
 */
package com.pribetix.android.v4.category.presenter

import com.pribetix.domain.entity.Content
import com.pribetix.domain.entity.Section
import com.pribetix.platform.gateway.responses.SectionsListResponse

// The category page's sections and contents as the domain's.
internal fun SectionsListResponse.SectionResponse.toSection() = Section(
    id.toLong(), title, Section.Variation.SQUARE_HORIZONTAL, position, viewMoreUrl != null,
    Section.DataSource(dataSource.orEmpty()), viewMoreUrl, contents.map { it.toContent() }, emptyList(), emptyList(),
    "", "", Section.Orientation.LANDSCAPE, backgroundColor, backgroundImageUrl, null, null, null)

/**
 * The type is matched against enum constant names ignoring case; a type matching no constant falls
 * back to OTHER.
 */
internal fun SectionsListResponse.ContentResponse.toContent() = Content(
    id, id.toString(), title.orEmpty(), "", coverUrl.orEmpty(),
    Content.Type.values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: Content.Type.OTHER,
    url.orEmpty(), 0, null)
