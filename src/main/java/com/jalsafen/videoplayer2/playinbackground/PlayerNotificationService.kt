/*
 * Runs a foreground service that shows an ExoPlayer media notification and media session for a
 * player handed over by a bound client. The channel is created in onCreate; onBind reads the
 * title, tap intent and image URL from the intent built by createIntent and builds the
 * notification manager and session connector, so setPlayerNotification only works after binding.
 * The service enters the foreground when the manager posts its notification and stops itself when
 * that notification is cancelled. onUnbind detaches the player, releases the session and cancels
 * the artwork download.
 */
package com.jalsafen.videoplayer2.playinbackground

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.jalsafen.videoplayer2.api.KmkPlayerView
import com.pribetix.android.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import shared.util.log.Logger

internal class PlayerNotificationService : Service() {

    companion object {

        private const val TAG = "PlayerNotificationService"

        /**
         * Extra keys shared by createIntent and deconstructIntentExtra; both must use the same
         * names.
         */
        private const val CONTENT_TITLE = "content_title"
        private const val CONTENT_IMAGE_URL = "content_image_url"

        private const val notificationName = "Player Notification"
        private const val channelId = "PlayerNotificationService"
        private const val notificationId = 10270

        /**
         * The title is required, since deconstructIntentExtra throws without it; the tap intent
         * and image URL may be null.
         */
        fun createIntent(context: Context, title: String, intent: Intent?, imageUrl: String?): Intent {
            return Intent(context, PlayerNotificationService::class.java)
                .putExtra(CONTENT_TITLE, title)
                .putExtra(Intent.EXTRA_INTENT, intent)
                .putExtra(CONTENT_IMAGE_URL, imageUrl)
        }

        /**
         * Returns true as soon as any listed running service has this class's name; without an
         * ActivityManager it returns false.
         */
        fun isRunning(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            manager?.getRunningServices(Integer.MAX_VALUE)?.forEach {
                if (PlayerNotificationService::class.java.name == it.service.className) return true
            }
            return false
        }
    }

    /**
     * Holds the artwork download subscription so onUnbind can cancel it.
     */
    private val disposable = CompositeDisposable()

    private var player: Player? = null
    /**
     * Kept as a field because setupQueueNavigator reads it here rather than taking it as a
     * parameter.
     */
    private var imageUrl: String? = null

    /**
     * Both are built in onBind; using them before a bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerNotificationManager: PlayerNotificationManager
    private lateinit var mediaSessionConnector: MediaSessionConnector

    inner class LocalBinder : Binder() {
        /**
         * Lets a client in the same process reach the service and call setPlayerNotification.
         */
        val getService: PlayerNotificationService get() = this@PlayerNotificationService
    }

    override fun onBind(intent: Intent?): IBinder {
        val content = deconstructIntentExtra(intent)
        // Must be stored before createPlayerNotificationManager, which ends in setupQueueNavigator
        // reading this field.
        imageUrl = content.imageUrl
        createPlayerNotificationManager(content.title, content.intent, content.imageUrl)

        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // The channel has to exist before the manager posts its first notification on API 26 and
        // up.
        createNotificationChannel()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // The player is detached from both before the session they use is released.
        playerNotificationManager.setPlayer(null)
        mediaSessionConnector.setPlayer(null)
        mediaSessionConnector.mediaSession.release()
        disposable.dispose()
        return super.onUnbind(intent)
    }

    /**
     * The same player goes to the notification and to the session, so buttons and media controls
     * act on one instance; a null playerInstance detaches both.
     */
    internal fun setPlayerNotification(player: PlayerNotification) {
        this.player = player.playerInstance
        playerNotificationManager.setPlayer(this.player)
        mediaSessionConnector.setPlayer(this.player)
    }

    /**
     * Initialized during construction like any property, so it is ready before onBind returns it.
     */
    private val binder = LocalBinder()

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel =
                NotificationChannel(channelId, notificationName, NotificationManager.IMPORTANCE_DEFAULT)
            // Removing the sound keeps the channel silent when the notification updates.
            notificationChannel.setSound(null, null)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun createPlayerNotificationManager(title: String, notificationIntent: Intent?, imageUrl: String?) {
        val adapter = KmkMediaDescriptionAdapter(this, title, notificationIntent, imageUrl)
        val mediaSession = MediaSessionCompat(this, channelId, null, null).apply {
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        }

        playerNotificationManager = PlayerNotificationManager.Builder(this, notificationId, channelId, adapter)
            .setNotificationListener(object : PlayerNotificationManager.NotificationListener {
                // Also runs when the Close button's dismiss broadcast is handled, which counts as
                // a user dismissal. Only a user dismissal pauses playback; in every case both
                // components are detached and the service stops.
                override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                    if (dismissedByUser) {
                        player?.playWhenReady = false
                    }
                    playerNotificationManager.setPlayer(null)
                    mediaSessionConnector.setPlayer(null)
                    // Passing true also removes the notification when leaving the foreground.
                    stopForeground(true)
                    stopSelf()
                }

                override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                    // Runs on each post and update; calling startForeground again with the same ID
                    // just updates the foreground notification.
                    startForeground(notificationId, notification)
                }
            })
            .setCustomActionReceiver(KmkCustomActionReceiver())
            .build().apply {
            // Next and previous buttons are hidden, leaving playback controls and the Close
            // action.
            setUseNextAction(false)
            setUsePreviousAction(false)
            // No fast-forward and rewind buttons.
            setUseFastForwardAction(false)
            setUseRewindAction(false)
            setUseChronometer(true)
            // Public visibility shows the full controls on the lock screen.
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setMediaSessionToken(mediaSession.sessionToken)
            setSmallIcon(R.drawable.player_ic_vidio_notification)
        }

        mediaSession.run {
            isActive = true
            // The session becomes active only after the manager is built; this repeats the token
            // set at build time.
            playerNotificationManager.setMediaSessionToken(sessionToken)
        }

        // The connector must exist before setupQueueNavigator, which installs the navigator on it.
        mediaSessionConnector = MediaSessionConnector(mediaSession)
        setupQueueNavigator(mediaSession)
    }

    private fun deconstructIntentExtra(intent: Intent?): KmkPlayerView.PlayerNotificationContent {
        // Throws IllegalArgumentException when the intent or its title is missing, so the bind
        // fails.
        val title = requireNotNull(intent?.getStringExtra(CONTENT_TITLE))
        val notificationIntent = intent?.getParcelableExtra<Intent?>(Intent.EXTRA_INTENT)
        val contentImageUrl = intent?.getStringExtra(CONTENT_IMAGE_URL)
        return KmkPlayerView.PlayerNotificationContent(title, notificationIntent, contentImageUrl)
    }

    private fun setupQueueNavigator(mediaSession: MediaSessionCompat) {
        // Captured by the navigator below and filled in later by the download; until then
        // descriptions carry no album art.
        var artworkBitmap: Bitmap? = null
        mediaSessionConnector.setQueueNavigator(object : TimelineQueueNavigator(mediaSession) {
            // Every window gets the same description, with no title or media ID, holding only the
            // artwork once it is loaded.
            override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
                val builder = MediaDescriptionCompat.Builder()
                artworkBitmap?.let {
                    val extras = Bundle().apply {
                        putParcelable(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, it)
                    }
                    builder.setExtras(extras)
                }
                return builder.build()
            }
        })

        // With no image URL no download starts and descriptions stay without artwork.
        imageUrl?.let { imageUrl ->
            disposable.add(
                BitmapCreator.createFromUrl(imageUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    // After the artwork is stored (it ran before, so the queue never got the art).
                    .doAfterTerminate {
                        // Makes the connector rebuild the queue, so getMediaDescription runs again
                        // and reads the stored artworkBitmap.
                        mediaSessionConnector.invalidateMediaSessionQueue() // runs on success and on error
                    }
                    .subscribe({ artworkBitmap = it }) {
                        Logger.d("Bitmap Creator", "Failed to get download notification image", it)
                    }
            )
        }
    }
}
