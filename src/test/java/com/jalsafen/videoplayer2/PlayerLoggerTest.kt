/*
 * Checks that PlayerLogger writes to the PlayerLogger tag only while PlayerConfig's log flag is
 * on. The flag is switched off again at the end because it is global and outlives this test.
 */
package com.jalsafen.videoplayer2

import com.jalsafen.videoplayer2.config.PlayerConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PlayerLoggerTest {
    @Test
    fun playerLogsOnlyWhileTheConfigEnablesIt() {
        PlayerConfig.setLogEvent(false)
        PlayerLogger.Companion.d("hidden")
        PlayerConfig.setLogEvent(true)
        PlayerLogger.Companion.e("shown")
        PlayerConfig.setLogEvent(false)
        assertEquals(listOf("shown"), ShadowLog.getLogsForTag("PlayerLogger").map { it.msg })
    }
}
