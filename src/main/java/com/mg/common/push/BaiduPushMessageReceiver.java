/*
 * Receives callbacks from the Baidu push SDK. After binding, it registers the device's push user
 * and channel ids with the app server, together with an install id and a device description.
 * Pass-through messages are parsed as JSON and routed by their type field. Invites and direct
 * messages for the logged-in user raise system notifications whose tap intent is a broadcast to
 * NotificationReceiver carrying the raw message. Direct messages also send package-limited in-app
 * broadcasts, and url messages always raise a notification. The remaining callbacks only log or do
 * nothing.
 */
package com.mg.common.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.mg.base.BaseApplication;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.JSONUtils;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.user.message.SendMessageActivity;
import com.torratix.commonutils.Installation;
import com.torratix.commonutils.RandomUtils;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.BaseResultBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaiduPushMessageReceiver extends PushMessageReceiver {
    /** TAG to Log */
    private static final String TAG = "push";
    public static BaiduPushMessageReceiver mBoundService = null;
    /**
     * Set to the context of the most recent onBind.
     */
    public Context mContext;

    /**
     * 调用PushManager.startWork后，sdk将对push server发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。 如果您需要用单播推送，需要把这里获取的channel
     * id和user id上传到应用server中，再调用server接口用channel id和user id给单个手机或者用户推送。
     *
     * @param context   BroadcastReceiver的执行Context
     * @param errorCode 绑定接口返回值，0 - 成功
     * @param appid     应用id。errorCode非0时为null
     * @param userId    应用user id。errorCode非0时为null
     * @param channelId 应用channel id。errorCode非0时为null
     * @param requestId 向服务端发起的请求id。在追查问题时有用；
     */
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        Logger.d("onBind");
        String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId;
        Logger.d("responseString=" + responseString);
        mContext = context;

        // Builds the registration body: the SDK user and channel ids, an install-scoped device id,
        // and a device string of the form maker|model|OS release.
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("user_id",userId)
                .addParam("channel_id",channelId)
                .addParam("udid", Installation.getID(BaseApplication.getContext()))
                .addParam("deviceinfo",Build.MANUFACTURER+"|"+Build.MODEL+"|"+Build.VERSION.RELEASE).builder();

        // The request runs on the IO scheduler and results come back on the main thread so the
        // toasts can be shown; a failure is only toasted and is not retried.
        ModelApiUtil.getInstance().getApi().AddDeviceService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultBean response) {
                        // Any result other than "1" counts as a failure, and its server message is
                        // shown.
                        if(!"1".equals(response.result)){
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }

    /**
     * 接收透传消息的函数。
     *
     * @param context             上下文
     * @param message             推送的消息
     * @param customContentString 自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
        Logger.d("onmessage ---->" + message);

        try {
            // A message that is not valid JSON throws here, and the outer catch swallows it, so
            // nothing is shown.
            JSONObject messageJson = new JSONObject(message);
            String type = JSONUtils.getString(messageJson, "type");
            String title = JSONUtils.getString(messageJson, "title");
            String description = JSONUtils.getString(messageJson, "description");

            //邀请对战消息
            if (type.equals("invite")) {
                String userid = JSONUtils.getString(messageJson, "userid");

                // Invites notify only a logged-in user and only when the inviter is someone else,
                // so a user's own invite raises nothing.
                if (BaseApplication.getInstance().isLogin() && !userid.equals(BaseApplication.getInstance().getUserInfoBean().getUserid())) {

                    //设置PendingIntent
                    Intent broadcastIntent = new Intent(context, NotificationReceiver.class);
                    broadcastIntent.putExtra("INTENT_NOTIFICATION_INFO", message);
                    broadcastIntent.setAction(context.getString(R.string.notification_action));
                    // Uptime millis as the request code makes each PendingIntent distinct, so
                    // FLAG_UPDATE_CURRENT does not overwrite the extras of an older notification's
                    // intent.
                    int requestCode = (int) SystemClock.uptimeMillis();
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    //定义Builder
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

                    //设置Notification属性
                    builder.setContentTitle(title)
                            .setTicker(title)
                            .setContentText(description)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setSmallIcon(R.mipmap.icon_notify);

                    //发送Notification
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    Notification n = builder.build();
                    // Adds the device's default vibration and sound to the built notification.
                    n.defaults |= Notification.DEFAULT_VIBRATE;
                    n.defaults |= Notification.DEFAULT_SOUND;
                    // Fixed id 1, so a newer invite replaces the previous invite notification
                    // instead of stacking.
                    notificationManager.notify(1, n);
                }
            }
            //私信消息
            else if (type.equals("message")) {
                String toid = JSONUtils.getString(messageJson, "toid");
                // Direct messages are handled only when addressed to the logged-in user.
                if(BaseApplication.getInstance().isLogin() && toid.equals(BaseApplication.getInstance().getUserInfoBean().getUserid())){
                    String fromid = JSONUtils.getString(messageJson, "fromid");

                    //发送通知，更新对话列表
                    if (SendMessageActivity.friendid.equals(fromid)) {
                        Intent intent_notification = new Intent();
                        intent_notification.setAction("com.mg.werewolf.notificationnewmessage");
                        intent_notification.setPackage(BaseApplication.getContext().getPackageName());
                        intent_notification.putExtra("INTENT_NOTIFICATION_INFO", message);
                        BaseApplication.getContext().sendBroadcast(intent_notification);
                    }
                    //发送通知，对话列表更新数目和排序
                    else {
                        // Otherwise the conversation list is told to update its counts and order,
                        // and a system notification is posted.
                        Intent intent_friend = new Intent();
                        intent_friend.setAction("com.mg.werewolf.friendmessage");
                        intent_friend.setPackage(BaseApplication.getContext().getPackageName());
                        intent_friend.putExtra("room_chat", message);
                        BaseApplication.getContext().sendBroadcast(intent_friend);

                        //消息通知
                        //设置PendingIntent
                        Intent broadcastIntent = new Intent(context, NotificationReceiver.class);
                        broadcastIntent.setAction(context.getString(R.string.notification_action));
                        broadcastIntent.putExtra("INTENT_NOTIFICATION_INFO", message);
                        int requestCode = (int) SystemClock.uptimeMillis();
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        //定义Builder
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

                        //设置Notification属性
                        builder.setContentTitle(title)
                                .setTicker(title)
                                .setContentText(description)
                                .setAutoCancel(true)
                                .setContentIntent(pendingIntent)
                                .setSmallIcon(R.mipmap.icon_notify)
                        ;

                        //发送Notification
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                        Notification n = builder.build();
                        n.defaults |= Notification.DEFAULT_VIBRATE;
                        n.defaults |= Notification.DEFAULT_SOUND;
                        // One notification slot per sender: the id is the sender id plus 20, so
                        // fromid 7 uses 27 and repeat messages replace each other. A non-numeric
                        // fromid throws, and the outer catch then skips the broadcast below.
                        notificationManager.notify(Integer.valueOf(fromid) + 20, n);
                    }

                    //发送通知
                    Intent intent_notification = new Intent();
                    intent_notification.setAction("com.mg.werewolf.friendmessage_game");
                    intent_notification.setPackage(BaseApplication.getContext().getPackageName());
                    intent_notification.putExtra("INTENT_NOTIFICATION_INFO", message);
                    BaseApplication.getContext().sendBroadcast(intent_notification);
                }
            }
            //普通消息推送
            else if(type.equals("url")){
                //设置PendingIntent
                Intent broadcastIntent = new Intent(context, NotificationReceiver.class);
                broadcastIntent.putExtra("INTENT_NOTIFICATION_INFO", message);
                broadcastIntent.setAction(context.getString(R.string.notification_action));
                int requestCode = (int) SystemClock.uptimeMillis();
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                //定义Builder
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

                //设置Notification属性
                builder.setContentTitle(title)
                        .setTicker(title)
                        .setContentText(description)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.mipmap.icon_notify);

                //发送Notification
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                Notification n = builder.build();
                n.defaults |= Notification.DEFAULT_VIBRATE;
                n.defaults |= Notification.DEFAULT_SOUND;
                // Uses a random id from RandomUtils.getRandom(10,20), so two url pushes that draw
                // the same id replace each other.
                notificationManager.notify(RandomUtils.getRandom(10,20), n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收通知到达的函数。
     *
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContentString) {
        Logger.d("onNotificationArrived");
    }

    /**
     * 接收通知点击的函数。
     *
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {
        Logger.d("onNotificationClicked");
    }

    /**
     * setTags() 的回调函数。
     *
     * @param context          上下文
     * @param errorCode        错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
     * @param successTags      设置成功的tag
     * @param failTags         设置失败的tag
     * @param requestId        分配给对云推送的请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
                          String requestId) {
    }

    /**
     * delTags() 的回调函数。
     *
     * @param context          上下文
     * @param errorCode        错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
     * @param successTags      成功删除的tag
     * @param failTags         删除失败的tag
     * @param requestId        分配给对云推送的请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
                          String requestId) {
    }

    /**
     * listTags() 的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码。0表示列举tag成功；非0表示失败。
     * @param tags      当前应用设置的所有tag。
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
    }

    /**
     * PushManager.stopWork() 的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
    }

    /**
     * Binder that hands back the enclosing receiver instance.
     */
    public class LocalBinder extends Binder {
        public BaiduPushMessageReceiver getService() {
            return BaiduPushMessageReceiver.this;
        }
    }
}
