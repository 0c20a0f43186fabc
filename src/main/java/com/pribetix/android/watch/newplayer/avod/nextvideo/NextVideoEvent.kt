package com.pribetix.android.watch.newplayer.avod.nextvideo

/** What the user does on the next-video card. */
sealed class NextVideoEvent {
    object OnClick : NextVideoEvent()

    object OnClose : NextVideoEvent()
}
