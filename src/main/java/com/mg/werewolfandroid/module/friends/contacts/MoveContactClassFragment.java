/*
 * Dialog for moving one contact from its current category to another. initData reads the original
 * category id and the contact id from the arguments. A two-column grid lists the categories held
 * in FragmentContacts.contactClassList and records the tapped one as the new target. OK sends the
 * move request only when a target different from the original is chosen. A "1" result broadcasts
 * the contact refresh action and closes the dialog; any other result shows the server message.
 */
package com.mg.werewolfandroid.module.friends.contacts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mg.base.BaseApplication;
import com.mg.base.BaseDialogFragment;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MContactClassBean;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoveContactClassFragment extends BaseDialogFragment {

  @InjectView(R.id.btnOK)
  Button btnOK;
  @InjectView(R.id.btnCancel)
  Button btnCancel;
  @InjectView(R.id.ivClose)
  ImageView ivClose;
  @InjectView(R.id.recyclerView)
  RecyclerView recyclerView;




  private String friendclassid;//原始分类id
  private String friendid;
  /**
   * Stays null until a category is tapped. OK refuses to send while it is null or equal to
   * friendclassid.
   */
  private String newfriendcalssid;//新分类id

  @Override
  protected void initData() {
    //参数：原分类id friendclassid;联系人id
    friendclassid = getArguments().getString(Constant.IntentContact.FRIENDCLASSID);
    friendid = getArguments().getString(Constant.IntentContact.FRIENDID);
  }

  @Override
  protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_dialog_contact_move, container, false);
    return view;
  }

  @Override
  protected void initViewVisible() {

  }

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

        // Example: the original id is "3" and the user taps category "3". newfriendcalssid becomes
        // "3", equal to friendclassid, so the toast asks for a category instead of sending.
        if(newfriendcalssid!=null && !newfriendcalssid.equals(friendclassid)){
          moveFriendClass(friendid, friendclassid, newfriendcalssid);
        }else{
          ToastUtils.showShortMessage("请选择移动的分类");
        }
      }
    });

    initRecyclerView();
  }


  /**
   * The adapter takes the static category list from the last contacts load, so FragmentContacts
   * must have loaded its categories before this dialog opens.
   */
  private void initRecyclerView() {
    recyclerView.setHasFixedSize(false);
    recyclerView.setLayoutManager(new GridLayoutManager(aContext, 2));
    ContactClassAdapter adapter = new ContactClassAdapter(aContext,  FragmentContacts.contactClassList,friendclassid);
    recyclerView.setAdapter(adapter);

  }






  /**
   * Adapter over the category list that highlights one entry. Its own friendclassid starts as the
   * contact's original category and moves to each tapped category, so only the current choice gets
   * the red background.
   */
  public class ContactClassAdapter extends RecyclerView.Adapter<ContactClassAdapter.ViewHolder> {
    private List<BaseBean> list ;
    private Context context;
    String friendclassid;//原始分类id

    public ContactClassAdapter(Context context, List<BaseBean> list,String friendclassid) {
      this.context = context;
      this.list = list;
      this.friendclassid = friendclassid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recylerview_contact_class, parent, false));
      return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      // Each entry is cast to MContactClassBean, matching the beans stored from the friend-service
      // response.
      final MContactClassBean bean = (MContactClassBean) list.get(position);
      holder.tvName.setText(StringUtils.getString(bean.getClassname(), ""));
      // The comparison uses the adapter's current choice, not the fragment's original id, so after
      // a tap the original category loses its red background.
      if (friendclassid.equals(bean.getFriendclassid())) {
        holder.tvName.setBackgroundResource(R.mipmap.icon_contact_moveclass_red);
      } else {
        holder.tvName.setBackgroundResource(R.mipmap.icon_contact_moveclass);
      }

      holder.view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The adapter field changes first and every row is rebound, then the same id is copied
          // to the fragment's newfriendcalssid for the OK check.
          friendclassid = bean.getFriendclassid();
          notifyDataSetChanged();
          newfriendcalssid = friendclassid;// 更新新的分类id
        }
      });
    }

    @Override
    public int getItemCount() {
      return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
      @InjectView(R.id.tvName)
      TextView tvName;
      @InjectView(R.id.view)
      View view;

      public ViewHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
      }
    }
  }

  /**
   * Sends friendid, fromclassid and toclassid. The hint dialog is closed by onCompleted, onError
   * or the failure branch. On success the whole dialog is dismissed after the refresh broadcast.
   */
  public void moveFriendClass(String friendid, String fromclassid, String toclassid) {
    Map<String, Object> params = MapParamsProxy.Builder()
        .addParam("friendid", friendid)
        .addParam("fromclassid", fromclassid)
        .addParam("toclassid", toclassid)
        .builder();

    final Dialog dialog = ViewTools.showHintDialog(aContext, "移动好友...");
    ModelApiUtil.getInstance().getApi()
        .MoveFriendClassService(params)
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
            if ("1".equals(response.result)) {

              //更新List
              Intent refresh = new Intent();
              // Uses the same action string FragmentContacts registers for, so the contact list
              // reloads and regroups the moved contact under its new category.
              refresh.setAction("com.mg.werewolf.refreshcontact");
              BaseApplication.getContext().sendBroadcast(refresh);

              dismiss();

            } else {
              ToastUtils.showShortMessage(response.message);
              dialog.dismiss();
            }
          }
        });
  }
}
