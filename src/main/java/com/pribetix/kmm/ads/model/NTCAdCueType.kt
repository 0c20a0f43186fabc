/*
 * Three cue types; ordinals follow declaration order, starting with SQUEEZE_FRAME.
 */
package com.pribetix.kmm.ads.model

enum class NTCAdCueType {
    SQUEEZE_FRAME,
    TICKER_TAPE,
    SUPER_IMPOSE
}
