/*
 * Schedules and cancels delayed local notifications. showNotification_ sets an RTC_WAKEUP alarm
 * whose broadcast carries the message in extras to AlarmBroadCastReceiver, and it records the ID
 * in notifyIDs. The clear methods look the alarms up again by ID, cancel them, and then remove any
 * notification already on screen. initLocalNotification must run first, because scheduling and
 * cancelling both use s_activity.
 */
package org.cocos2dx.lua;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;
import java.util.Vector;

public class LocalNotification {
	
	private static boolean s_isInit = false;
	private static int s_initResult = 0;
	private static AppActivity s_activity;
	private static NotificationManager mNotificationManager;
	
	/**
	 * Each showNotification_ call appends its ID, so a reused ID is stored more than once, while
	 * removeElement drops only one copy.
	 */
	private static Vector<Integer> notifyIDs = new Vector<Integer>();
	
	/**
	 * Only the first call takes effect; later calls keep the first activity.
	 */
	static void initLocalNotification(AppActivity activity){
		if(s_isInit==false){
			s_isInit = true;
			s_initResult = 1;
			s_activity = activity;
			mNotificationManager = (NotificationManager)s_activity.getSystemService(Context.NOTIFICATION_SERVICE);
		}
	}
	
	
	private static void showNotification_(String title, String content, int mNotificationId, int mDelaySeconds, int mBadgeNumber, boolean mIsSound){
		if (mNotificationManager == null) {
			mNotificationManager = (NotificationManager)s_activity.getSystemService(Context.NOTIFICATION_SERVICE);
		}
       
        Calendar cal = Calendar.getInstance( );
        // For example, mDelaySeconds 60 fires the alarm 60 seconds from now in wall-clock time and
        // wakes the device. A value of 0 or less fires at once.
        cal.add(Calendar.SECOND, mDelaySeconds);//按自定义时间传送跟改变状态的广播

        Intent intent = new Intent(s_activity,AlarmBroadCastReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ID", mNotificationId);  
        bundle.putString("ticker", title);//通知条内的文字信息 
        bundle.putString("title", title);
        bundle.putString("content", content);//通知详情内的文字信息 
        bundle.putInt("badgeNumber", mBadgeNumber);
        bundle.putBoolean("isSound", mIsSound);
        intent.putExtras(bundle); 
        // The same receiver intent with the same request code reuses the earlier PendingIntent and
        // updates its extras, so AlarmManager.set replaces the alarm for that ID instead of adding
        // a second one.
        PendingIntent sender = PendingIntent.getBroadcast(s_activity, mNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager)s_activity.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), sender);//定时服务

        notifyIDs.add(mNotificationId);
	}

	
	static void clearLocalNotification_(int notifyid){
		try {
				// Only recorded IDs are cancelled. The bare intent still matches the scheduled one
				// because PendingIntent matching ignores extras, and FLAG_NO_CREATE returns null
				// instead of creating a new one.
				if(notifyIDs.contains(notifyid))
				{
			    	AlarmManager am = (AlarmManager)s_activity.getSystemService(Context.ALARM_SERVICE);
		            PendingIntent localPendingIntent = PendingIntent.getBroadcast(s_activity, notifyid, new Intent(s_activity, AlarmBroadCastReceiver.class), 
		                    PendingIntent.FLAG_NO_CREATE);
		            if (localPendingIntent!=null){
		            	am.cancel(localPendingIntent);
		            	notifyIDs.removeElement(notifyid);
		            }
				}
		        } catch (Exception e){
		            e.printStackTrace();
		        }
	}
	
	private static void clearAllLocalNotification_(){
		try {
	    	AlarmManager am = (AlarmManager)s_activity.getSystemService(Context.ALARM_SERVICE);
	    	// IDs with no live PendingIntent are skipped, but the whole list is still cleared
	    	// afterwards.
	    	for(int i=0;i<notifyIDs.size();i++){
	            PendingIntent localPendingIntent = PendingIntent.getBroadcast(s_activity, notifyIDs.get(i), new Intent(s_activity, AlarmBroadCastReceiver.class), 
	                    PendingIntent.FLAG_NO_CREATE);
	            if (localPendingIntent==null){
	            	continue;
	            }
		        am.cancel(localPendingIntent);
	    	}
	    	notifyIDs.clear();
	        } catch (Exception e){
	            e.printStackTrace();
	        }
	}
	
	/**
	 * Takes content before title and passes them on in showNotification_'s order.
	 */
	static void showNotification(String content, String title, int mNotificationId, int mDelaySeconds, int mBadgeNumber, boolean mIsSound){
		showNotification_(title, content, mNotificationId, mDelaySeconds, mBadgeNumber, mIsSound);
	}
	
	
	static void clearLocalNotification(int notifyid){
		clearLocalNotification_(notifyid);
		// Also removes the notification if the alarm has already fired and it is on screen.
		mNotificationManager.cancel(notifyid);
	}
	
	static void clearAllLocalNotification(){
		clearAllLocalNotification_();
		// cancelAll removes every notification of this app, not only the IDs recorded in
		// notifyIDs.
		mNotificationManager.cancelAll();
	}
	
}
