/*
 * Dialog that lets the user name a new contact category and sends it to the add-friend-class
 * service. The close and cancel controls only dismiss it. OK checks the text box and calls
 * addFriendClass, which shows a hint dialog while the request runs on an IO thread. On a "1"
 * result it sends the contact refresh broadcast that FragmentContacts listens for and closes
 * itself. Otherwise it shows the server message and stays open.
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
import com.torratix.commonutils.TextUtil;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseResultBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateContactClassFragment extends BaseDialogFragment {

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
  }

  @Override
  protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_dialog_contact_createclass, container, false);
    return view;
  }

  @Override
  protected void initViewVisible() {

  }

  public static final String KEY = "MRoomInfo";

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    btnOK.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // A request is made only when TextUtil.isNull rejects the text. Otherwise a toast asks for
        // a category name and the dialog stays open for another try.
        if(!TextUtil.isNull(etContent.getText().toString())){
          addFriendClass(etContent.getText().toString().trim());
        }else{
          ToastUtils.showShortMessage("请输入分类名称");
        }
      }
    });
  }


  /**
   * classname is the only added parameter. The hint dialog is local to this call, so each request
   * has its own progress dialog. onCompleted, onError or the failure branch of onNext closes it.
   */
  public void addFriendClass(String classname) {
    Map<String, Object> params = MapParamsProxy.Builder()
        .addParam("classname", classname)
        .builder();

    final Dialog dialog = ViewTools.showHintDialog(aContext, "添加联系人分类...");
    ModelApiUtil.getInstance().getApi()
        .AddFriendClassService(params)
        .subscribeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseResultBean>() {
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
            // Only the result string "1" counts as success. A null result falls into the else
            // branch.
            if ("1".equals(response.result)) {
              //更新List
              Intent refresh = new Intent();
              // This action string must match the one FragmentContacts registers for, since that
              // receiver reloads the whole contact list when it gets the broadcast.
              refresh.setAction("com.mg.werewolf.refreshcontact");
              BaseApplication.getContext().sendBroadcast(refresh);
              // On success the category dialog itself is dismissed, and the hint dialog is left
              // for onCompleted to close.
              dismiss();
            } else {
              ToastUtils.showShortMessage(response.message);
              dialog.dismiss();
            }
          }
        });
  }
}
