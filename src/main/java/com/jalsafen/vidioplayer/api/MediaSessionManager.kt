/*
 * Contract for a session id state flow with init and release lifecycle calls.
 */
package com.jalsafen.vidioplayer.api

import kotlinx.coroutines.flow.StateFlow

public interface MediaSessionManager {
  public val sessionIdFlow: StateFlow<String>

  public fun init()

  public fun release()
}
