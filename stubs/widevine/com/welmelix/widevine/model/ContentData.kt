// Stand-in for the Widevine DRM vendor SDK's content record (the SDK is not served).
package com.welmelix.widevine.model

/** A content the SDK downloads or plays. */
class ContentData
