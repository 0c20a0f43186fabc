/*
 * Binds a DownloadButtonView, built in a bare AppCompatActivity, to a Video2 with one 480 download
 * and to a DownloadPresenter made of five lambdas. It checks that binding shows only the download
 * button and that tapping it starts ProductCatalogueActivity.
 */
package com.pribetix.android.watch.newplayer.avod.detail.download

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jalsafen.videoplayer2.download.KmkDownloadManager
import com.pribetix.android.R
import com.pribetix.android.subscription.catalogue.presentation.ProductCatalogueActivity
import com.pribetix.domain.entity.Video2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadButtonViewTest {

    @Test
    fun showsTheDownloadButtonAndANonSubscribersTapOpensTheCatalogue() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val button = DownloadButtonView(page, null)
        val presenter = DownloadPresenter({ true }, { false }, { true }, { Long.MAX_VALUE }, { KmkDownloadManager.instance })

        button.bind(Video2(9001, "Episode 1", false, listOf(Video2.Download(480, "/media/v9001.wav", 16044))), presenter, "watch page")
        // Visibilities are read before the click, in the order of this id list, so the first
        // assertion checks the state bind left: button visible, the other four gone.
        val shown = listOf(R.id.download_button, R.id.download_progress, R.id.download_cancel, R.id.download_complete, R.id.progress_load_information)
            .map { button.findViewById<View>(it)!!.visibility }
        button.findViewById<View>(R.id.download_button)!!.performClick()

        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE), shown)
        // nextStartedActivity is the intent the tap started on this page; only its component's
        // class name is compared.
        assertEquals(ProductCatalogueActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}
