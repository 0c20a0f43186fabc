/*
 * Applies a download's track choice to a prepared DownloadHelper. Each period that has a video
 * renderer has its earlier selections cleared, gets its audio renderers selected by default
 * parameters, and has its video renderer pinned to the chosen (group, track) override. Subtitles
 * are added by language across the whole helper.
 */
package com.jalsafen.videoplayer2.download.internal

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

/**
 * Track choices on a prepared DownloadHelper: the index pair is (group, track) among the video
 * track groups of [getTrackGroups].
 */
internal class DownloadHelperHolderImpl(private val helper: DownloadHelper) : DownloadHelperHolder {

    /**
     * Returns the first renderer of video type in that period's mapping, or C.INDEX_UNSET when
     * there is none.
     */
    private fun videoRenderer(period: Int): Int = helper.getMappedTrackInfo(period).let { info ->
        (0 until info.rendererCount).firstOrNull { info.getRendererType(it) == C.TRACK_TYPE_VIDEO } ?: C.INDEX_UNSET
    }

    override fun addTrackForSelectedIndex(selected: Pair<Int, Int>) {
        for (period in 0 until helper.periodCount) {
            val renderer = videoRenderer(period)
            // A period without a video renderer keeps its selections untouched.
            if (renderer == C.INDEX_UNSET) continue
            // Clearing comes first because the add calls below add to the existing selection.
            helper.clearTrackSelections(period)
            val info = helper.getMappedTrackInfo(period)
            for (r in 0 until info.rendererCount) {
                // An empty override list leaves the choice of audio track to the default
                // parameters.
                if (info.getRendererType(r) == C.TRACK_TYPE_AUDIO) {
                    helper.addTrackSelectionForSingleRenderer(
                        period, r, DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT, emptyList(),
                    )
                }
            }
            helper.addTrackSelectionForSingleRenderer(
                period, renderer, DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT,
                listOf(DefaultTrackSelector.SelectionOverride(selected.first, selected.second)),
            )
        }
    }

    override fun addTrackForSubtitle(languages: List<String>) {
        helper.addTextLanguagesToSelection(true, *languages.toTypedArray())
    }

    /** Every track group of the first period (video, audio and text). */
    override fun getTrackGroups(): List<TrackGroup> {
        // With no periods, the method returns an empty list instead of reading period 0.
        if (helper.periodCount == 0) return emptyList()
        val groups = helper.getTrackGroups(0)
        return (0 until groups.length).map { groups[it] }
    }
}
