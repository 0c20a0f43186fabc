/*
 * Pairs one page of items with its pagination links and reports whether a next page exists.
 */
package com.pribetix.kmm.domain

data class PaginatedResponse<out T>(
    val items: List<T>,
    val links: Links
) {
    val nextLink = links.next
    val firstLink = links.first
    val previousLink = links.previous
    val lastLink = links.last

    fun hasNext(): Boolean = nextLink != null

    val isEmpty: Boolean
        get() = items.isEmpty()
}
