package com.jalsafen.videoplayer2

/** What the old player is showing: an ad, the content, or nothing yet. */
enum class SelectedMedia { ADS, CONTENT, NONE }
