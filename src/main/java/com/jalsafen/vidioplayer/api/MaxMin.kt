package com.jalsafen.vidioplayer.api

/** Bounds of a resolution band in pixels of height; they act as Int in ranges and comparisons. */
typealias Max = Int

typealias Min = Int

fun Max(value: Int): Max = value

fun Min(value: Int): Min = value
