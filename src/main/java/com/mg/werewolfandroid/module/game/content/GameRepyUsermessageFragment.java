/*
 * Shows a dialog for writing a reply to a friend and sending it to the server. The caller passes
 * the friend's id and nickname as arguments under FRIENDID and FRIENDNICKNAME. initData reads
 * them, initViewVisible puts the nickname into the hint, and onActivityCreated wires the close,
 * cancel and confirm controls. Confirming with non-empty text calls sendMessage, which posts
 * friendid and content through AddFriendMessageService on an IO thread, handles the reply on the
 * main thread and closes the dialog on success. onDestroyView cancels a pending request and closes
 * its loading dialog.
 */
package com.mg.werewolfandroid.module.game.content;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import com.mg.base.BaseDialogFragment;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.torratix.commonutils.TextUtil;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseResultBean;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameRepyUsermessageFragment extends BaseDialogFragment{

    /**
     * Argument keys that initData reads from getArguments(), so the dialog has to be created with
     * a Bundle holding both.
     */
    public static final String FRIENDNICKNAME = "friendnickname";
    public static final String FRIENDID = "friendid";

    @InjectView(R.id.btnOK)
    Button btnOK;
    @InjectView(R.id.btnCancel)
    Button btnCancel;
    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.etContent)
    EditText etContent;

    /**
     * sendSubscription and sendLoadDialog keep the most recent request and its progress dialog so
     * that onDestroyView can cancel and close them.
     */
    String friendid;
    String friendnickname;
    Subscription sendSubscription;
    Dialog sendLoadDialog;

    @Override
    protected void initData() {
        friendid = getArguments().getString(FRIENDID);
        friendnickname = getArguments().getString(FRIENDNICKNAME);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_game_replyusermessage, container, false);
        return view;
    }

    @Override
    protected void initViewVisible() {
        etContent.setHint("回复 "+friendnickname);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameRepyUsermessageFragment.this.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameRepyUsermessageFragment.this.dismiss();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that TextUtil.isNull rejects only shows a toast and keeps the dialog open.
                if (TextUtil.isNull(etContent.getText().toString())) {
                    ToastUtils.showShortMessage("请输入内容");
                } else {
                    sendMessage(etContent.getText().toString());
                }
            }
        });
    }

    public void sendMessage(String message) {
        Map<String,Object> params  = MapParamsProxy.Builder()
                .addParam("friendid",friendid)
                .addParam("content",message)
                .builder();
        // The progress dialog closes on completion or error. It is also kept in sendLoadDialog so
        // it can be closed when the view is destroyed first.
        final Dialog loadDialog = ViewTools.showHintDialog(aContext,"发送消息...",true);
        sendLoadDialog = loadDialog;
        sendSubscription = ModelApiUtil.getInstance().getApi().
                AddFriendMessageService(params)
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
                // A result of "1" means success: a toast is shown and the dialog closes. Any other
                // result shows the server's message and keeps the typed text for another try.
                if ("1".equals(response.result)) {
                    ToastUtils.showShortMessage("发送成功");
                    GameRepyUsermessageFragment.this.dismiss();
                } else {
                    ToastUtils.showShortMessage(response.message);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops the callbacks above, which dismiss this fragment and show toasts,
        // from running after the view is gone.
        if (sendSubscription != null) {
            sendSubscription.unsubscribe();
        }
        if (sendLoadDialog != null) {
            sendLoadDialog.dismiss();
        }
        super.onDestroyView();
    }



}
