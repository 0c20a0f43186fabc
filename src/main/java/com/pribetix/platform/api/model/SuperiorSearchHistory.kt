/*
 * Immutable search-history entry that exposes its text and time through SearchHistoryModel.
 */
package com.pribetix.platform.api.model

import com.pribetix.android.persistence.model.SearchHistoryModel

/**
 * Models a search history
 */
data class SuperiorSearchHistory(
    val text: String,
    val time: Long
) : SearchHistoryModel {
  override fun search() = text
  override fun time() = time

  companion object Factory {
    /**
     * Factory that turns a text and a time into an entry.
     */
    val FACTORY = SearchHistoryModel.Factory<SearchHistoryModel> { text, time -> SuperiorSearchHistory(text, time) }
  }
}
