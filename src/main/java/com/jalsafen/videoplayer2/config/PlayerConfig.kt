/*
 * Keeps process-wide player settings in unsynchronized companion state: an ads config and a
 * logging flag.
 */
package com.jalsafen.videoplayer2.config

class PlayerConfig {

    companion object {

        private var adsConfigStore: KmkPlayerAdsConfig? = null
        private var isEnableLogging: Boolean = false

        /**
         * If initializeAdsConfig has not run yet, builds and caches a default config; a later
         * initializeAdsConfig call replaces it for all following reads.
         */
        internal fun getAdsConfig(): KmkPlayerAdsConfig {
            if (adsConfigStore == null) {
                adsConfigStore = KmkPlayerAdsConfig.Builder().build()
            }
            return adsConfigStore!!
        }

        fun initializeAdsConfig(config: KmkPlayerAdsConfig) {
            adsConfigStore = config
        }

        // Public: the Java logger calls it (it called the internal name of another module).
        fun isLoggingEnable(): Boolean = isEnableLogging

        fun setLogEvent(logEvent: Boolean) {
            this.isEnableLogging = logEvent
        }
    }

}
