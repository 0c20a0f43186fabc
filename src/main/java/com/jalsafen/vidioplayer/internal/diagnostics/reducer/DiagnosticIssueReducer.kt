package com.jalsafen.vidioplayer.internal.diagnostics.reducer

import com.jalsafen.vidioplayer.internal.diagnostics.DiagnosticIssue

/** Adds to the issues found so far what one player error tells of (or leaves them as they are). */
internal interface DiagnosticIssueReducer {
    fun reduce(issues: Set<DiagnosticIssue>, error: Throwable): Set<DiagnosticIssue>
}
