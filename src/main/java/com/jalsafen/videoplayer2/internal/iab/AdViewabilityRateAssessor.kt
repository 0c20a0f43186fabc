/*
 * Reports ad playback from the player to an Open Measurement ad session so ad viewability can be
 * measured. start builds a new native video session from the current AdViewProvider, registering
 * its overlays as friendly obstructions and its view group as the ad view, then marks the assessor
 * ready; without a provider it does nothing. onEvent forwards player events as loaded, impression,
 * quartile, skip and complete signals, but only while the assessor is ready and a provider is set.
 * pause and resume are forwarded directly. clear finishes the session and drops all session state,
 * so setAdViewProvider and then start must run again before events are reported.
 */
package com.jalsafen.videoplayer2.internal.iab

import android.content.Context
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.google.android.exoplayer2.ui.AdViewProvider
import com.iab.omid.library.vidio.Omid
import com.iab.omid.library.vidio.adsession.AdEvents
import com.iab.omid.library.vidio.adsession.AdSession
import com.iab.omid.library.vidio.adsession.AdSessionConfiguration
import com.iab.omid.library.vidio.adsession.AdSessionContext
import com.iab.omid.library.vidio.adsession.CreativeType
import com.iab.omid.library.vidio.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.vidio.adsession.ImpressionType
import com.iab.omid.library.vidio.adsession.Owner
import com.iab.omid.library.vidio.adsession.Partner
import com.iab.omid.library.vidio.adsession.VerificationScriptResource
import com.iab.omid.library.vidio.adsession.media.MediaEvents
import com.iab.omid.library.vidio.adsession.media.Position
import com.iab.omid.library.vidio.adsession.media.VastProperties
import com.jalsafen.videoplayer2.api.Event
import com.jalsafen.videoplayer2.api.KmkPlayerEventListener
import com.pribetix.android.R
import java.net.URL

internal class AdViewabilityRateAssessor(private val context: Context) : KmkPlayerEventListener {
    // to ensure midroll/postroll preroll ad only impressed once
    private var alreadyImpressed: Boolean = false
    // ad view provider, ad session ready when this not null
    private var adViewProvider: AdViewProvider? = null
    /**
     * Set only at the end of start and reset by clear; onEvent ignores every event while this is
     * false.
     */
    private var isReady: Boolean = false
    /**
     * Makes sure the loaded signal goes out at most once per session; start resets it.
     */
    private var isLoaded: Boolean = false

    /**
     * These three are created together in start from the same session and nulled by clear, so the
     * safe calls below do nothing outside a session.
     */
    private var mediaEvents: MediaEvents? = null
    private var adEvents: AdEvents? = null
    private var adSession: AdSession? = null

    /**
     * Activates the SDK on the application context, then builds a native-owned video session whose
     * impressions count as viewable, pairing the raw OM script text with one verification
     * resource.
     */
    private fun getNativeAdSession(context: Context): AdSession {
        // activate from an Application context
        Omid.activate(context.applicationContext)

        val creativeType = CreativeType.VIDEO
        val impressionType = ImpressionType.VIEWABLE
        val owner = Owner.NATIVE
        val isolateVerificationScripts = false

        val adSessionConfiguration =
            AdSessionConfiguration.createAdSessionConfiguration(
                creativeType,
                impressionType,
                owner,
                owner,
                isolateVerificationScripts
            )

        // Read from the raw resource each time a session is created, so every start reads the file
        // again.
        val omidJsServiceContent = getOmidJs(context)

        val customData = ""
        val adSessionContext = AdSessionContext.createNativeAdSessionContext(
            Partner.createPartner(PARTNER_NAME, "2.33.5"),
            omidJsServiceContent,
            getVerificationScriptResources(),
            null,
            customData
        )

        // Now that we have the session configuration and the context, we are ready to create the
        // AdSession.
        return AdSession.createAdSession(adSessionConfiguration, adSessionContext)
    }

    /**
     * Reads the whole raw resource as text; use closes the reader even if reading throws.
     */
    private fun getOmidJs(context: Context): String {
        return context.resources.openRawResource(R.raw.omsdk_v1).bufferedReader().use { it.readText() }
    }

    /**
     * Returns a list with exactly one resource; the URL constructor throws MalformedURLException
     * if the constant can't be parsed.
     */
    private fun getVerificationScriptResources(): List<VerificationScriptResource> {
        val resource = VerificationScriptResource.createVerificationScriptResourceWithParameters(
            VENDOR_KEY,
            URL(VERIFICATION_URL),
            VERIFICATION_PARAMETERS
        )

        return listOf(resource)
    }

    /**
     * Maps each overlay purpose to its OM purpose, with any unlisted purpose becoming OTHER, and
     * adds the overlay view with its reason; if there is no session, the calls are skipped.
     */
    private fun registerFriendlyObstructions(
        friendlyObstructions: List<AdOverlayInfo>
    ) {
        friendlyObstructions.forEach { adOverlayInfo ->
            val fio = when (adOverlayInfo.purpose) {
                AdOverlayInfo.PURPOSE_CONTROLS -> FriendlyObstructionPurpose.VIDEO_CONTROLS
                AdOverlayInfo.PURPOSE_CLOSE_AD -> FriendlyObstructionPurpose.CLOSE_AD
                AdOverlayInfo.PURPOSE_NOT_VISIBLE -> FriendlyObstructionPurpose.NOT_VISIBLE
                else -> FriendlyObstructionPurpose.OTHER
            }
            adSession?.addFriendlyObstruction(adOverlayInfo.view, fio, adOverlayInfo.reasonDetail)
        }
    }

    /**
     * Finishes the measured session before dropping it; the provider is dropped too, so start does
     * nothing until setAdViewProvider is called again.
     */
    fun clear() {
        adSession?.finish()
        isReady = false
        mediaEvents = null
        adEvents = null
        adSession = null
        adViewProvider = null
    }

    override fun onEvent(event: Event) {
        // Both checks are needed, because setAdViewProvider(null) alone does not reset isReady.
        if (isReady && adViewProvider != null) {
            when (event) {
                is Event.Ad.Loaded -> {
                    if (isLoaded.not()) {
                        isLoaded = true
                        // A skippable ad passes its offset as a float, so a skipTimeOffset of 5
                        // becomes 5.0f; a non-skippable ad has no offset. Both use autoplay false
                        // and a standalone position.
                        val vastProperties: VastProperties? = if (event.isSkippable) {
                            VastProperties.createVastPropertiesForSkippableMedia(
                                event.skipTimeOffset.toFloat(),
                                false,
                                Position.STANDALONE
                            )
                        } else {
                            VastProperties.createVastPropertiesForNonSkippableMedia(false, Position.STANDALONE)
                        }

                        adEvents?.loaded(vastProperties)
                    }
                }
                is Event.Ad.Started -> {
                    // Start is sent on every Started event at volume 1f, but the impression only
                    // on the first one per session, so later ads in the same session add no
                    // impression.
                    mediaEvents?.start(event.duration.toFloat(), 1f)
                    if (alreadyImpressed.not()) {
                        adEvents?.impressionOccurred()
                        alreadyImpressed = true
                    }
                }
                is Event.Ad.FirstQuartile -> {
                    mediaEvents?.firstQuartile()
                }
                is Event.Ad.MidPoint -> {
                    mediaEvents?.midpoint()
                }
                is Event.Ad.ThirdQuartile -> {
                    mediaEvents?.thirdQuartile()
                }
                is Event.Ad.Skipped -> {
                    mediaEvents?.skipped()
                }
                is Event.Ad.Completed -> {
                    mediaEvents?.complete()
                }
                else -> {}
            }
        }
    }

    /**
     * Forwarded as-is; does nothing when no session exists.
     */
    fun pause() {
        mediaEvents?.pause()
    }

    fun resume() {
        mediaEvents?.resume()
    }

    /**
     * Only stores the provider; the session itself is built later, in start.
     */
    fun setAdViewProvider(adViewProvider: AdViewProvider?) {
        this.adViewProvider = adViewProvider
    }

    /**
     * Builds the session, then its event objects, obstructions and ad view, all before the session
     * starts, because the event objects must come from the same session.
     */
    fun start() {
        adViewProvider?.let { adViewProvider ->
            isLoaded = false
            alreadyImpressed = false
            adSession = getNativeAdSession(context)
            mediaEvents = MediaEvents.createMediaEvents(adSession)
            adEvents = AdEvents.createAdEvents(adSession)

            val friendlyObs = adViewProvider.adOverlayInfos
            registerFriendlyObstructions(friendlyObs)

            // Register the AdView with the adSession.
            adSession?.registerAdView(adViewProvider.adViewGroup)

            // Start the AdSession, it still needs a started video before impressions happen.
            adSession?.start()
            // Set last so onEvent only reports once the session has started.
            isReady = true
        }
    }

    /**
     * Identity and verification constants used when building the session context.
     */
    companion object {
        private const val PARTNER_NAME = "com.pribetix.player"

        private const val VERIFICATION_URL =
            "https://s3-us-west-2.amazonaws.com/omsdk-files/compliance-js/omid-validation-verification-script-v1.js"
        private const val VENDOR_KEY = "iabtechlab.com-omid"
        private const val VERIFICATION_PARAMETERS = "http://omid-android-reference-app/sendMessage?msg="
    }
}
