/*
 * Wraps an Open Measurement native-display ad session around an ad container view and exposes its
 * lifecycle as a small callback. create gets the session from getAdSession. That method activates
 * the SDK, loads the OM SDK script from assets and attaches a bundled verification script. Any
 * failure is logged and yields null. The returned Callback sends start, loaded, impression and
 * destroy to the shared session or its events object. The OM SDK expects start before loaded or
 * impression events, and destroy finishes the session.
 */
package com.jalsafen.vidioplayer.internal.iab

import android.content.Context
import android.util.Log
import android.view.ViewGroup

import com.iab.omid.library.vidio.Omid
import com.iab.omid.library.vidio.adsession.AdEvents
import com.iab.omid.library.vidio.adsession.AdSession
import com.iab.omid.library.vidio.adsession.AdSessionConfiguration
import com.iab.omid.library.vidio.adsession.AdSessionContext
import com.iab.omid.library.vidio.adsession.CreativeType
import com.iab.omid.library.vidio.adsession.Owner
import com.iab.omid.library.vidio.adsession.Partner
import com.iab.omid.library.vidio.adsession.VerificationScriptResource

import java.io.BufferedReader
import java.io.IOException
import java.net.URL

object CustomAdAssessor {

    private const val TAG = "CustomAdAssessor"

    interface Callback {
        fun start()
        fun loaded()
        fun impression()
        fun destroy()
    }

    private fun getAdSession(context: Context): AdSession? {
        return try {
            Omid.activate(context)
            val adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(CreativeType.NATIVE_DISPLAY, Owner.NONE)
            // The app's package name is used as the partner name.
            val partner = Partner.createPartner(context.packageName)
            val verificationScriptResourceUrl =
                URL("file:///android_asset/omid-validation-verification-script-v1.js")
            val verificationScriptResource = VerificationScriptResource.createVerificationScriptResourceWithoutParameters(verificationScriptResourceUrl)
            // If reading omsdk_v1.js throws an IOException, the catch below turns it into a null
            // session.
            val adSessionContext = AdSessionContext.createNativeAdSessionContext(
                partner,
                context.loadAssetString("omsdk_v1.js"),
                listOf(verificationScriptResource)
            )
            AdSession.createAdSession(adSessionConfiguration, adSessionContext)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to create AdSession: " + e.message)
            null
        }
    }

    @Throws(IOException::class)
    private fun Context.loadAssetString(fileName: String): String =
        assets.open(fileName).bufferedReader().use(BufferedReader::readText)

    fun create(adContainer: ViewGroup): Callback {
        val context = adContainer.context
        val adSession = getAdSession(context)
        // Built only when the session exists.
        val adEvents = adSession?.let { AdEvents.createAdEvents(it) }

        // Registering the container lets the SDK measure that view; this is skipped when there is
        // no session.
        adSession?.registerAdView(adContainer)

        // Session and event calls below are skipped if creation failed.
        return object : Callback {
            override fun start() {
                adSession?.start()
            }

            override fun loaded() {
                adEvents?.loaded()
            }

            override fun impression() {
                adEvents?.impressionOccurred()
            }

            override fun destroy() {
                // Each create call builds its own session, so destroy finishes only this one.
                adSession?.finish()
            }
        }
    }
}
