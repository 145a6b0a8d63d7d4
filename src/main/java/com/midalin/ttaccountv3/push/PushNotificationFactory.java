/*
 * Builds a status-bar notification with a custom layout for an incoming push message.
 * buildAppNotification picks the app icons, uses the app name as title and the message's g field
 * as body, then hands them to createNotification, which fills a fixed layout and stamps the
 * current time as hours and minutes.
 */
package com.midalin.ttaccountv3.push;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;

import java.text.SimpleDateFormat;

public class PushNotificationFactory {
    public static Notification buildAppNotification(Context context, com.umeng.message.entity.UMessage uMessage) {
        int smallIcon = DrawableIds.v3_appicon;
        int largeIcon = DrawableIds.v3_appicon_small;
        String title = context.getResources().getString(ResourceIds.app_name);
        String text = uMessage.g;
        Notification notification = createNotification(context, title, text, smallIcon, largeIcon);
        return notification;
    }

    public static Notification createNotification(Context context, String title, String text, int smallIcon,
            int largeIcon) {
        Notification notification = new Notification();
        // The value passed as largeIcon becomes the status-bar icon, while smallIcon fills the
        // large icon view in the layout below.
        notification.icon = largeIcon;
        notification.when = System.currentTimeMillis();
        notification.tickerText = context.getResources().getString(ResourceIds.v3_new_push_message_to_receive);
        notification.defaults = Notification.DEFAULT_SOUND;
        // number starts at zero on a new Notification, so this always sets it to 1.
        notification.number++;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        RemoteViews contentView = new RemoteViews(context.getPackageName(), LayoutIds.v3_ttaccount_msg_notification_common);
        contentView.setTextViewText(ViewIds.notification_title, title);
        contentView.setTextViewText(ViewIds.notification_text, text);
        // Reuses notification.when so the time shown in the layout matches the notification's own
        // timestamp.
        contentView.setTextViewText(ViewIds.notification_time, formatTime(notification.when));
        contentView.setImageViewResource(ViewIds.notification_large_icon, smallIcon);

        notification.contentView = contentView;
        return notification;
    }

    private static String formatTime(long when) {
        // Uses the 24-hour pattern in the device's default time zone, so a post at five past two
        // in the afternoon shows 14:05.
        return new SimpleDateFormat("HH:mm").format(when);
    }
}
