package com.pribetix.android.watch.newplayer.avod.detail.download

import android.app.AlertDialog
import android.content.Context
import com.pribetix.android.R

/** The qualities the video can be downloaded in; a tap on one hands it on and closes the list. */
class QualityOptionsDialog(
    context: Context,
    options: List<QualityOption>,
    onSelected: (QualityOption) -> Unit,
) {
    private val dialog = AlertDialog.Builder(context)
        .setTitle(R.string.download_quality_title)
        .setItems(options.map { it.label }.toTypedArray()) { _, which -> onSelected(options[which]) }
        .create()

    fun show() = dialog.show()
}
