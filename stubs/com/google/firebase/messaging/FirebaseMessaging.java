// Stand-in for Firebase Messaging's client, which needs Google Play services.
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    public static final Set<String> topics = new HashSet<>();

    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging();
    }

    /**
     * Records the topic synchronously and returns nothing, unlike Firebase, whose subscribeToTopic
     * returns a Task and completes asynchronously.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
