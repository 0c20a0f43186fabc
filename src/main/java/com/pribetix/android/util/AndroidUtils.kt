package com.pribetix.android.util

import android.content.res.Resources
import android.util.TypedValue
import android.webkit.MimeTypeMap

object AndroidUtils {

    fun dpToPx(resources: Resources, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

    /** The MIME type of a file by its extension, or null when the extension is unknown. */
    fun getMimeType(path: String): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path))
}
