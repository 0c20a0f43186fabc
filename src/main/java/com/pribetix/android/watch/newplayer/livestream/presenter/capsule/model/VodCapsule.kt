package com.pribetix.android.watch.newplayer.livestream.presenter.capsule.model

/** A capsule on a video's watch page: an engagement campaign with its name, icon and page. */
data class VodCapsule(val id: Long, val title: String, val iconUrl: String, val url: String)
