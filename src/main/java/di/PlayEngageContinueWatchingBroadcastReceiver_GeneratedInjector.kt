package di

import com.pribetix.android.playengage.PlayEngageContinueWatchingBroadcastReceiver

/** The singleton component's injector for the continue-watching receiver, as its Hilt base asks for it. */
interface PlayEngageContinueWatchingBroadcastReceiver_GeneratedInjector {
    fun injectPlayEngageContinueWatchingBroadcastReceiver(receiver: PlayEngageContinueWatchingBroadcastReceiver)
}
