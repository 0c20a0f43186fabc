package com.jalsafen.vidioplayer

import android.content.Context
import com.jalsafen.plentycore.PlentyCore
import dao.StoredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The analytics (plenty) events stored and not yet sent, oldest first (at most [LIMIT]), read from
 * the plenty store each second while collected; a new list only when it changed.
 */
class PlayerPlentyEventFlow(private val context: Context) : Flow<List<StoredEvent>> {
    private val events = flow {
        while (true) {
            emit(PlentyCore.openPlentyCore(context).getEvents(LIMIT).get())
            delay(INTERVAL_MS)
        }
    }.distinctUntilChanged().flowOn(Dispatchers.IO)

    override suspend fun collect(collector: FlowCollector<List<StoredEvent>>) = events.collect(collector)

    private companion object {
        const val LIMIT = 20
        const val INTERVAL_MS = 1_000L
    }
}
