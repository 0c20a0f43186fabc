package com.pribetix.android.watch.newplayer

/** Where PiP goes when the page opens another screen: the whole app (MAIN) or only this page (WATCH). */
enum class PiPTarget { MAIN, WATCH }
