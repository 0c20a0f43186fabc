/*
 * Builds and sends analytics events for the age and gender form. setProperties must be called
 * first, because trackClick and trackImpression do nothing while no properties are set. buildEvent
 * takes the event name, the feature and the extra fields from the stored source. AgeGenderTracker
 * is the Parcelable that carries these properties, for example as an Intent extra.
 */
package com.pribetix.android.tracker

import android.os.Parcelable
import analytics.BaseTracker
import analytics.Tracker
import analytics.UiTracker
import event.TrackerEvent
import eventbuilder.ToStringAppender
import kotlinx.parcelize.Parcelize

class AgeGenderUpdateDialogTracker(uiTracker: UiTracker) : BaseTracker(uiTracker) {
    private var commonProperties: AgeGenderTracker? = null
    /**
     * The same UiTracker passed to the base class is also kept here, typed as Tracker, for sending
     * events.
     */
    private val uiTracker: Tracker = uiTracker

    private fun buildEvent(action: String): TrackerEvent {
        // If no properties are set, this throws IllegalStateException with the message
        // "commonProperties". Both public track methods check for null before calling.
        val props = checkNotNull(commonProperties) { "commonProperties" }

        // ON_BOARDING_PROCESS and MORE_TAB give "profile completing" with "VIDIO::ONBOARDING".
        // CONTENT_GATING, for example, gives "age gender" with "VIDIO::FORM_POPUP".
        val feature = when (props.source) {
            AgeGenderSource.ON_BOARDING_PROCESS,
            AgeGenderSource.MORE_TAB -> "profile completing"
            else -> "age gender"
        }
        val event = when (props.source) {
            AgeGenderSource.ON_BOARDING_PROCESS,
            AgeGenderSource.MORE_TAB -> "VIDIO::ONBOARDING"
            else -> "VIDIO::FORM_POPUP"
        }
        return ToStringAppender.createEvent(event, "action", action, "feature", feature).also {
            // Every source except onboarding adds its label, so MORE_TAB adds "more_tab".
            if (props.source != AgeGenderSource.ON_BOARDING_PROCESS) {
                it.putString("feature_source", props.source.label)
            }
            // Only these two sources carry content. A source built with the (source, referrer)
            // constructor would hold contentId -1 and an empty type.
            if (props.source == AgeGenderSource.CONTENT_GATING ||
                props.source == AgeGenderSource.OFFERING_COMPLETE_PROFILE
            ) {
                // Mended: key and value were passed the wrong way round.
                it.putLong("content_id", props.contentId)
                it.putString("content_type", props.contentType)
            }
            // Only onboarding sends the referrer.
            if (props.source == AgeGenderSource.ON_BOARDING_PROCESS) {
                it.putString("referrer", props.referrer)
            }
        }.build()
    }

    fun trackClick() {
        // Onboarding reports a click as "continue", and every other source reports it as "click".
        commonProperties?.also { props ->
            val action = if (props.source == AgeGenderSource.ON_BOARDING_PROCESS) {
                "continue"
            } else {
                "click"
            }
            val e = buildEvent(action)
            uiTracker.track(e)
        }
    }

    fun trackImpression() {
        commonProperties?.also {
            val e = buildEvent("impression")
            uiTracker.track(e)
        }
    }

    fun setProperties(props: AgeGenderTracker) {
        commonProperties = props
    }

    enum class AgeGenderSource(val label: String) {
        CONTENT_GATING("content gating"),
        OFFERING_COMPLETE_PROFILE("offering complete profile"),
        PROFILE_COMPLETENESS("profile completeness"),
        ON_BOARDING_PROCESS("onboarding process"),
        MORE_TAB("more_tab")
    }

    @Parcelize
    data class AgeGenderTracker(
        val contentId: Long,
        val contentType: String,
        val source: AgeGenderSource,
        val referrer: String,
    ) : Parcelable {
        // Content gating source without a referrer
        constructor(contentId: Long, contentType: String) : this(contentId, contentType, AgeGenderSource.CONTENT_GATING, "")
        // Any source without a content
        constructor(source: AgeGenderSource, referrer: String) : this(-1L, "", source, referrer)
    }
}
