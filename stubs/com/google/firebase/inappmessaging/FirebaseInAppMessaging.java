// Stand-in for Firebase In-App Messaging (not served): keeps its switches; no message is shown.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging instance;
    private Boolean automaticDataCollectionEnabled;
    private boolean messagesSuppressed;

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) instance = new FirebaseInAppMessaging();
        return instance;
    }

    public void setAutomaticDataCollectionEnabled(Boolean enabled) { automaticDataCollectionEnabled = enabled; }

    public boolean isAutomaticDataCollectionEnabled() { return automaticDataCollectionEnabled == null || automaticDataCollectionEnabled; }

    public void setMessagesSuppressed(Boolean suppressed) { messagesSuppressed = suppressed != null && suppressed; }

    public boolean areMessagesSuppressed() { return messagesSuppressed; }
}
