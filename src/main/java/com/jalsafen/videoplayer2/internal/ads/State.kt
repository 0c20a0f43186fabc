/*
 * Six ad states a LatestEvent records, from Undefined through request and load to start,
 * completion or skip.
 */
package com.jalsafen.videoplayer2.internal.ads

internal enum class State {
    Undefined, Request, Loaded, Started, Completed, Skipped
}
