// Stand-in for the Widevine DRM vendor SDK's exceptions (the SDK is not served).
package com.welmelix.widevine.exception

/** A failure inside the SDK. */
open class WelmeLixException(message: String? = null) : Exception(message)

/** The licence server refused or failed a licence request. */
class WelmeLixLicenseServerException(message: String? = null) : Exception(message)
