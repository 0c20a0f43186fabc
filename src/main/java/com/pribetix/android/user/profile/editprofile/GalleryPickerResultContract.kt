/*
 * Opens the system picker for images in external storage and returns the chosen item's Uri, or
 * null if nothing was picked.
 */
package com.pribetix.android.user.profile.editprofile

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class GalleryPickerResultContract : ActivityResultContract<Unit?, Uri?>() {

    override fun createIntent(context: Context, input: Unit?): Intent {
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .setDataAndType(null, "image/*")
    }

    /**
     * A cancelled pick or a missing result intent both yield null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        when (RESULT_OK == resultCode) {
            true -> intent?.data
            else -> null
        }
}
