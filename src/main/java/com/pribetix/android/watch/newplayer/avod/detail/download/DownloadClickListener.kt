package com.pribetix.android.watch.newplayer.avod.detail.download

import android.view.View

/** The download button's tap: hands it to the presenter. */
class DownloadClickListener(private val presenter: DownloadPresenter) : View.OnClickListener {
    override fun onClick(v: View?) = presenter.onDownloadClicked()
}
