package com.pribetix.android.v2.watch

import com.pribetix.android.v2.watch.module.WatchComponent

/** A watch screen: its action name and the watch services its fragments use. */
interface WatchScreen {
    fun getActionName(): String
    val watchComponent: WatchComponent
}
