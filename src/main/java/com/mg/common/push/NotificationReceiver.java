/*
 * Handles taps on the push notifications, whose broadcast carries the original push JSON in the
 * INTENT_NOTIFICATION_INFO extra. If AppUtils reports the app as running, the payload is forwarded
 * as an in-app broadcast limited to this package. Otherwise the app's launch activity is started
 * with the same extra. Any failure, such as a missing launch intent, is printed and ignored.
 */
package com.mg.common.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mg.base.BaseApplication;
import com.mg.common.util.AppUtils;
import com.mg.werewolfandroid.config.Constant;
import com.torratix.commonutils.logger.Logger;

/**
 * NotificationReceiver  接收Notification的广播
 */

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        try{
            String message = intent.getStringExtra("INTENT_NOTIFICATION_INFO");
            if (AppUtils.isRunning(context)) {
                Logger.d("the app process is alive");

                //接收通知
                Intent intent_notification = new Intent();
                intent_notification.setAction("com.mg.werewolf.notificationinfo");
                // Limiting the broadcast to this package keeps the payload within the app's own
                // receivers.
                intent_notification.setPackage(BaseApplication.getContext().getPackageName());
                intent_notification.putExtra("INTENT_NOTIFICATION_INFO", message);
                BaseApplication.getContext().sendBroadcast(intent_notification);

            } else {
                Logger.d("the app process is dead");

                // Looks up the launcher intent by the configured package name; a null result
                // throws on the next line and lands in the catch.
                Intent newIntent = context.getPackageManager().getLaunchIntentForPackage(Constant.PACKAGE_NAME);
                newIntent.putExtra("INTENT_NOTIFICATION_INFO", message);
                // NEW_TASK is needed because a receiver's context is not an Activity;
                // RESET_TASK_IF_NEEDED brings an existing task to its launch state.
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(newIntent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
