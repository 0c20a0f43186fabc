package injection

import com.pribetix.android.content.sharing.ShareBroadcastReceiver

/** The singleton component's injector for the share receiver, as its Hilt base asks for it. */
interface ShareBroadcastReceiver_GeneratedInjector {
    fun inject(receiver: ShareBroadcastReceiver)
}
