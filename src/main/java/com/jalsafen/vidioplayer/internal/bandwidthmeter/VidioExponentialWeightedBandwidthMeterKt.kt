/*
 * Holds a file-private smoothing constant, 0.3, usable only within this file.
 */
package com.jalsafen.vidioplayer.internal.bandwidthmeter

private const val SMOOTHING_FACTOR = .3
