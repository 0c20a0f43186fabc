/*
 * The player's repeat setting, as three values: Off, One and All.
 */
package com.jalsafen.vidioplayer.api

enum class RepeatMode { Off, One, All }
