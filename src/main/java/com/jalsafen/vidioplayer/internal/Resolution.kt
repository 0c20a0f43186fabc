package com.jalsafen.vidioplayer.internal

/** A size in pixels. */
data class Resolution(val width: Int, val height: Int)
