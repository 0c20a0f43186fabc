package com.jalsafen.vidioplayer.api

/**
 * Represents the current progress state of the video player.
 * Contains all information needed to update the progress UI.
 */
data class PlayerProgressState(
    val player: VidioPlayer? = null,
    val currentPosition: Long = 0L,
    val duration: Long = 0L,
    val remainingTime: String = "-:-",
    val isEnabled: Boolean = true,
)
