/*
 * Hosts the notification screen in a Hilt-injected activity. On creation it records
 * crash-reporting values, reads initial data from the launching intent and reports a screen view.
 * It then sets Compose content that provides the injected dependency provider and this activity as
 * composition locals. The notification UI gets callbacks to close the activity and to open URLs or
 * notification settings through a navigator bound to this activity.
 */
package com.pribetix.feature.engagement.notification

import android.os.Bundle

import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.remember

import com.pribetix.android.feature.navigation.NotificationFeatureNavigator

import compositionlocals.ActivityLocals
import compositionlocals.ComposeDependenciesLocals

import content.ActivityContent

import crashlytics.CrashlyticsValues

import dagger.hilt.android.AndroidEntryPoint

import extras.IntentExtras

import javax.inject.Inject

import screens.Screen

import tracking.TrackScreenUseCase

import ui.NotificationUi

@AndroidEntryPoint
class NotificationActivity : Hilt_NotificationActivity() {

    @Inject
    lateinit var trackScreen: TrackScreenUseCase

    @Inject
    lateinit var composeDependenciesProvider: ComposeDependenciesProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        CrashlyticsValues.setupCrashlyticsValue(true, this)
        super.onCreate(savedInstanceState)
        val initialData = IntentExtras.getInitialData(intent)
        // Injected fields are used only after super.onCreate, where Hilt performs field injection;
        // reading this lateinit earlier would throw.
        trackScreen.invoke(Screen.NOTIFICATION)

        ActivityContent.setComposeContentWithActivityCompositionLocals(
            this,
            arrayOf<ProvidedValue<*>>(
                ComposeDependenciesLocals.getLocalComposeDependencies() provides composeDependenciesProvider,
                ActivityLocals.getLocalActivity() provides this
            )
        ) {
            // Keying remember on the activity reuses the same function references across
            // recompositions instead of creating new ones each time.
            val finishActivity = remember(this) { this::finish }
            val navigator = remember(this) { NotificationFeatureNavigator(this) }
            NotificationUi.Theme(initialData, finishActivity, navigator::openUrl, navigator::openNotificationSettings)
        }
    }
}
