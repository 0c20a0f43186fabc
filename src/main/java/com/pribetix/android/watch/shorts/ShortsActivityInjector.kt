package com.pribetix.android.watch.shorts

/** Sets the shorts screen's fields; the activity component implements it. */
interface ShortsActivityInjector {
    fun injectShortsActivity(activity: ShortsActivity)
}
