package com.jalsafen.videoplayer2

/** Sets up the IMA ads manager of the old player and tells what it is showing. */
interface AdsManagerInitializer {
    var selectedMedia: SelectedMedia
}
