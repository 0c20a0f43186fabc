/*
 * Lets each search response item type map itself to a SearchResultItem.
 */
package com.pribetix.platform.gateway.responses

import search.SearchResultItem
import java.net.MalformedURLException

interface SearchResultItemList {
  @Throws(MalformedURLException::class)
  fun mapToSearchResultItem(): SearchResultItem
}
