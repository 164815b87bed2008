/*
 * Dialog for renaming a friend class: the user types a new name, and the name is sent to the
 * update service together with the class id taken from the fragment arguments. initData reads the
 * id, initView inflates the layout, and onActivityCreated wires close, cancel and OK. OK calls
 * addFriendClass, which shows a progress dialog, runs the request on an I/O thread and handles the
 * reply on the main thread. On success it broadcasts a refresh action and dismisses the whole
 * fragment; on failure it shows a toast and stays open for another try.
 */
package com.mg.werewolfandroid.module.friends.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import com.mg.base.BaseApplication;
import com.mg.base.BaseDialogFragment;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;
import com.torratix.commonutils.TextUtil;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseResultBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateContactClassFragment extends BaseDialogFragment {
    public final static String KEY = "MRoomInfo";
    /**
     * Id of the class being renamed, read once in initData and sent to the server unchanged as
     * friendclassid.
     */
    private String friendclassid;
    @InjectView(R.id.btnOK)
    Button btnOK;
    @InjectView(R.id.btnCancel)
    Button btnCancel;
    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.etContent)
    EditText etContent;

    @Override
    protected void initData() {
        // getArguments() returns null when no arguments Bundle was set, and then this line throws;
        // a Bundle without the FRIENDCLASSID key leaves the id null.
        friendclassid = getArguments().getString(Constant.IntentContact.FRIENDCLASSID);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_dialog_contact_updateclass, container, false);
        return view;

    }

    /**
     * 初始化界面上的控件状态
     */
    @Override
    protected void initViewVisible() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Listeners are attached only after super has run, and they use the injected fields, which
        // must already be set at this point.
        super.onActivityCreated(savedInstanceState);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name sends no request: a short toast asks for a category name and the
                // dialog stays open.
                if (!TextUtil.isNull(etContent.getText().toString())) {
                    addFriendClass(friendclassid, etContent.getText().toString().trim());
                } else {
                    ToastUtils.showShortMessage("请输入分类名称");
                }
            }
        });
    }

    /**
     * Sends classname and friendclassid to UpdateFriendClassService and reacts to the single
     * BaseResultBean reply.
     */
    public void addFriendClass(String friendclassid, String classname) {

        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("classname", classname)
                .addParam("friendclassid", friendclassid)
                .builder();
        // The progress dialog stays up until onCompleted, onError or a failed onNext dismisses it.
        final Dialog dialog = ViewTools.showHintDialog(aContext, "修改分类...");
        Subscriber s = new Subscriber<BaseResultBean>() {
            @Override
            public void onCompleted() {
                dialog.dismiss();

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showNetMessage(e.getMessage());
                dialog.dismiss();
            }

            @Override
            public void onNext(BaseResultBean response) {
                // Result "1" means success: a broadcast with the refresh-contact action tells
                // receivers to reload, and then the fragment closes. Any other result shows the
                // server message and hides only the progress dialog, so the user can edit the name
                // and retry.
                if ("1".equals(response.result)) {
                    Intent refresh = new Intent();
                    refresh.setAction("com.mg.werewolf.refreshcontact");
                    BaseApplication.getContext().sendBroadcast(refresh);
                    dismiss();
                } else {
                    ToastUtils.showShortMessage(response.message);
                    dialog.dismiss();
                }
            }

        };
        // The request runs on an I/O thread, and observeOn moves the callbacks to the main thread,
        // where the subscriber shows toasts and dismisses the dialogs.
        ModelApiUtil.getInstance()
                .getApi()
                .UpdateFriendClassService(params)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

}
