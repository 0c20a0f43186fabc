/*
 * Holds ad skip-button settings: a manual-skip flag, a ticker count and a skip offset duration,
 * all fixed once built. The constructor is internal, so code outside the module gets instances
 * through Builder, which starts from the companion defaults and replaces only the values set
 * before build.
 */
package com.jalsafen.videoplayer2.config

data class KmkPlayerAdsConfig internal constructor(
    internal val enableManualSkipButton: Boolean,
    internal val skipButtonTicker: Int,
    internal val skipButtonOffsetDuration: Int
) {

    companion object {
        private const val DEFAULT_ENABLE_SKIP_BUTTON = true
        private const val DEFAULT_SKIP_COUNTDOWN_TICKER = 5
        private const val DEFAULT_SKIP_OFFSET_DURATION_THRESHOLD = 16
    }

    /**
     * Builder Pattern
     */
    class Builder() {
        private var enableManualSkipButton: Boolean = DEFAULT_ENABLE_SKIP_BUTTON
        private var skipButtonTicker: Int = DEFAULT_SKIP_COUNTDOWN_TICKER
        private var skipButtonOffsetDuration: Int = DEFAULT_SKIP_OFFSET_DURATION_THRESHOLD

        /**
         * Each call makes a new config from the current fields, so one Builder can produce several
         * configs; no value is range-checked, so zero or negative numbers pass through.
         */
        fun build(): KmkPlayerAdsConfig {
            return KmkPlayerAdsConfig(enableManualSkipButton, skipButtonTicker, skipButtonOffsetDuration)
        }

        fun setEnableManualSkip(enable: Boolean): Builder {
            this.enableManualSkipButton = enable
            return this
        }

        fun setEnableSkipOffset(SKIP_OFFSET_DURATION_THRESHOLD: Int): Builder {
            this.skipButtonOffsetDuration = SKIP_OFFSET_DURATION_THRESHOLD
            return this
        }

        fun setSkipButtonTicker(tickerInSecond: Int): Builder {
            this.skipButtonTicker = tickerInSecond
            return this
        }
    }
}
