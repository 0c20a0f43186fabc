/*
 * Implements KmkDrmManager on top of a Widevine SDK agent, which the constructor obtains and
 * initialises; instances come only from create. Setup attaches listeners that only log key and
 * error events. Exceptions in setup, license download and session creation are caught and logged,
 * so failures surface as a null agent or a null result. Session managers are built only after
 * setSecret supplies a non-blank secret, and resetSecret turns that off again.
 */
package com.jalsafen.videoplayer2.internal.drm

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.jalsafen.videoplayer2.internal.KmkPlayerLogger
import com.welmelix.widevinelibrary.WelmelixEventListener
import com.welmelix.widevinelibrary.WelmelixLoggingListener
import com.welmelix.widevinelibrary.WelmelixWVMSDK
import com.welmelix.widevinelibrary.WelmelixWVMSDKFactory
import java.util.UUID

class WelmelixDrmManager private constructor(
    context: Context
) : KmkDrmManager {
    /**
     * Null until the factory call succeeds; every use goes through ?., so a null agent makes calls
     * no-ops or return null.
     */
    private var agent: WelmelixWVMSDK? = null
    /**
     * Kept between setSecret and resetSecret; getDrmSessionManager refuses to build a session
     * while it is null or blank.
     */
    private var secret: String? = null

    init {
        try {
            agent = WelmelixWVMSDKFactory.getInstance(context)
            agent?.init(
                context,
                null,
                SITE_ID,
                SITE_KEY
            )

            KmkPlayerLogger.i("DRM Successfully initialize")
            agent?.setWelmelixEventListener(object : WelmelixEventListener {
                override fun onDrmKeysLoaded(mutableMap: MutableMap<String, String>?) {
                    KmkPlayerLogger.i("DRM onDrmKeysLoaded")
                    // The full key map is logged only at debug level, while info level records
                    // just the event.
                    KmkPlayerLogger.d("DRM onDrmKeysLoaded with $mutableMap")
                }

                override fun onDrmKeysRestored() {
                    KmkPlayerLogger.i("DRM onDrmKeysRestored")
                }

                override fun onDrmKeysRemoved() {
                    KmkPlayerLogger.i("DRM onDrmKeysRemoved")
                }

                override fun onDrmSessionManagerError(exception: Exception?) {
                    KmkPlayerLogger.e("DRM onDrmSessionManagerError with error $exception")
                }
            })
            agent?.setWelmelixLoggingListener(object : WelmelixLoggingListener {
                override fun log(message: String?, stackTrack: String?) {
                    KmkPlayerLogger.d("DRM WelmelixLoggingListener message: $message, stacktrace: $stackTrack")
                }
            })
        } catch (e: Exception) {
            KmkPlayerLogger.e("DRM Failed initiate welmelix sdk ${e.message}")
        }
    }

    /**
     * Uses the secret passed in, not the stored field, so it does not depend on setSecret.
     */
    override fun downloadLicense(
        contentUri: Uri,
        secret: String
    ) {
        try {
            agent?.downloadLicenseByToken(
                DRM_SCHEME_UUID,
                LICENCE_URL,
                contentUri,
                secret
            )
        } catch (e: Exception) {
            KmkPlayerLogger.e("DRM Failed offline download license for $contentUri ${e.message}")
        }
    }

    override fun getDrmSessionManager(contentUri: Uri): DrmSessionManager? {
        // Null, empty or whitespace-only secrets all return null here without touching the agent.
        val isSecretEmpty = secret.isNullOrBlank()
        if (isSecretEmpty) return null
        var welmelixDrmSessionManager: DrmSessionManager? = null
        try {
            welmelixDrmSessionManager = agent?.createDrmSessionManagerByToken(
                DRM_SCHEME_UUID,
                LICENCE_URL,
                contentUri,
                secret
            )
        } catch (e: Exception) {
            KmkPlayerLogger.e("DRM Failed create drm session manager ${e.message}")
        }
        // Null when the agent is missing, creation throws, or the SDK itself returns null.
        return welmelixDrmSessionManager
    }

    override fun getDrmSessionManagerForOffline(): DrmSessionManager? {
        // Offline sessions pass Uri.EMPTY as content but still go through the secret check, so
        // setSecret is needed first.
        return getDrmSessionManager(
            Uri.EMPTY
        )
    }

    override fun setSecret(secret: String) {
        this.secret = secret
    }

    override fun resetSecret() {
        this.secret = null
    }

    override fun release() {
        // The agent reference and the stored secret are left as they are after release.
        agent?.release()
    }

    companion object {
        private const val LICENCE_URL = "https://license-global.welmelix.com/ri/licenseManager.do"
        private const val SITE_KEY = ""
        private const val SITE_ID = ""
        /**
         * Equal to ExoPlayer's Widevine UUID, parsed back from its string form.
         */
        private val DRM_SCHEME_UUID = UUID.fromString(C.WIDEVINE_UUID.toString())

        fun create(
            context: Context
        ) = WelmelixDrmManager(
            context
        )
    }
}
