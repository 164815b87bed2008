/*
 * A chat screen between the signed-in user and one friend. It reads the user id, friend id and
 * nickname from the launching intent, then in onCreate wires up the back button, pull-to-refresh,
 * the send button and a broadcast receiver for new messages. Each pull calls onRefreshData, which
 * loads 20 messages per page. Page 1 replaces the list, later pages are appended, and pageIndex
 * then advances. Sent messages and broadcast messages are both inserted at index 0 of the shared
 * messageList, and every change is followed by notifyDataSetChanged.
 */
package com.mg.werewolfandroid.module.user.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseActivity;
import com.mg.base.BaseApplication;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.common.util.JSONUtils;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;
import com.torratix.commonutils.TimeUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MMessageBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendMessageActivity extends BaseActivity{
    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.tvCenter)
    TextView tvCenter;

    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @InjectView(R.id.listviewContent)
    ListView listviewContent;

    @InjectView(R.id.etMessage)
    EditText etMessage;
    @InjectView(R.id.btnSend)
    Button btnSend;

    // 消息列表
    private List messageList;
    private MessageAdapter messageAdapter;
    BroadcastReceiver newMessageBroadcastReceiver ;
    public boolean isClear = false;
    /**
     * Starts at 1 and grows only after a successful page load. No shown code resets it, so each
     * later pull asks for the next page.
     */
    public int pageIndex = 1;
    private String userid = null;
    private String userFaceUrl = null;
    private String nickname = null;
    /**
     * Static, so it is shared across all instances. It holds the open chat's friend id while an
     * instance is alive and is set back to "-1" in onDestroy.
     */
    public static String friendid = "-1";
    /**
     * Per-instance copy of the friend id used in every request, so requests keep the id even after
     * the static friendid is reset.
     */
    private String chatFriendId = null;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userid = intent.getStringExtra(Constant.IntentUser.ID);
        friendid = intent.getStringExtra(Constant.IntentUser.FRIENDID);
        chatFriendId = friendid;
        nickname = intent.getStringExtra(Constant.IntentUser.NICKNAME);
        userFaceUrl = BaseApplication.getInstance().getUserInfoBean().getPicurl();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_send_message);
    }

    @Override
    protected void initViewVisible() {
        // If the nickname extra is absent, the string concatenation puts "null" into the title.
        tvCenter.setText("与"+nickname+"聊天中");

        messageList = new ArrayList();
        messageAdapter = new MessageAdapter(this, messageList);
        listviewContent.setAdapter(messageAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views and messageList must be ready once super.onCreate returns, since they are used
        // straight after it.
        super.onCreate(savedInstanceState);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) aContext).finish();
            }
        });
        // Keys the header's last-update time to this activity.
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Allows a pull only when the list content can be pulled down, meaning it is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                onRefreshData();
            }
        });
        // The first refresh is started 150 ms after creation. It runs onRefreshData with pageIndex
        // 1, which loads the first page.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh(true);
            }
        }, 150);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected. Whitespace-only text passes this check and is
                // sent.
                if(!TextUtils.isEmpty(etMessage.getText().toString())){
                    sendMessage(etMessage.getText().toString());
                }else{
                    ToastUtils.showShortMessage("请输入消息");
                }
            }
        });


       //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Must match the action used by the sender. Registration below also requires
        // Constant.BROADCAST_PERMISSION, so only senders holding that permission are delivered.
        intentFilter.addAction("com.mg.werewolf.notificationnewmessage");
        newMessageBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                try{
                    // The extra carries JSON text. A null or malformed value makes the JSONObject
                    // constructor throw, the catch below logs the error, and the message is
                    // dropped.
                    String message = intent.getStringExtra("INTENT_NOTIFICATION_INFO");
                    Logger.d(message);
                    JSONObject messageJson = new JSONObject(message);

                    MMessageBean messageBean = new MMessageBean();
                    messageBean.setToid(JSONUtils.getString(messageJson, "toid"));
                    messageBean.setTopicurl(JSONUtils.getString(messageJson, "topicurl"));
                    messageBean.setCreatetime(JSONUtils.getString(messageJson, "createtime"));
                    messageBean.setTonickname(JSONUtils.getString(messageJson, "tonickname"));
                    messageBean.setFrompicurl(JSONUtils.getString(messageJson,"frompicurl"));
                    messageBean.setFromnickname(JSONUtils.getString(messageJson, "fromnickname"));
                    messageBean.setFromid(JSONUtils.getString(messageJson, "fromid"));
                    messageBean.setContent(JSONUtils.getString(messageJson, "content"));



                    // Inserted at index 0, the same position onSendMessageSuccess uses for sent
                    // messages.
                    messageList.add(0,messageBean);
                    messageAdapter.notifyDataSetChanged();
                    listviewContent.setSelection(130);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        };

        // Paired with unregisterReceiver in onDestroy. Registering it again without unregistering
        // would leave a second receiver.
        registerReceiver(newMessageBroadcastReceiver, intentFilter, Constant.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ensures the static no longer names this friend once the screen is gone.
        friendid = "-1";
        unregisterReceiver(newMessageBroadcastReceiver);
    }

    /**
     * 发送消息
     */
    public void sendMessage(String message){
        // The request is sent with userid, friendid and content as parameters.
        Map<String, Object> paramsMap = MapParamsProxy.Builder()
                .addParam("userid", userid)
                .addParam("friendid", chatFriendId)
                .addParam("content", message)
                .builder();

       // The dialog is dismissed in both onCompleted and onError, so it closes however the request
       // ends.
       final Dialog loadDialog = ViewTools.showHintDialog(aContext,"发送消息...");

        // The network call runs on the io scheduler, and results come back on the main thread, so
        // the subscriber may touch views.
        ModelApiUtil.getInstance()
                .getApi()
                .AddFriendMessageService(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultBean>() {
                    @Override
                    public void onCompleted() {
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDialog.dismiss();
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultBean response) {
                        // A result of "1" means success. Any other value shows the server's
                        // message and adds nothing to the list. The stream still completes, so the
                        // dialog closes.
                        if ("1".equals(response.result)) {
                            ToastUtils.showShortMessage("发送消息成功");
                            onSendMessageSuccess();

                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }

    /**
     * Builds a local copy of the sent message instead of reloading from the server.
     */
    private void onSendMessageSuccess(){
        MMessageBean bean = new MMessageBean();
        bean.setFromid(userid);
        bean.setToid(chatFriendId);
        bean.setFromnickname(BaseApplication.getInstance().getUserInfoBean().getNickname());
        bean.setTonickname(nickname);
        // Content is read from the edit text when the response arrives, not from the sent string.
        // It must be read before the field is cleared below.
        bean.setContent(etMessage.getText().toString());
        bean.setFrompicurl(BaseApplication.getInstance().getUserInfoBean().getFriendfacepicurl());
        // The timestamp is local device time, not a server value.
        bean.setCreatetime(TimeUtils.getCurrentTimeInString());

        messageList.add(0,bean);
        messageAdapter.notifyDataSetChanged();
        etMessage.setText("");
        // Selects the last index. For example, with 21 items it selects position 20.
        listviewContent.setSelection(messageList.size()-1);
    }

    /**
     * 下拉刷新
     */
    public void onRefreshData() {
        // Asks for 20 messages of page pageIndex, e.g. page 1 on the first pull, page 2 on the
        // next.
        Map<String, Object> paramsMap = MapParamsProxy.Builder()
                .addParam("userid", userid)
                .addParam("friendid", chatFriendId)
                .addParam("pageindex", pageIndex)
                .addParam("pagesize", 20)
                .builder();

        ModelApiUtil.getInstance()
                .getApi()
                .GetFriendChatListService(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MMessageBean>>() {
                    @Override
                    public void onCompleted() {
                        // refreshComplete is called on both completion and error, so the pull
                        // header is always released.
                        ptrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ptrFrameLayout.refreshComplete();
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MMessageBean> response) {
                        if ("1".equals(response.result)) {
                            // On page 1 the list is cleared, so a fresh load replaces old content.
                            // Later pages are appended after the current items.
                            if(pageIndex == 1){
                                messageList.clear();
                            }
                            messageList.addAll(response.list);
                            messageAdapter.notifyDataSetChanged();
                            if(pageIndex == 1){
                                listviewContent.setSelection(130);
                            }
                            // Only advanced on a "1" result, so a failed page is requested again
                            // on the next pull. For example, after the first success the value is
                            // 2.
                            pageIndex++;
                        } else {
                            // On a non-"1" result the list and pageIndex are left unchanged.
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }
}
