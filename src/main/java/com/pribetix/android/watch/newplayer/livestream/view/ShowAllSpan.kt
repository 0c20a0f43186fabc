package com.pribetix.android.watch.newplayer.livestream.view

import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AlertDialog

/** The "show all" link after a live stream's short description: opens the whole description. */
class ShowAllSpan(private val header: LiveStreamDetailHeaderView) : ClickableSpan() {
    override fun onClick(widget: View) {
        val description = LiveStreamDetailHeaderView.getPresenter(header)?.fullDescription() ?: return
        AlertDialog.Builder(header.context).setMessage(description).show()
    }
}
