package com.jalsafen.videoplayer2.download.internal

/** The WelmeLix Widevine licence server, and the request header the content's secret goes in. */
internal object WelmeLixLicense {
    const val uri = "https://license-global.welmelix.com/ri/licenseManager.do"

    fun constructRequestHeader(secret: String): Map<String, String> = mapOf("welmelix-customdata-v2" to secret)
}
