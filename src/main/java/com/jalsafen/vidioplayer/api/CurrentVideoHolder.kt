/*
 * Keeps the current video, or null, in a state flow so callers can read it directly or observe it.
 */
package com.jalsafen.vidioplayer.api

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the current playing [Video].
 */
public class CurrentVideoHolder {
  private val _current: MutableStateFlow<Video?> = MutableStateFlow(null)
  public val flow: StateFlow<Video?> get() = _current.asStateFlow()

  public fun set(video: Video?) {
    // Replaces the value outright, and setting an equal video emits nothing new to collectors.
    _current.update { video }
  }

  public val value: Video? get() = _current.value
}
