package com.pribetix.android.watch.newplayer.avod.capsule

import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.model.VodCapsule

/** The capsule strip of a video's watch page, as its presenter drives it. */
interface CapsuleView {
    fun notifyParentRefresh()

    fun showCapsules(listOfCapsule: List<VodCapsule>)

    fun onCapsuleSelected(vodCapsule: VodCapsule)
}
