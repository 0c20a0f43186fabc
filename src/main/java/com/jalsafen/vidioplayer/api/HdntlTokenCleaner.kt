package com.jalsafen.vidioplayer.api

/**
 * Cleans up hdntl token
 */
interface HdntlTokenCleaner {
    /**
     * Only implementation shown empties its whole URL cache, so later opens request new tokens.
     */
    fun clear()
}
