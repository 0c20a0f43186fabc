/*
 * Keeps a bound service in the foreground with a media notification for a player that a client
 * hands over. onBind reads the title, tap intent and image URL from the createIntent extras into a
 * VidioMediaDescriptionAdapter. The client then calls setPlayerNotification through LocalBinder,
 * which wraps the player in a MediaSession and a PlayerNotificationManager. Posting a notification
 * puts the service in the foreground, cancelling it stops the service, and unbinding detaches the
 * player and releases the session.
 */
package com.jalsafen.vidioplayer.playinbackground

import compat.ForegroundStarter
import compat.NotificationChannelConfigurer
import compat.NotificationChannelFactory

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.ui.PlayerNotificationManager

import io.reactivex.disposables.CompositeDisposable

import com.jalsafen.vidioplayer.R
import com.jalsafen.vidioplayer.api.VidioPlayerView

internal class PlayerNotificationService : Service() {

    private val binder = LocalBinder()
    private var player: Player? = null
    private var mediaSession: MediaSession? = null
    /**
     * Set only when setPlayerNotification receives a non-null player, so other code must check
     * isInitialized before touching it.
     */
    private lateinit var playerNotificationManager: PlayerNotificationManager
    /**
     * Built in onBind. If setPlayerNotification runs before any bind, this is still null and the
     * manager gets no description adapter.
     */
    private var vidioMediaDescriptionAdapter: VidioMediaDescriptionAdapter? = null
    private var imageUrl: String? = null
    private val disposable = CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder {
        // Throws IllegalArgumentException when the bind intent lacks the title extra, so binding
        // works only with intents built by createIntent.
        val contentValue = deconstructIntentExtra(intent)
        imageUrl = contentValue.imageUrl

        vidioMediaDescriptionAdapter = VidioMediaDescriptionAdapter(
            this,
            contentValue.title,
            contentValue.intent,
            contentValue.imageUrl
        )
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // The manager is never built if no player arrived, and reading an uninitialized lateinit
        // would throw.
        if (::playerNotificationManager.isInitialized) playerNotificationManager.setPlayer(null)
        mediaSession?.release()
        mediaSession = null
        disposable.dispose()
        return super.onUnbind(intent)
    }

    internal fun setPlayerNotification(playerNotification: PlayerNotification) {
        player = playerNotification.playerInstance
        // A null playerInstance leaves the service with no notification and no foreground state.
        player?.let { createPlayerNotificationManager(it) }
    }

    private fun createPlayerNotificationManager(player: Player) {
        mediaSession = MediaSession.Builder(this, player).build()
        val playerNotificationManagerBuilder = PlayerNotificationManager.Builder(this, notificationId, channelId)
        vidioMediaDescriptionAdapter?.let(playerNotificationManagerBuilder::setMediaDescriptionAdapter)
        playerNotificationManagerBuilder.setNotificationListener(object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationCancelled(id: Int, dismissedByUser: Boolean) {
                // Pause only when the user dismissed the notification, for example with Close.
                // Every cancellation detaches the player, leaves the foreground, removes the
                // notification and stops the service.
                if (dismissedByUser) {
                    player.pause()
                }
                playerNotificationManager.setPlayer(null)
                stopForeground(true)
                stopSelf()
            }

            override fun onNotificationPosted(id: Int, notification: Notification, ongoing: Boolean) {
                // Each post passes through here, including updates to a notification already
                // shown. On Q and later it goes through ForegroundStarter instead of calling
                // startForeground directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ForegroundStarter.start(this@PlayerNotificationService, id, notification)
                } else {
                    startForeground(id, notification)
                }
            }
        })

        playerNotificationManagerBuilder.setCustomActionReceiver(VidioCustomActionReceiver())
        playerNotificationManager = playerNotificationManagerBuilder.build()
        playerNotificationManager.apply {
            // Attaching the player lets the manager post notifications for it. The calls below
            // hide the skip and seek buttons and show the playback position as a chronometer.
            setPlayer(player)
            setUseNextAction(false)
            setUsePreviousAction(false)
            setUseFastForwardAction(false)
            setUseRewindAction(false)
            setUseChronometer(true)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setSmallIcon(R.drawable.player_ic_vidio_notification)
        }
    }

    private fun createNotificationChannel() {
        // Channels exist only from Android O. Because onCreate runs this, the channel exists
        // before any notification is built with channelId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannelFactory.create(channelId, notificationName)
            NotificationChannelConfigurer.configure(channel)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Reads back the keys that createIntent writes. Only the title is required, and a missing tap
     * intent or image URL stays null.
     */
    private fun deconstructIntentExtra(intent: Intent?): VidioPlayerView.PlayerNotificationContent {
        return VidioPlayerView.PlayerNotificationContent(
            title = requireNotNull(intent?.getStringExtra(CONTENT_TITLE)),
            intent = intent?.getParcelableExtra(Intent.EXTRA_INTENT),
            imageUrl = intent?.getStringExtra(CONTENT_IMAGE_URL)
        )
    }

    /**
     * Clients cast the IBinder from onBind to this class and read getService to reach
     * setPlayerNotification in the same process.
     */
    inner class LocalBinder : Binder() {
        val getService: PlayerNotificationService
            get() = this@PlayerNotificationService
    }

    internal companion object {
        private const val TAG = "PlayerNotificationService"
        private const val channelId = TAG
        private const val CONTENT_TITLE = "content_title"
        private const val CONTENT_IMAGE_URL = "content_image_url"
        private const val notificationId = 10270
        private const val notificationName = "Player Notification"

        /**
         * Scans the running services for this class name. It returns false when ActivityManager is
         * unavailable or no entry matches.
         */
        fun isRunning(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            return manager?.getRunningServices(Integer.MAX_VALUE)
                ?.find { runningServiceInfo ->
                    runningServiceInfo.service.className == PlayerNotificationService::class.java.name
                } != null
        }

        fun createIntent(
            context: Context,
            title: String,
            intent: Intent?,
            imageUrl: String?
        ): Intent {
            return Intent(context, PlayerNotificationService::class.java)
                .putExtra(CONTENT_TITLE, title)
                .putExtra(Intent.EXTRA_INTENT, intent)
                .putExtra(CONTENT_IMAGE_URL, imageUrl)
        }
    }
}
