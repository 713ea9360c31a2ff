// Stand-in for the OneSignal push SDK (not served here): what the user did with a notification.
package com.onesignal;

public class OSNotificationAction {
    public ActionType type;
    public String actionID;

    public enum ActionType {
        Opened, ActionTaken
    }
}
