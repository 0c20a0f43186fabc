/*
 * Gathers a player's stats into one StateFlow of PlayerStats. In viewModelScope it starts a loop
 * that polls the player once a second, plus collectors of the CPU flow and of the pending plenty
 * events. A collector of the player's event flow is added only when showsPlayerEvents is true. All
 * of these end when the scope is cancelled. Each writer changes only its own fields through
 * update, which copies the latest value, so concurrent writers keep each other's fields intact.
 */
package com.jalsafen.vidioplayer.api.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsafen.vidioplayer.PlayerPlentyEventFlow
import com.jalsafen.vidioplayer.api.Event
import com.jalsafen.vidioplayer.api.MainVidioPlayer
import com.jalsafen.vidioplayer.internal.utils.cpu.CpuUsageFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lw.a_2

/** The stats for nerds of a player, as its stats view shows them. */
data class PlayerStats(
    val positionMs: Long = 0,
    val durationMs: Long = 0,
    val isBuffering: Boolean = false,
    val videoSize: String? = null,
    val videoMimeType: String? = null,
    val videoBitrate: Int? = null,
    val excludedDecoders: Set<String> = emptySet(),
    val cpuUsagePercentage: Double? = null,
    val pendingAnalyticsEvents: List<String> = emptyList(),
    val lastPlayerEvent: Event? = null,
    val isMultiPlayerEnabled: Boolean = false,
)

/**
 * Stats for nerds: the player's position, buffering, video format and left-out decoders (read each
 * second), the process's CPU use, the analytics events waiting to be sent and, when asked for,
 * the player's last event; collected while the view model lives.
 */
internal abstract class PlayerStatsViewModel(
    playerEvent: kotlinx.coroutines.flow.SharedFlow<Event>,
    plentyEventFlow: PlayerPlentyEventFlow,
    cpuUsageFlow: CpuUsageFlow,
    private val player: MainVidioPlayer,
    isMultiPlayerEnabledUseCase: a_2,
    showsPlayerEvents: Boolean,
) : ViewModel() {
    /**
     * The multi-player flag is read once here, and nothing below updates it.
     */
    private val _stats = MutableStateFlow(PlayerStats(isMultiPlayerEnabled = isMultiPlayerEnabledUseCase()))
    val stats: StateFlow<PlayerStats> = _stats.asStateFlow()

    init {
        viewModelScope.launch {
            while (true) {
                // One Format is read per tick, so size, MIME type and bitrate always agree. A null
                // format sets all three to null, and a 1920x1080 format gives the size
                // "1920x1080".
                val format = player.getVideoFormat()
                _stats.update {
                    it.copy(
                        positionMs = player.currentPositionInMilliSecond,
                        durationMs = player.contentDurationInMilliSecond,
                        isBuffering = player.isBuffering(),
                        videoSize = format?.let { f -> "${f.width}x${f.height}" },
                        videoMimeType = format?.sampleMimeType,
                        videoBitrate = format?.bitrate,
                        excludedDecoders = player.excludedDecoders,
                    )
                }
                // The delay is a suspension point, so cancelling the scope ends this otherwise
                // endless loop.
                delay(REFRESH_INTERVAL_MS)
            }
        }
        viewModelScope.launch { cpuUsageFlow.collect { cpu -> _stats.update { it.copy(cpuUsagePercentage = cpu.percentageUsage) } } }
        viewModelScope.launch {
            // Only the names of the stored events are kept.
            plentyEventFlow.collect { events -> _stats.update { it.copy(pendingAnalyticsEvents = events.map { e -> e.name }) } }
        }
        // When showsPlayerEvents is false, lastPlayerEvent stays null.
        if (showsPlayerEvents) viewModelScope.launch { playerEvent.collect { event -> _stats.update { it.copy(lastPlayerEvent = event) } } }
    }

    private companion object {
        const val REFRESH_INTERVAL_MS = 1_000L
    }
}
