/*
 * Schedules notifications through LocalNotification and checks them in Robolectric's alarm and
 * notification queues. It covers one alarm per id, set to now plus the delay in seconds; the
 * notification that alarm posts when fired; replacement by id; and clearing one id or all of them.
 * fireSoonest sends an alarm by hand but leaves it queued, so the clear tests see both a pending
 * alarm and a posted notification.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.xsjldld.sysdk.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

public class LocalNotificationTest extends AppActivityTestBase {
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The notification ids of the scheduled alarms, soonest first. */
    private List<Integer> scheduledIds() {
        List<Integer> ids = new ArrayList<>();
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            // Each alarm's PendingIntent request code is read as its notification id, so these
            // tests expect LocalNotification to pass the id as the request code.
            ids.add(shadowOf(alarm.operation).getRequestCode());
        }
        return ids;
    }

    /** Fires the soonest alarm and leaves it in the queue, as a due alarm whose cancel is still to come. */
    private void fireSoonest() throws Exception {
        // Sending the PendingIntent delivers its intent as the alarm would. Idling the main looper
        // then runs the work that delivery queued, so the notification and toast exist before the
        // assertions.
        alarms().peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void scheduleTwo() {
        // Arguments as these tests read them: text, title, id, delay in seconds, badge number,
        // then a flag. Id 7 fires after 60 s and id 8 after 120 s, so 7 is the soonest.
        LocalNotification.showNotification("Your energy is full", "Energy", 7, 60, 3, true);
        LocalNotification.showNotification("The boss is back", "Boss", 8, 120, 1, false);
    }

    @Test
    public void scheduledAlarmPostsTheNotification() throws Exception {
        long now = System.currentTimeMillis();
        scheduleTwo();
        // Alarms are listed by trigger time, so 60 s before 120 s gives [7, 8].
        assertEquals(List.of(7, 8), scheduledIds());
        ScheduledAlarm soonest = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, soonest.type);
        // 60 s is 60 × 1000 = 60 000 ms after now, with 5 s of slack for the time the calls take.
        assertTrue(Math.abs(soonest.triggerAtTime - now - 60_000) < 5_000);

        fireSoonest();
        // Only the fired alarm has posted; the alarm for id 8 is still due.
        assertNull(notifications().getNotification(8));
        Notification shown = notifications().getNotification(7);
        assertEquals(R.drawable.icon, shown.icon);
        // number carries the badge count 3 that was given for id 7.
        assertEquals(3, shown.number);
        assertEquals("Energy", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your energy is full", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // An exact match, so any flag set beyond these two fails the test.
        assertEquals(Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS, shown.flags);
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS, shown.defaults);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
        // Firing also shows the notification text as a toast.
        assertEquals("Your energy is full", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void schedulingAnIdAgainReplacesItsAlarm() {
        scheduleTwo();
        // Same id 7 with a 30 s delay. The list still has one alarm per id, and the soonest now
        // carries the new title and badge, so the earlier alarm was replaced rather than added to.
        LocalNotification.showNotification("Come back", "Energy again", 7, 30, 2, false);
        assertEquals(List.of(7, 8), scheduledIds());
        Intent extras = shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("Energy again", extras.getStringExtra("title"));
        assertEquals(2, extras.getIntExtra("badgeNumber", 0));
    }

    @Test
    public void clearOneCancelsOnlyThatId() throws Exception {
        scheduleTwo();
        fireSoonest();
        // Removes both the queued alarm and the posted notification for id 7, and leaves id 8
        // untouched.
        LocalNotification.clearLocalNotification(7);
        assertEquals(List.of(8), scheduledIds());
        assertNull(notifications().getNotification(7));
    }

    @Test
    public void clearingAnUnknownIdChangesNothing() throws Exception {
        scheduleTwo();
        fireSoonest();
        LocalNotification.clearLocalNotification(99);
        assertEquals(List.of(7, 8), scheduledIds());
        assertNotNull(notifications().getNotification(7));
    }

    @Test
    public void clearAllCancelsEveryAlarmAndNotification() throws Exception {
        scheduleTwo();
        fireSoonest();
        LocalNotification.clearAllLocalNotification();
        assertEquals(List.of(), scheduledIds());
        assertEquals(0, notifications().size());
    }

    @Test
    public void clearAllGoesPastAnAlarmThatFiredAndWasReleased() throws Exception {
        scheduleTwo();
        fireSoonest();
        // A one-shot alarm that has fired is dropped with its PendingIntent.
        PendingIntent fired = alarms().peekNextScheduledAlarm().operation;
        ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).cancel(fired);
        // With its PendingIntent cancelled too, id 7 can no longer be looked up or sent. The empty
        // list shows that clearAll still goes on to cancel id 8.
        fired.cancel();
        LocalNotification.clearAllLocalNotification();
        assertEquals(List.of(), scheduledIds());
    }
}
