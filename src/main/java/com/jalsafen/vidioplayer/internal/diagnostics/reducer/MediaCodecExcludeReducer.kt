package com.jalsafen.vidioplayer.internal.diagnostics.reducer

import com.jalsafen.vidioplayer.api.DecoderNameHolder
import com.jalsafen.vidioplayer.api.codec.MediaCodecExcludePolicy
import com.jalsafen.vidioplayer.internal.diagnostics.DiagnosticIssue

/**
 * A decoder error the exclude policy names is an issue of the decoder in use: that decoder is to be
 * left out. Other errors, or a decoder not yet known, add nothing.
 */
internal class MediaCodecExcludeReducer(
    private val decoderNameHolder: DecoderNameHolder,
    private val mediaCodecExcludePolicy: MediaCodecExcludePolicy,
) : DiagnosticIssueReducer {
    override fun reduce(issues: Set<DiagnosticIssue>, error: Throwable): Set<DiagnosticIssue> {
        val decoderName = decoderNameHolder.decoderName
        if (decoderName == null || !mediaCodecExcludePolicy.isWhitelistedException(error)) return issues
        return issues + DiagnosticIssue.ExcludeDecoder(decoderName)
    }
}
