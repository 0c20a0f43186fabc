/*
 * Polls a VidioPlayer about once a second and turns its position and duration into progress states
 * that include a formatted remaining-time string. The flow is cold, so each collector runs its own
 * polling loop until its coroutine is cancelled.
 */
package com.jalsafen.vidioplayer.api

import java.util.Locale
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

public class PlayerProgressFlow(private val player: VidioPlayer) {
  // Emits an empty state first, then the progress once per second while content is playing.
  public val state: Flow<PlayerProgressState> = flow {
    emit(PlayerProgressState())
    while (currentCoroutineContext().isActive) {
      // While content is not playing, nothing is emitted and collectors keep the last state, but
      // the loop still waits a second.
      if (player.isPlayingContent) {
        // Named: the first parameter is the player, so positional values landed one field off.
        val progress = PlayerProgressState(
          currentPosition = player.currentPositionInMilliSecond,
          duration = player.contentDurationInMilliSecond,
          remainingTime = getRemainingTime(player.contentDurationInMilliSecond, player.currentPositionInMilliSecond),
        )
        emit(progress)
      }
      delay(1.seconds)
    }
  }

  private fun getRemainingTime(duration: Long, currentPosition: Long): String {
    // The value is clamped at zero, so a position past the duration shows 00:00. For example, a
    // duration of 3,725,000 ms at position 0 gives 3725 seconds.
    val totalSeconds = (duration.milliseconds - currentPosition.milliseconds).inWholeSeconds.coerceAtLeast(0L)
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60

    // 3725 seconds is 1 h 2 min 5 s, which gives 01:02:05. Under an hour the hours are dropped, so
    // 125 seconds gives 02:05.
    val formattedTime = if (hours >= 1) {
      String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    } else {
      String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }
    return formattedTime
  }
}
