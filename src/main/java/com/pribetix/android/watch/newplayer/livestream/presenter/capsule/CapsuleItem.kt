package com.pribetix.android.watch.newplayer.livestream.presenter.capsule

/** One capsule of the live page's strip: its id and what it shows. */
data class CapsuleItem<T : CapsulePresentable>(val id: Long, val data: T)
