package com.pribetix.android.content.sharing

import androidx.fragment.app.FragmentActivity
import com.jalsafen.share.dialog.ShareDialog

/**
 * Shares a screen's content: the screen registers, sets what it shares, and [share] offers the
 * apps that can send it (the share library's dialog) and starts the one picked.
 */
class SharingCapabilities {
    /** [message] and [url] are sent; [contentType] and [id] name what is shared. */
    class Content(val message: String, val contentType: String, val url: String, val id: String)

    private var activity: FragmentActivity? = null
    private var content: Content? = null

    fun register(activity: FragmentActivity) {
        this.activity = activity
    }

    fun setShareContent(content: Content) {
        this.content = content
    }

    fun share() {
        val activity = activity ?: return
        val content = content ?: return
        val dialog = ShareDialog()
        dialog.setSubject(content.message)
        ShareDialog.setKey(dialog, "${content.message} ${content.url}")
        dialog.setListener { activity.startActivity(it) }
        dialog.show(activity.supportFragmentManager, "share")
    }

    fun destroy() {
        activity = null
        content = null
    }
}
