/*
 * A Robolectric test of `TopicSubscriber`. Intents with the subscribe and unsubscribe actions from
 * `PushTopicActions` carry a topic in "push.topic", and the resulting topic set is read from
 * `FirebaseMessaging`.
 */
package com.pribetix.android.v3.push

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TopicSubscriberTest {

    private fun handle(action: String, topic: String) {
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicSubscriber::class.java)
            .setAction(action).putExtra("push.topic", topic)
        // `handleIntent` runs the service's work synchronously, so each call has finished before
        // the next one.
        Robolectric.buildIntentService(TopicSubscriber::class.java, intent).create().handleIntent()
    }

    @Test
    fun subscribesAndUnsubscribesPushTopics() {
        handle(PushTopicActions.subscribeAction(), "channel-42")
        handle(PushTopicActions.subscribeAction(), "live-7")
        handle(PushTopicActions.unsubscribeAction(), "channel-42")
        // An action that is neither subscribe nor unsubscribe must leave the topics unchanged.
        handle("some.other.action", "news")

        // "channel-42" was subscribed and then dropped, and "news" came with the unknown action,
        // so only "live-7" remains.
        assertEquals(setOf("live-7"), FirebaseMessaging.getInstance().subscribedTopics())
    }
}
