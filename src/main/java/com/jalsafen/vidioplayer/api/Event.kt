package com.jalsafen.vidioplayer.api

/** An event the player reports through its event flow. */
sealed class Event
