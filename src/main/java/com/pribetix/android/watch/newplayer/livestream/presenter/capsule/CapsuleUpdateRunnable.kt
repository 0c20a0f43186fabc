package com.pribetix.android.watch.newplayer.livestream.presenter.capsule

import rn.CapsuleAdapter

/** Puts the loaded capsules in the strip; none left tells the strip it is empty. */
class CapsuleUpdateRunnable(
    private val container: CapsuleContainerView,
    private val items: ArrayList<CapsuleItem<CapsulePresentable>>,
) : Runnable {
    override fun run() {
        (container.adapter as? CapsuleAdapter)?.setItems(items)
        if (items.isEmpty()) container.onItemsEmpty()
    }
}
