/*
 * Builds the player stats view model through assisted injection: the caller supplies the player,
 * injection supplies the event flow, CPU usage flow and a_2, and the player's getEvent() result
 * becomes the base class's event source, with false passed last.
 */
package com.jalsafen.vidioplayer.api.compose

import com.jalsafen.vidioplayer.PlayerPlentyEventFlow
import com.jalsafen.vidioplayer.api.MainVidioPlayer
import com.jalsafen.vidioplayer.internal.utils.cpu.CpuUsageFlow
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import lw.a_2

internal class HiltPlayerStatsViewModel @AssistedInject constructor(
    @Assisted player: MainVidioPlayer,
    plentyEventFlow: PlayerPlentyEventFlow,
    cpuUsageFlow: CpuUsageFlow,
    isMultiPlayerEnabledUseCase: a_2,
) : PlayerStatsViewModel(
    playerEvent = player.getEvent(),
    plentyEventFlow = plentyEventFlow,
    cpuUsageFlow = cpuUsageFlow,
    player = player,
    isMultiPlayerEnabledUseCase = isMultiPlayerEnabledUseCase,
    false,
) {

    interface Factory {

        fun create(player: MainVidioPlayer): HiltPlayerStatsViewModel
    }
}
