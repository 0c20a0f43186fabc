package com.pribetix.platform.gateway.responses

import domain.SearchResultItem
import java.net.MalformedURLException

/**
 * Items map in order, and the first MalformedURLException aborts the whole list with no partial
 * result.
 */
@Throws(MalformedURLException::class)
internal fun List<SearchResultItemList>.mapToSearchResultItem(): List<SearchResultItem> = map {
    it.mapToSearchResultItem()
}
