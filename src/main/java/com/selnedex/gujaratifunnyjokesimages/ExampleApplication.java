/*
 * Starts OneSignal push setup when the app process starts and unsubscribes while notifications are
 * disabled. When a notification is opened, it logs custom data and button ids. Setup errors are
 * swallowed.
 */
package com.selnedex.gujaratifunnyjokesimages;

import android.app.Application;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class ExampleApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		try {OneSignal.Builder builder = OneSignal.startInit(this);
		builder.setNotificationOpenedHandler(new NotificationOpenedListener());
		builder.unsubscribeWhenNotificationsAreDisabled(true);
builder.init();
		} catch (Exception e) {
		}
	}
	
	private class NotificationOpenedListener implements OneSignal.NotificationOpenedHandler {
		@Override
		public void notificationOpened(OSNotificationOpenResult notification) {
			try {
				OSNotificationAction.ActionType action=notification.action.type;
				
				JSONObject data=notification.notification.payload.additionalData;
				if (data!=null) {
					// optString with a null fallback leaves customKey null when the payload lacks
					// customkey, so nothing is logged then.
					String customKey=data.optString("customkey",null);
					if (customKey!=null)
						Log.i("OneSignalExample", "customkey set with value: "+customKey);
				}
				// Only an ActionTaken open, a tap on a notification button, logs the button id.
				if(action==OSNotificationAction.ActionType.ActionTaken)
				Log.i("OneSignalExample", "Button pressed with id: "+notification.action.actionID);
			} catch (Exception e) {
			}
		}
	}
}
