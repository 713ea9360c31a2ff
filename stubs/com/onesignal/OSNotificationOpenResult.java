// Stand-in for the OneSignal push SDK (not served here): a notification the user opened.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
