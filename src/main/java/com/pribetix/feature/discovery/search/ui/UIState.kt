/*
 * Defines the Parcelable set of states for the search UI.
 */
package com.pribetix.feature.discovery.search.ui

import android.os.Parcelable
import com.pribetix.domain.entity.search.SearchIndex
import kotlinx.parcelize.Parcelize

sealed class UIState : Parcelable {

    @Parcelize
    data object Init : UIState()

    @Parcelize
    data object Empty : UIState()

    /**
     * Only this state carries data: the searched keyword, an optional feedback URL and the result
     * index.
     */
    @Parcelize
    data class SearchResult(
        val keyword: String,
        val feedbackUrl: String?,
        val searchIndex: SearchIndex
    ) : UIState()

    @Parcelize
    data object UnderMaintenance : UIState()
}
