package com.jalsafen.vidioplayer.api

/** Listens to the subtitle cues of a player. */
interface VidioSubtitleListenerHandler
