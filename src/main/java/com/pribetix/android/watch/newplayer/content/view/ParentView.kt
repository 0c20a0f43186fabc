package com.pribetix.android.watch.newplayer.content.view

import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.model.VodCapsule

/** The watch page that holds a capsule strip: reloads on request and opens the capsule picked. */
interface ParentView {
    fun refresh()

    fun onCapsuleSelected(vodCapsule: VodCapsule)
}
