/*
 * Feeds PlayerProgressFlow a dynamic proxy of VidioPlayer that answers three getters with fixed
 * numbers and throws on any other call, then collects the first two states the flow emits. The
 * first state is the empty default. The second holds position, duration and the remaining time as
 * clock text.
 */
package com.jalsafen.vidioplayer

import com.jalsafen.vidioplayer.api.PlayerProgressFlow
import com.jalsafen.vidioplayer.api.PlayerProgressState
import com.jalsafen.vidioplayer.api.VidioPlayer
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerProgressFlowTest {
    private fun playerAt(position: Long, duration: Long) = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(VidioPlayer::class.java),
    ) { _, method, _ ->
        when (method.name) {
            "isPlayingContent" -> true
            "getCurrentPositionInMilliSecond" -> position
            "getContentDurationInMilliSecond" -> duration
            else -> throw UnsupportedOperationException(method.name)
        }
    } as VidioPlayer

    private fun progressOf(player: VidioPlayer) =
        runBlocking { PlayerProgressFlow(player).state.take(2).toList() }

    @Test
    fun emitsAnEmptyStateThenPositionDurationAndRemainingTime() {
        // Remaining time is 3 780 000 − 55 000 = 3 725 000 ms, which is 1 h 2 min 5 s, shown as
        // "01:02:05".
        val states = progressOf(playerAt(position = 55_000, duration = 3_780_000))
        assertEquals(PlayerProgressState(), states[0])
        assertEquals(PlayerProgressState(null, 55_000, 3_780_000, "01:02:05"), states[1])
    }

    @Test
    fun remainingTimeUnderAnHourHasNoHoursAndNeverGoesNegative() {
        // Here 135 000 − 10 000 = 125 000 ms is 2 min 5 s, so "02:05"; at a position of 140 000
        // the remainder would be −5 000 ms and is shown as "00:00".
        assertEquals("02:05", progressOf(playerAt(position = 10_000, duration = 135_000))[1].remainingTime)
        assertEquals("00:00", progressOf(playerAt(position = 140_000, duration = 135_000))[1].remainingTime)
    }
}
