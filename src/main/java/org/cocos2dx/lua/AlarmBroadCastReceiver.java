/*
 * Turns an alarm broadcast from LocalNotification into a status-bar notification. It reads the ID,
 * ticker, title, content, badge number and sound flag from the intent extras, builds a
 * notification whose tap reopens AppActivity, posts it under that ID, and also shows the content
 * in a toast.
 */
package org.cocos2dx.lua;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import com.xsjldld.sysdk.R;

public class AlarmBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	Bundle bundle = intent.getExtras();  
        // ID and badgeNumber fall back to 1 when absent; missing strings come back null and a
        // missing isSound reads as false.
        int ID = bundle.getInt("ID", 1); 
        String ticker = bundle.getString("ticker");
        String title = bundle.getString("title");
        String content = bundle.getString("content");
        int badgeNumber = bundle.getInt("badgeNumber", 1);
        boolean isSound = bundle.getBoolean("isSound");
                NotificationManager notiManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);   
                // 创建Notification对象
                Notification notification = new Notification(R.drawable.icon, ticker,System.currentTimeMillis());
                // Auto-cancel removes the notification once it is tapped. Sound is added only on
                // request, but the green LED is always set to blink 300 ms on and 2000 ms off.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                if(isSound)
                	notification.defaults |= Notification.DEFAULT_SOUND;
                notification.defaults |= Notification.DEFAULT_LIGHTS;
                notification.ledARGB = Color.GREEN;
                notification.ledOnMS = 300; //闪光时间，毫秒
                notification.ledOffMS = 2000;
                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                notification.number = badgeNumber;

                //   点击这个notify要启动的Activity
                Intent intentTarget = new Intent(context,AppActivity.class);
                intentTarget.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // The notification ID doubles as the request code, so each ID gets its own
                // PendingIntent, and FLAG_UPDATE_CURRENT refreshes that intent when the ID is
                // reused.
                PendingIntent contentIntent = PendingIntent.getActivity(context, ID, intentTarget, PendingIntent.FLAG_UPDATE_CURRENT);// 关联PendingIntent
                notification.setLatestEventInfo(context, title, content, contentIntent);

                // 设置Notification的ID,如果这个应用没有被销毁，则每次传入这个相同的id，系统会更新以前的那个notify.
                notiManager.notify(ID, notification);
                Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

}
