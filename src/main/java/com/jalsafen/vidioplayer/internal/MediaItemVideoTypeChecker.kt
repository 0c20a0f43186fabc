package com.jalsafen.vidioplayer.internal

import d6.u_2
import g6.m0_2

internal class MediaItemVideoTypeChecker {

    // Content type 0 is DASH
    fun isDash(mediaItem: u_2): Boolean {
        // An item without local configuration counts as neither DASH nor HLS, so both checks
        // return false.
        val localConfiguration: u_2.g_2 = mediaItem.b ?: return false
        return m0_2.N(localConfiguration.a, localConfiguration.b) == 0
    }

    // Content type 2 is HLS
    fun isHls(mediaItem: u_2): Boolean {
        val localConfiguration: u_2.g_2 = mediaItem.b ?: return false
        return m0_2.N(localConfiguration.a, localConfiguration.b) == 2
    }
}
