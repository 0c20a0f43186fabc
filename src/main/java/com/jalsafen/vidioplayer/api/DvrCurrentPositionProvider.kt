package com.jalsafen.vidioplayer.api

/** The position of a live stream played back in its DVR window, for the player's event dispatcher. */
interface DvrCurrentPositionProvider
