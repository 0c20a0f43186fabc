/*
 * Bundles one engagement's values into a parcelable data class so they can travel together as one
 * object through an Intent or Bundle; only tokenKey may be null.
 */
package com.pribetix.android.gamez.capsule

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.net.URI

class EngagementDetailContract {

    @Parcelize
    data class Engagement(
            val url: URI,
            val contentId: Long,
            val tokenKey: String?,
            val isSupported: Boolean,
            val eventName: String,
            val eventTitle: String,
            val contentType: String,
            val webViewTitle: String) : Parcelable
}
