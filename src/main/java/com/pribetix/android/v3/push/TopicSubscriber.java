/*
 * Runs as a queued background intent service that subscribes the device to a Firebase Cloud
 * Messaging topic, or unsubscribes it, depending on the intent's action. The topic name is read
 * from the intent through PushTopicActions. A null intent, an unknown action or a missing topic
 * does nothing.
 */
package com.pribetix.android.v3.push;

import android.app.IntentService;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.internal.Intrinsics;

public final class TopicSubscriber extends IntentService {

  public TopicSubscriber() {
    super("TopicPush");
  }

  @Override protected final void onHandleIntent(Intent intent) {
    if (!(intent == null)) {
      try {
        Intent input = intent;
        String action = input.getAction();
        if (Intrinsics.areEqual(action, PushTopicActions.subscribeAction())) {
          String topic = PushTopicActions.topicFrom(input);
          if (topic != null) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
          }
        } else if (Intrinsics.areEqual(action, PushTopicActions.unsubscribeAction())) {
          String topic = PushTopicActions.topicFrom(input);
          if (topic != null) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
          }
        }
      } catch (Throwable crash) {
        // Any failure is logged to Crashlytics and swallowed, so one bad intent cannot crash the
        // service.
        Crashlytics.logException(crash);
      }
    }

  }
}
