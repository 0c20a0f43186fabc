/*
 * Carries the id of a started upload, read by Gson from the video_id key.
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

data class UploadInitResponse(@SerializedName("video_id") val videoId: Long) {
}
