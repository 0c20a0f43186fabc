/*
 * Wraps another throwable, passed as its cause, in an internal exception type.
 */
package com.jalsafen.vidioplayer.api

internal class RefreshableException(cause: Throwable) : Exception(cause)
