/*
 * Stand-in for the Baidu push SDK's com.baidu.android.pushservice.PushManager (an SDK that no
 * package registry serves), with the push service behind it kept on the device. startWork binds:
 * the service gives this install a channel id and a user id (random, made on first bind and kept
 * in SharedPreferences) and the app id for the api key, and reports the result to the app's
 * receivers (the manifest's PushMessageReceiver subclasses) by broadcast, which calls their
 * onBind. An empty api key fails the bind (errorCode ERROR_BAD_API_KEY, ids null).
 * Stand-in-only hook: deliverMessage(context, message, customContent) sends a pass-through message
 * to the receivers as the service does when one arrives (their onMessage is called).
 */
package com.baidu.android.pushservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.security.SecureRandom;

public class PushManager {

    static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    static final String ACTION_NOTIFICATION_ARRIVED = "com.baidu.android.pushservice.action.notification.ARRIVED";
    static final String ACTION_NOTIFICATION_CLICKED = "com.baidu.android.pushservice.action.notification.CLICK";

    static final String EXTRA_METHOD = "method";
    static final String EXTRA_ERROR_CODE = "error_msg";
    static final String EXTRA_REQUEST_ID = "request_id";
    static final String EXTRA_APP_ID = "app_id";
    static final String EXTRA_USER_ID = "user_id";
    static final String EXTRA_CHANNEL_ID = "channel_id";
    static final String EXTRA_TAGS = "tags";
    static final String EXTRA_SUCCESS_TAGS = "success_tags";
    static final String EXTRA_FAIL_TAGS = "fail_tags";
    static final String EXTRA_MESSAGE = "message_string";
    static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    static final String EXTRA_TITLE = "notification_title";
    static final String EXTRA_DESCRIPTION = "notification_content";

    static final String METHOD_BIND = "method_bind";
    static final String METHOD_UNBIND = "method_unbind";
    static final String METHOD_SET_TAGS = "method_set_tags";
    static final String METHOD_DEL_TAGS = "method_del_tags";
    static final String METHOD_LIST_TAGS = "method_listtags";

    static final int ERROR_BAD_API_KEY = 30602;

    private static final String TAG = "BaiduPush";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Binds this install to the push service for the api key; the result arrives at onBind. */
    public static void startWork(Context context, int loginType, String apiKey) {
        // In this stub loginType only shows in the debug log and chooses nothing; the real SDK
        // uses it to tell how the api key argument is to be read.
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.putExtra(EXTRA_METHOD, METHOD_BIND);
        intent.putExtra(EXTRA_REQUEST_ID, randomDigits(9));
        if (TextUtils.isEmpty(apiKey)) {
            intent.putExtra(EXTRA_ERROR_CODE, ERROR_BAD_API_KEY);
        } else {
            SharedPreferences prefs = context.getSharedPreferences("com.baidu.android.pushservice", Context.MODE_PRIVATE);
            String channelId = prefs.getString("channel_id", null);
            if (channelId == null) {
                channelId = randomDigits(19);
                prefs.edit().putString("channel_id", channelId).commit();
            }
            String userId = stored(prefs, "user_id." + apiKey, 18);
            String appId = stored(prefs, "app_id." + apiKey, 8);
            intent.putExtra(EXTRA_ERROR_CODE, 0);
            intent.putExtra(EXTRA_APP_ID, appId);
            intent.putExtra(EXTRA_USER_ID, userId);
            intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        }
        if (PushSettings.isDebugMode()) {
            Log.d(TAG, "bind loginType=" + loginType + " errorCode=" + intent.getIntExtra(EXTRA_ERROR_CODE, 0)
                    + " userId=" + intent.getStringExtra(EXTRA_USER_ID) + " channelId=" + intent.getStringExtra(EXTRA_CHANNEL_ID));
        }
        sendToReceivers(context, intent);
    }

    /**
     * Stand-in-only hook: delivers a pass-through message to the app's receivers as the service
     * would (their onMessage(context, message, customContent) runs).
     */
    public static void deliverMessage(Context context, String message, String customContent) {
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_CUSTOM_CONTENT, customContent);
        if (PushSettings.isDebugMode()) {
            Log.d(TAG, "message " + message);
        }
        sendToReceivers(context, intent);
    }

    private static String stored(SharedPreferences prefs, String key, int digits) {
        String value = prefs.getString(key, null);
        if (value == null) {
            value = randomDigits(digits);
            prefs.edit().putString(key, value).commit();
        }
        return value;
    }

    private static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        sb.append((char) ('1' + RANDOM.nextInt(9)));
        while (sb.length() < n) {
            sb.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return sb.toString();
    }

    /**
     * Sends the intent to each receiver of the app's manifest that extends PushMessageReceiver,
     * addressed by component; with none found it goes out by action to the app's package.
     */
    private static void sendToReceivers(Context context, Intent intent) {
        boolean sent = false;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers != null) {
                for (ActivityInfo receiver : info.receivers) {
                    String name = receiver.name.startsWith(".") ? context.getPackageName() + receiver.name : receiver.name;
                    Class<?> cls;
                    try {
                        cls = Class.forName(name, false, context.getClassLoader());
                    } catch (ClassNotFoundException e) {
                        continue;
                    }
                    if (PushMessageReceiver.class.isAssignableFrom(cls)) {
                        Intent explicit = new Intent(intent);
                        explicit.setComponent(new ComponentName(context.getPackageName(), name));
                        context.sendBroadcast(explicit);
                        sent = true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "package not found: " + context.getPackageName());
        }
        if (!sent) {
            Intent byAction = new Intent(intent);
            byAction.setPackage(context.getPackageName());
            context.sendBroadcast(byAction);
        }
    }
}
