/*
 * Activity that decides how each outgoing activity launch relates to picture-in-picture and keeps
 * an injected AutoPiPPresenter informed. Each startActivityForResult call is moved onto the UI
 * thread and routed through launchWithPiP, which picks a PiPTarget, adds one launch flag and then
 * starts the activity. The presenter is attached in onCreate and called on resume, on the
 * user-leave hint, on PiP mode changes and after each launch.
 */
package com.pribetix.android.watch.newplayer

import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import cast.CastStateProvider
import com.google.android.gms.ads.AdActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import windowsetup.WindowSetup

@AndroidEntryPoint
class WatchActivityAutoPiP : Hilt_WatchActivityAutoPiP() {
    @Inject
    lateinit var autoPiPPresenter: AutoPiPPresenter

    @Inject
    lateinit var castContext: CastStateProvider

    fun updateAutoPiPState() {
        val fragment = getWatchFragment()
        // Does nothing when there is no WatchFragment or it has no PiP helper.
        fragment?.pipHelper()?.updatePiPParams(fragment.isPiPAvailable(), true)
    }

    private fun launchWithPiP(
        intent: Intent,
        requestCode: Int,
        options: Bundle?,
    ) {
        val googleAdComponentName = ComponentName(this, AdActivity::class.java)
        // An explicit IS_AUTO_PIP_TRIGGER extra wins. Without it, the launch counts as an auto-PiP
        // trigger only when the intent targets AdActivity from Google Mobile Ads.
        val isAutoPiPTrigger = intent.getBooleanExtra(
            "IS_AUTO_PIP_TRIGGER",
            intent.component == googleAdComponentName,
        )
        val isCastConnected = castContext.isCasting()

        val watchFragment: WatchFragment? = getWatchFragment()
        val isPlayerPiPAvailable = watchFragment?.isPiPAvailable() ?: false

        // MAIN needs all three conditions. For example, an ad launch while casting gives WATCH.
        val pipTarget = if (isAutoPiPTrigger && !isCastConnected && isPlayerPiPAvailable) {
            PiPTarget.MAIN
        } else {
            PiPTarget.WATCH
        }

        when (pipTarget) {
            PiPTarget.MAIN -> {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            PiPTarget.WATCH -> {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
            }
        }
        super.startActivityForResult(intent, requestCode, options)
        // The presenter hears of the launch only after it has started, with the same trigger and
        // cast values that chose the flag.
        autoPiPPresenter.onActivityStarted(isAutoPiPTrigger, isCastConnected)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window setup runs before super.onCreate. The presenter is attached right after it,
        // before onResume can call into it.
        WindowSetup.setup(this, 2)
        super.onCreate(savedInstanceState)
        autoPiPPresenter.attach(this)
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        val watchFragment: WatchFragment? = getWatchFragment()
        autoPiPPresenter.onPipModeChanged(watchFragment?.isPiPAvailable() ?: false)
    }

    override fun onResume() {
        super.onResume()
        autoPiPPresenter.onResume()
    }

    override fun onUserLeaveHint() {
        // The presenter is notified before the superclass handles the hint.
        autoPiPPresenter.onUserLeaveHint()
        super.onUserLeaveHint()
    }

    @Suppress("DEPRECATION")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // runOnUiThread runs the block at once on the UI thread and posts it otherwise, so
        // launches from any thread reach launchWithPiP on the main thread.
        runOnUiThread {
            launchWithPiP(intent, requestCode, options)
        }
    }
}
