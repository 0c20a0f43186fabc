/*
 * Holds the action strings and the topic extra for intents that subscribe to or unsubscribe from
 * one push topic.
 */
package com.pribetix.android.v3.push;

import android.content.Intent;

/** The intents TopicSubscriber handles: subscribe to or unsubscribe from one push topic. */
public final class PushTopicActions {
    private static final String SUBSCRIBE = "com.pribetix.android.push.SUBSCRIBE_TOPIC";
    private static final String UNSUBSCRIBE = "com.pribetix.android.push.UNSUBSCRIBE_TOPIC";
    private static final String EXTRA_TOPIC = "push.topic";

    private PushTopicActions() {
    }

    public static String subscribeAction() {
        return SUBSCRIBE;
    }

    public static String unsubscribeAction() {
        return UNSUBSCRIBE;
    }

    /**
     * Reads the topic extra; getStringExtra returns null when the intent carries none.
     */
    public static String topicFrom(Intent intent) {
        return intent.getStringExtra(EXTRA_TOPIC);
    }
}
