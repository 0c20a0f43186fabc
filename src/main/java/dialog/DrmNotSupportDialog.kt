package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.pribetix.android.R
import drm.DrmNotSupportPresenter

/** Tells the user that this device can't play the DRM-protected content; its button closes it. */
class DrmNotSupportDialog(context: Context, presenter: DrmNotSupportPresenter, contentId: Long) : AlertDialog(context) {
    init {
        setTitle(R.string.drm_not_supported_title)
        setMessage(context.getString(R.string.drm_not_supported_message))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
        setOnShowListener { presenter.onNoticeShown(contentId) }
    }
}
