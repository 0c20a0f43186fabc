// Stands in for Firebase Cloud Messaging's FirebaseMessaging (Firebase is not served): keeps the
// topics this device is subscribed to, as the push server would.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public synchronized void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }

    /** The topics this device receives pushes for (what the push server would hold). */
    public synchronized Set<String> subscribedTopics() {
        return new LinkedHashSet<>(topics);
    }
}
