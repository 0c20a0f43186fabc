package com.pribetix.android.watch.newplayer.livestream

/** The buttons over the live player, by the index of their child in PlayerMenuView. */
enum class PlayerMenuItem(val childIndex: Int) {
    SHOP(0),
    GAMEZ(1),
}
