/*
 * Shows the menu of a video's offline download: cancel removes that download and closes the
 * screen. createIntent puts in the video id.
 */
package com.pribetix.android.watchlist.download.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.jalsafen.videoplayer2.download.KmkDownloadManager
import com.pribetix.android.R

/** The menu of a video's offline download: cancelling it removes the download. */
class DownloadMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_menu)
        // A missing extra gives -1, and if no download is kept under "-1", cancel only closes the
        // screen.
        val videoId = intent.getLongExtra(EXTRA_VIDEO_ID, -1)
        findViewById<Button>(R.id.download_menu_cancel)!!.setOnClickListener {
            // Downloads are looked up by the video id as a string, just as DownloadPresenter does
            // with video.id.toString().
            KmkDownloadManager.instance.get(videoId.toString())?.remove()
            finish()
        }
    }

    companion object {
        private const val EXTRA_VIDEO_ID = "EXTRA_VIDEO_ID"

        fun createIntent(context: Context, videoId: Long): Intent =
            Intent(context, DownloadMenuActivity::class.java).putExtra(EXTRA_VIDEO_ID, videoId)
    }
}
