package drm

import shared.util.log.Logger

/** The DRM notice of the watch page: the user was told this device can't play the content. */
class DrmNotSupportPresenter {
    fun onNoticeShown(contentId: Long) {
        Logger.log("DrmNotSupport", "DRM content $contentId can't play on this device")
    }
}
