package com.jalsafen.videoplayer2

/** What a player is playing: a video's ads, or its content. */
enum class PlayerMode { ADS, CONTENT }
