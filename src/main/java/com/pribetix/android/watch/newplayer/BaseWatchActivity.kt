/*
 * Hosts the watch screen: intent builders put a parcelable WatchData into the extras, and onCreate
 * and onNewIntent read it back and bind it to the presenter through attachView.
 * attachWatchFragment, part of the WatchView contract, builds a live or VOD fragment with argument
 * keys and swaps it into the content holder once the activity is resumed. If a matching fragment
 * is already shown, its saved state is carried over. Back presses, window focus and PiP changes go
 * to the current fragment or the presenter. A broadcast receiver registered in onCreate is
 * released in onDestroy, and missing launch data logs diagnostics and closes the screen.
 */
package com.pribetix.android.watch.newplayer

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribetix.android.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import databinding.ActivityWatchBinding
import dialog.DrmNotSupportDialog
import drm.DrmNotSupportPresenter
import injection.InjectorOwner
import javax.inject.Inject
import livestream.LiveStreamWatchFragment
import logging.logError
import referrer.putReferer
import tracing.WatchPageTracer
import util.tagOf
import viewmodel.ViewModelFactory
import vod.VodWatchFragment

open class BaseWatchActivity : Hilt_BaseWatchActivity(),
    WatchView,
    WatchHost,
    InjectorOwner {

    companion object {

        const val NO_FLAGS = 0

        /**
         * Stores the WatchData parcel under the data key and its referer through putReferer, so
         * onCreate or onNewIntent can bind the presenter straight from these extras.
         */
        fun createIntent(context: Context, data: WatchData): Intent {
            val intent = baseIntent(context)
            intent.putExtra(".extra.watch.DATA", data)
            putReferer(intent, data.referer)
            return intent
        }

        /**
         * SHOULD_REATTACH is written before the bundle is copied in, so a bundle holding that key
         * overrides it. Otherwise onNewIntent keeps the current presenter binding, since it only
         * reattaches when the flag reads true. A bundle without the data key ends in
         * reportMissingData.
         */
        fun createIntentFromBundle(context: Context, bundle: Bundle): Intent {
            val intent = baseIntent(context)
            intent.putExtra(".extra.watch.SHOULD_REATTACH", false)
            intent.putExtras(bundle)
            return intent
        }

        /**
         * Like createIntent, but also sets the auto-open flag, which attachWatchFragment reads and
         * then clears for the first live fragment.
         */
        fun createLiveStreamIntent(context: Context, data: WatchData.LiveStream): Intent {
            val intent = baseIntent(context)
            intent.putExtra(".extra.watch.DATA", data)
            intent.putExtra(".extra.watch.AUTO_OPEN_GAMES_CAPSULE", true)
            putReferer(intent, data.referer)
            return intent
        }

        /**
         * Every builder targets WatchActivityAutoPiP with CLEAR_TOP, so activities above an
         * existing watch screen in the task are cleared when it is launched again.
         */
        private fun baseIntent(context: Context): Intent {
            return Intent(context, WatchActivityAutoPiP::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    /**
     * Assigned in onCreate; showProgress and hideProgress throw for an uninitialized lateinit if
     * called before that.
     */
    private lateinit var binding: ActivityWatchBinding

    @Inject lateinit var viewModelFactory: ViewModelFactory

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject lateinit var presenter: WatchPresenter

    @Inject lateinit var drmNotSupportPresenter: DrmNotSupportPresenter

    @Inject lateinit var crashlytics: FirebaseCrashlytics

    @Inject lateinit var appWatchPageCreateToFirstFrameRenderedTracer: WatchPageTracer

    /**
     * Kept so onDestroy can unregister the receiver registered in onCreate; stays null if
     * registration never ran.
     */
    private var pipReceiver: PIPBroadcastReceiver? = null

    /**
     * Picks the fragment in attachWatchFragment: VOD and OFFLINE both get VodWatchFragment and
     * differ only by the IS_OFFLINE argument.
     */
    enum class WatchType { VOD, LIVESTREAM, OFFLINE }

    /**
     * Each subclass writes its fields and its parcel constructor reads them back in the same
     * order; changing one side alone shifts every later field.
     */
    abstract class WatchData(open val id: Long, open val referer: String = "undefined", open val isAutoFullscreen: Boolean = false) : Parcelable {
        /**
         * Parcel layout example: Vod(7, "home", true, CommentReply(3, 9)) writes 7, "home", 1,
         * then 1 for a present reply, then 3 and 9; with no reply the last int is 0 and nothing
         * follows.
         */
        data class Vod(override val id: Long, override val referer: String, override val isAutoFullscreen: Boolean = false, val commentReply: CommentReply? = null) : WatchData(id, isAutoFullscreen = isAutoFullscreen) {

            data class CommentReply(val id: Long, val replyId: Long) : Parcelable {

                constructor(parcel: Parcel) : this(
                    parcel.readLong(),
                    parcel.readLong(),
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeLong(id)
                    parcel.writeLong(replyId)
                }

                companion object CREATOR : Parcelable.Creator<CommentReply> {
                    override fun createFromParcel(parcel: Parcel): CommentReply {
                        return CommentReply(parcel)
                    }

                    override fun newArray(size: Int): Array<CommentReply?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * The int read before the reply is the presence marker from writeToParcel; only when
             * it is non-zero are the reply's two longs read.
             */
            constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) CommentReply.CREATOR.createFromParcel(parcel) else null,
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeString(referer)
                parcel.writeInt(if (isAutoFullscreen) 1 else 0)
                if (commentReply != null) {
                    parcel.writeInt(1)
                    commentReply.writeToParcel(parcel, flags)
                } else {
                    parcel.writeInt(0)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Vod> {
                override fun createFromParcel(parcel: Parcel): Vod {
                    return Vod(parcel)
                }

                override fun newArray(size: Int): Array<Vod?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Offline(override val id: Long, override val referer: String) : WatchData(id) {

            constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readString()!!,
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeString(referer)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Offline> {
                override fun createFromParcel(parcel: Parcel): Offline {
                    return Offline(parcel)
                }

                override fun newArray(size: Int): Array<Offline?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class LiveStreamSchedule(override val id: Long, val scheduleId: Long, override val referer: String) : WatchData(id, referer) {

            /**
             * The arguments come off the parcel as Long, String, Long, which resolves to the
             * private overload below; that overload swaps them into the primary constructor's id,
             * scheduleId, referer order.
             */
            constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
            )

            // parcel order is id, referer, scheduleId
            private constructor(id: Long, referer: String, scheduleId: Long) : this(id, scheduleId, referer)

            /**
             * Lists the fields in parcel order rather than constructor order.
             */
            override fun toString(): String {
                return "LiveStreamSchedule(id=$id, referer=$referer, scheduleId=$scheduleId)"
            }

            /**
             * Uses the same three properties as the generated equals, so two equal schedules
             * always share a hash code.
             */
            override fun hashCode(): Int {
                return (id.hashCode() * 31 + referer.hashCode()) * 31 + scheduleId.hashCode()
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeString(referer)
                parcel.writeLong(scheduleId)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<LiveStreamSchedule> {
                override fun createFromParcel(parcel: Parcel): LiveStreamSchedule {
                    return LiveStreamSchedule(parcel)
                }

                override fun newArray(size: Int): Array<LiveStreamSchedule?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Parcel layout is id, referer, then the fullscreen flag as 1 or 0.
         */
        data class LiveStream(override val id: Long, override val referer: String, override val isAutoFullscreen: Boolean) : WatchData(id, referer, isAutoFullscreen) {

            constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeString(referer)
                parcel.writeInt(if (isAutoFullscreen) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<LiveStream> {
                override fun createFromParcel(parcel: Parcel): LiveStream {
                    return LiveStream(parcel)
                }

                override fun newArray(size: Int): Array<LiveStream?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Records the intent extras and the task list in Crashlytics before the error log, then shows
     * a generic error and finishes. If the activity service is unavailable, the task list logs as
     * empty.
     */
    private fun reportMissingData(from: String) {
        crashlytics.log("extra : ${intent?.extras}")
        crashlytics.log("task info : ${(getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.appTasks?.map { it.taskInfo } ?: emptyList<ActivityManager.RecentTaskInfo>()}")
        logError(from, "${tagOf(this)} intent data not found $intent")
        Toast.makeText(this, R.string.generic_error_message, Toast.LENGTH_SHORT).show()
        finish()
    }

    final override fun showProgress() {
        binding.progressContainer.visibility = View.VISIBLE
    }

    final override fun hideProgress() {
        binding.progressContainer.visibility = View.GONE
    }

    final override fun onPlaybackReady() {
        // no-op
    }

    final override fun showDrmNotSupported(contentId: Long) {
        DrmNotSupportDialog(this, drmNotSupportPresenter, contentId)
            .apply {
                // finish blank watch activity
                setOnCancelListener {
                    finish()
                }
                setOnDismissListener {
                    finish()
                }
            }
            .show()
    }

    /**
     * Returns null when no fragment holds the tag or the one found is not a WatchFragment.
     */
    protected fun getWatchFragment() = supportFragmentManager
        .findFragmentByTag("WATCH.FRAGMENT.TAG")
        ?.takeIf { it is WatchFragment } as? WatchFragment

    final override fun attachWatchFragment(
        id: Long,
        watchType: WatchType,
        isAutoFullscreen: Boolean,
        referrer: String,
        upcomingPopupId: Long?,
        commentReply: WatchData.Vod.CommentReply?,
    ) {
        // Tags the trace with the type name, such as "LIVESTREAM", so traces can be split by
        // content type.
        appWatchPageCreateToFirstFrameRenderedTracer.addAttribute(watchType.name)

        val fragment: WatchFragment = when (watchType) {
            WatchType.LIVESTREAM -> LiveStreamWatchFragment()
            WatchType.OFFLINE -> VodWatchFragment()
            WatchType.VOD -> VodWatchFragment()
        }

        // The fragment was just created, so this normally yields a fresh Bundle.
        val arguments = fragment.arguments ?: Bundle()

        arguments.putLong(".extra.watch.ID", id)
        putReferer(arguments, referrer)

        // pass auto open games capsule only for live
        if (watchType == WatchType.LIVESTREAM) {
            // Reading and then removing the extra means only the first live attachment gets true;
            // a later attachment from startWatch on the same intent reads false.
            val autoOpenGamesCapsule = intent.getBooleanExtra(".extra.watch.AUTO_OPEN_GAMES_CAPSULE", false)
            intent.removeExtra(".extra.watch.AUTO_OPEN_GAMES_CAPSULE")
            arguments.putBoolean(".extra.watch.AUTO_OPEN_GAMES_CAPSULE", autoOpenGamesCapsule)
        }

        // The popup key is present only when an id was given, which also changes the key set used
        // in the comparison below.
        upcomingPopupId?.also { popupId ->
            arguments.putLong(".extra.watch.OPEN_UPCOMING_POPUP_IDG", popupId)
        }

        // Written even when null, so the key always exists and both sides of the comparison below
        // hold it.
        arguments.putParcelable(".extra.watch.EXTRA_COMMENT_REPLY", commentReply)

        arguments.putBoolean(".extra.watch.IS_AUTO_FULLSCREEN", isAutoFullscreen)

        // an offline video plays its download
        arguments.putBoolean(".extra.watch.IS_OFFLINE", watchType == WatchType.OFFLINE)

        fragment.arguments = arguments

        // preserve current fragment if it's the same
        supportFragmentManager
            .findFragmentByTag("WATCH.FRAGMENT.TAG")
            ?.also { current ->
                // Bundles compare by reference, so the same content is told by equal keys and values.
                @Suppress("DEPRECATION")
                val sameArguments = current.arguments?.let { old -> old.keySet() == arguments.keySet() && old.keySet().all { old.get(it) == arguments.get(it) } } == true
                // Both class and arguments must match: a VOD and an offline fragment share a class
                // but differ on IS_OFFLINE, and a different id or referer gives a fresh fragment
                // without the old state.
                if (current.javaClass == fragment.javaClass && sameArguments) {
                    // Carries the current fragment's saved state into its replacement so
                    // reattaching the same content restores its earlier state.
                    fragment.setInitialSavedState(supportFragmentManager.saveFragmentInstanceState(current))
                }
            }

        // the fragment transaction runs from the lifecycle scope
        lifecycleScope.launchWhenResumed {
            // launchWhenResumed suspends until the activity is resumed, and
            // commitAllowingStateLoss lets the replace go through without throwing if state was
            // already saved.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_holder, fragment, "WATCH.FRAGMENT.TAG")
                .commitAllowingStateLoss()
        }
    }

    final override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * Below API 26 the override configuration is dropped and the base configuration stays in
     * effect.
     */
    final override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    /**
     * LIVESTREAM becomes a non-fullscreen LiveStream and every other type, OFFLINE included,
     * becomes a Vod. The presenter is detached before attaching so it binds to the new data.
     */
    final override fun startWatch(id: Long, watchType: WatchType, referrer: String) {
        val data = when (watchType) {
            WatchType.LIVESTREAM -> WatchData.LiveStream(id, referrer, false)
            else -> WatchData.Vod(id, referrer)
        }
        (presenter as WatchPresenterImpl).apply {
            detachView()
            attachView(this@BaseWatchActivity, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected here (once) so the tracer below is set before super.onCreate.
        inject()
        appWatchPageCreateToFirstFrameRenderedTracer.start()
        super.onCreate(savedInstanceState)
        binding = ActivityWatchBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        val watchData: WatchData?
        val fromBundle: Boolean
        // A null result means the launch intent had no watch data; fromBundle then records that
        // case.
        val it = intent.getParcelableExtra<WatchData>(".extra.watch.DATA")
        if (it != null) {
            watchData = it
            fromBundle = false
        } else {
            watchData = null
            fromBundle = true
        }

        // The presenter is bound only when data exists; the missing case goes to reportMissingData
        // below, which finishes the activity.
        watchData?.also {
            (presenter as WatchPresenterImpl).attachView(this, it)
        }

        if (fromBundle) {
            reportMissingData("Watch Data")
        }
        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, true) {
            val fragment = getWatchFragment()
            // if watch fragment is in landscape,
            // go back to portrait mode,
            // otherwise close the activity
            if (fragment?.isLandscape() == true) {
                // In landscape, back is handed to the player controller, which the comment above
                // says returns to portrait, and the activity stays open.
                fragment.playerController().onBackPressed()
            } else {
                // Disabling the callback before dispatching again keeps it from catching its own
                // call, so the press falls to the next handler or the default finish.
                isEnabled = false
                this@BaseWatchActivity.onBackPressedDispatcher.onBackPressed()
            }
        }

        val broadcastReceiverExportFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED

        val receiver = PIPBroadcastReceiver()
        // Listens for the "pip.should.be.closed" action.
        ContextCompat.registerReceiver(this, receiver, IntentFilter("pip.should.be.closed"), broadcastReceiverExportFlag)
        pipReceiver = receiver
    }

    final override fun onDestroy() {
        (presenter as WatchPresenterImpl).detachView()
        // Runs only if a receiver was stored in onCreate.
        pipReceiver?.let(::unregisterReceiver)
        super.onDestroy()
    }

    final override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is treated like missing data: diagnostics are logged and the activity
        // finishes.
        if (intent == null) {
            reportMissingData("Empty Intent")
            return
        }
        val watchData: WatchData?
        val fromBundle: Boolean
        val it = intent.getParcelableExtra<WatchData>(".extra.watch.DATA")
        if (it != null) {
            watchData = it
            fromBundle = false
        } else {
            watchData = null
            fromBundle = true
        }

        watchData?.also {
            // Defaults to true, so intents from createIntent or createLiveStreamIntent rebind the
            // presenter to the new data, while createIntentFromBundle's false keeps the current
            // binding.
            if (intent.getBooleanExtra(".extra.watch.SHOULD_REATTACH", true)) {
                (presenter as WatchPresenterImpl).apply {
                    detachView()
                    attachView(this@BaseWatchActivity, it)
                }
            }
        }

        if (fromBundle) {
            reportMissingData("Watch Data")
        }
    }

    /**
     * Falls back to true when there is no watch fragment or it has no view model or flow;
     * otherwise it is the flow's current value.
     */
    final override fun isAutoPipAllowed(): Boolean = getWatchFragment()?.watchViewModel()?.autoPipAllowedFlow()?.value ?: true

    final override fun getContext(): Context {
        return this
    }

    final override fun onStop() {
        // The presenter is told only after the framework's own stop handling has run.
        super.onStop()
        (presenter as WatchPresenterImpl).onViewStopped()
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Forwards focus changes to the fragment's player controller; nothing happens when no
        // watch fragment is attached.
        getWatchFragment()?.playerController()?.onWindowFocusChanged(hasFocus)
    }

    final override fun showLoadFailed() {
        Toast.makeText(this, R.string.failed_to_load, Toast.LENGTH_LONG).show()
    }

    /**
     * Passes the new PiP state on to the presenter after the framework has handled the change.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        (presenter as WatchPresenterImpl).onPipModeChanged(isInPictureInPictureMode)
    }
}
