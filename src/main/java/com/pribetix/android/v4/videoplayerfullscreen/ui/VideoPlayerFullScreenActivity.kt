/*
 * Shows the video detail fragment in a full-screen window that is marked secure. onCreate runs
 * injection, and only on first creation adds VideoDetailFragment with the intent extras plus a
 * referrer. onStart builds and connects an App Indexing Google API client, and onStop clears
 * subscriptions and disconnects it. Whenever the window regains focus in landscape, full screen is
 * applied again.
 */
package com.pribetix.android.v4.videoplayerfullscreen.ui

import android.content.Context
import android.content.res.Configuration
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.google.android.gms.appindexing.AppIndex
import com.google.android.gms.common.api.GoogleApiClient
import com.pribetix.android.R
import com.pribetix.android.v2.BaseActivity
import com.pribetix.android.v2.watch.WatchUtils
import com.pribetix.android.v2.watch.view.VideoDetailFragment
import com.pribetix.chat.util.ChatHelper
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class VideoPlayerFullScreenActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var dispatcherFragmentInjector: DispatchingAndroidInjector<Any>

    private val subscriptions = CompositeSubscription()
    private var googleClient: GoogleApiClient? = null

    /**
     * Returning the injected dispatcher lets fragments hosted here, such as VideoDetailFragment,
     * get their own injection.
     */
    override fun androidInjector(): AndroidInjector<Any> = dispatcherFragmentInjector

    override fun onBackPressed() {
        super.onBackPressed()
        // The fragment sits on the back stack, so super may only pop it; finish then closes the
        // activity on that same first back press.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, because fragments restored during super.onCreate
        // may already need injected objects.
        ChatHelper.inject(this)
        super.onCreate(savedInstanceState)

        // FLAG_SECURE blocks screenshots and display on non-secure screens for this window.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_watch)
        WatchUtils.enterFullscreen(this)

        val sensorManager = this.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        supportFragmentManager.apply {
            val extras = intent.extras ?: Bundle()
            // The referrer is taken from the EXTRA_REFERRER extra first; failing that, from the
            // activity referrer on API 22 and above; otherwise it is null.
            val watchReferrer = intent?.getStringExtra("EXTRA_REFERRER")
                    ?: if (Build.VERSION.SDK_INT >= 22) {
                        referrer?.toString()
                    } else {
                        null
                    }
            // After recreation the fragment manager restores the fragment itself, so adding it
            // again here would create a duplicate.
            if (savedInstanceState == null) beginTransaction().apply {
                // The referrer, which may be null, is stored in the bundle that becomes the
                // fragment's arguments.
                extras.putString("EXTRA_REFERRER", watchReferrer)

                VideoDetailFragment().apply {
                    arguments = extras
                    replace(R.id.container_video_detail, this)
                    addToBackStack(null)
                    commit()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val gacBuilder = GoogleApiClient.Builder(this)
        gacBuilder.addApi(AppIndex.API)
        googleClient = gacBuilder.build()
        // A new client is built on each start and paired with the disconnect in onStop.
        googleClient!!.connect()
    }

    override fun onStop() {
        // clear unsubscribes everything held now but keeps the composite usable for the next
        // start.
        subscriptions.clear()
        if (googleClient != null) googleClient!!.disconnect()
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            // When focus returns in landscape, full screen mode is restored.
            if (resources.configuration.orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                WatchUtils.enterFullscreen(this)
            }
        }
    }
}
