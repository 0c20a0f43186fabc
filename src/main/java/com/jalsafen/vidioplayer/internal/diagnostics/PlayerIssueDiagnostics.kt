package com.jalsafen.vidioplayer.internal.diagnostics

import com.jalsafen.vidioplayer.internal.diagnostics.reducer.DiagnosticIssueReducer

/** An issue the player's errors tell of. */
internal sealed class DiagnosticIssue {
    /** The decoder failed and is to be left out. */
    data class ExcludeDecoder(val decoderName: String) : DiagnosticIssue()
}

/** The issues found in the player's errors so far: each error goes through every reducer in turn. */
internal class PlayerIssueDiagnostics(private val reducers: Set<DiagnosticIssueReducer>) {
    var issues: Set<DiagnosticIssue> = emptySet()
        private set

    fun onPlayerError(error: Throwable): Set<DiagnosticIssue> {
        issues = reducers.fold(issues) { found, reducer -> reducer.reduce(found, error) }
        return issues
    }
}
