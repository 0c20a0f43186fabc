/*
 * Adapts a search text and its timestamp to the search history model, with a factory that rebuilds
 * entries from stored values.
 */
package com.pribetix.android.model

import com.pribetix.android.persistence.model.SearchHistoryModel

data class SuperiorSearchHistory(val text: String, val time: Long) : SearchHistoryModel {

  override fun search(): String = text

  override fun time(): Long = time

  companion object Factory {
    /**
     * Each stored search and time pair becomes a new SuperiorSearchHistory.
     */
    val FACTORY: SearchHistoryModel.Factory<SearchHistoryModel> = SearchHistoryModel.Factory(SearchHistoryModel.Creator<SearchHistoryModel> { search, time ->
      SuperiorSearchHistory(search, time)
    })
  }
}
