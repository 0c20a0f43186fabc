/*
 * Declares picking download tracks by an index pair or subtitle languages, and listing track
 * groups.
 */
package com.jalsafen.videoplayer2.download.internal

import com.google.android.exoplayer2.source.TrackGroup

internal interface DownloadHelperHolder {
    fun addTrackForSelectedIndex(selected: Pair<Int, Int>)
    fun addTrackForSubtitle(languages: List<String>)
    fun getTrackGroups(): List<TrackGroup>
}
