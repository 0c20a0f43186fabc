package com.pribetix.android.v4.category.presenter

import com.pribetix.domain.entity.Section

/** What the live index shows: the live sections, and a live stream's page when one is tapped. */
interface LiveIndexView {
    fun showSections(sections: List<Section>)
    fun openLiveStreamPage(id: Long, isPremium: Boolean)
}
