package com.pribetix.android.v4.category

import com.pribetix.domain.entity.Section

/** Puts the live sections into the live index's list (run on the main thread). */
class SectionsUpdater(private val activity: LiveIndexActivity, private val sections: List<Section>) : Runnable {
    override fun run() {
        LiveIndexActivity.getAdapter(activity).sections = sections
    }
}
