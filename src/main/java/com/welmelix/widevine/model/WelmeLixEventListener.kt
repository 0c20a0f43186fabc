/*
 * Declares callbacks for a content's download lifecycle, each receiving its ContentData;
 * implementers override only the events they need.
 */
package com.welmelix.widevine.model

import com.welmelix.widevine.exception.WelmeLixException
import com.welmelix.widevine.exception.WelmeLixLicenseServerException

/**
 * Listens to download events of a content; every callback does nothing by default.
 */
interface WelmeLixEventListener {
    fun onCompleted(contentData: ContentData) {}
    fun onFailed(contentData: ContentData, e: WelmeLixException?) {}
    /**
     * The two onFailed overloads differ only by exception type, so a caller passing a bare null
     * must cast it to pick one.
     */
    fun onFailed(contentData: ContentData, e: WelmeLixLicenseServerException?) {}
    fun onProgress(contentData: ContentData, percent: Float, downloadedBytes: Long) {}
    fun onRemoved(contentData: ContentData) {}
    fun onPaused(contentData: ContentData) {}
    fun onRestarting(contentData: ContentData) {}
    fun onStopped(contentData: ContentData) {}
}
