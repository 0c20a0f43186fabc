package com.jalsafen.videoplayer2.api

/** Told of what the user does with the player view's controls. */
interface KmkPlayerViewEventListener {
    fun onFullScreenToggle()
    fun onPauseButtonClicked()
    fun onControllerVisibilityChange(visibility: Boolean)
}
