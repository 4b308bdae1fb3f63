/*
 * Subscribes the device to the Firebase Cloud Messaging topic "general" through a static sub that
 * returns an empty string.
 */
package com.bradetec.android;

import com.google.firebase.messaging.FirebaseMessaging;

public class firebasemessaging {
    public static Class<?> getObject() {
        return firebasemessaging.class;
    }

    public static String _subscribetotopics() throws Exception {
        FirebaseMessaging.getInstance().subscribeToTopic("general");
        return "";
    }
}
