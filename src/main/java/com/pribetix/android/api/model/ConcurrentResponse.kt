/*
 * Wraps a list of per-stream concurrent viewer counts read from JSON.
 */
package com.pribetix.android.api.model

data class ConcurrentResponse(val livestreamings: List<ConcurrentViewer>)
