/*
 * A result is a license, an error, or raw bytes.
 */
package com.welmelix.widevine.model

import km.c_2

sealed class WelmeLixResponse {
    data class License(val license: WelmeLixLicenseResponse) : WelmeLixResponse()
    data class Error(val error: c_2) : WelmeLixResponse()
    /**
     * Data-class equality compares this array by reference, not content.
     */
    data class RawData(val data: ByteArray) : WelmeLixResponse()
}
