/*
 * Shows the user's contacts grouped by category in a pull-to-refresh list. Every load goes through
 * ContactListPresenter.getFriends: a manual pull, a delayed auto refresh on first open, or the
 * refresh broadcast sent by the create and move dialogs. The presenter answers through showSuccess
 * or showFailed, and both end the refresh animation. bindRecycleData groups users under their
 * categories, adds a blacklist group, and keeps the category list in a static field that the move
 * dialog reads.
 */
package com.mg.werewolfandroid.module.friends.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.mg.base.BaseFragment;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MContactClassBean;
import com.torratix.greendao.MFriendBean;
import com.torratix.greendao.MFriendDataBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class FragmentContacts extends BaseFragment implements SingleMvpView {
  public static final String TYPE = "TYPE";
  /**
   * Raw static list of categories from the last load that had a non-null category list.
   * MoveContactClassFragment builds its choices from it, so it stays null until such a load has
   * finished.
   */
  public static List contactClassList;

  @InjectView(R.id.recyclerView)
  RecyclerView recyclerView;
  @InjectView(R.id.ptrClassicFrameLayout)
  PtrClassicFrameLayout ptrFrameLayout;
  private ContactEntityAdapter mAdapter;
  ContactListPresenter presenter;

  /**
   * Created in registerBroadcastReceiver and unregistered in onDestroy, so these two calls must
   * stay paired.
   */
  BroadcastReceiver refreshBroadcastReceiver;

  //1)注册广播
  private void registerBroadcastReceiver() {
    IntentFilter refreshFilter = new IntentFilter();
    refreshFilter.addAction("com.mg.werewolf.refreshcontact");
    refreshBroadcastReceiver = new BroadcastReceiver() {
      // Any matching broadcast triggers a full reload through the presenter instead of a local
      // change to the adapter.
      @Override
      public void onReceive(Context context, Intent intent) {
        /** 更新List分类列表 */
        presenter.getFriends();
      }
    };
    // Registered with Constant.BROADCAST_PERMISSION as the broadcast permission, so only senders
    // that hold that permission reach this receiver.
    aContext.registerReceiver(refreshBroadcastReceiver, refreshFilter, Constant.BROADCAST_PERMISSION, null);
  }

  //2)注销广播
  private void unregisterBroadcastReceiver(){
    aContext.unregisterReceiver(refreshBroadcastReceiver);
  }

  //3)生命周期结束时，注销广播
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering here rather than when the view is destroyed means the receiver lives as long
    // as the fragment instance.
    unregisterBroadcastReceiver();
  }


  @Override
  protected void initData() {
  }

  @Override
  protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_friends_contacts, container, false);
    return view;
  }

  @Override
  protected void initViewVisible() {

  }
  @InjectView(R.id.ivLeft)
  ImageView ivLeft;
  @InjectView(R.id.ivRight)
  ImageView ivRight;
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ivLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        aContext.finish();
      }
    });

    ivRight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 跳转到联系人搜索
        JumpHelper.toFriendSearchList(aContext);
      }
    });

    // The presenter is created a few lines below these calls. onRefreshBegin and the receiver only
    // run after this method returns, on the main thread, and by then presenter is set.
    registerBroadcastReceiver();
    initRecyclerView();

    ptrFrameLayout.setLastUpdateTimeRelateObject(this);
    ptrFrameLayout.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the content is scrolled to its top, using the
        // library's default check.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        presenter.getFriends();
      }
    });

    presenter = new ContactListPresenter();
    presenter.attachView(this);

    // auto refresh on first open
    ptrFrameLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        ptrFrameLayout.autoRefresh(true);
      }
    }, 150);

  }

  @Override
  public void showSuccess(BaseBean bean) {
    // The cast is unconditional. The presenter's only success path comes from the friend service,
    // which yields MFriendDataBean.
    bindRecycleData((MFriendDataBean) bean);
  }

  @Override
  public void showProgress(String msg) {

  }

  @Override
  public void hideProgress() {
    ptrFrameLayout.refreshComplete();
  }

  @Override
  public void showFailed(String msg) {
    // A failed load only stops the refresh animation, and the list keeps the data it last showed.
    ptrFrameLayout.refreshComplete();

  }

  private void initRecyclerView() {
    mAdapter = new ContactEntityAdapter(aContext);
    //RecyclerView
    LinearLayoutManager manager = new LinearLayoutManager(aContext);
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(mAdapter);
  }


  /**
   * For each category from getList, appends every user from getUserlist whose friendclassid equals
   * that category's. It then adds a fixed blacklist group. Example: categories A(id 1) and B(id 2)
   * with users u1(1), u2(2), u3(1) give A:[u1,u3], B:[u2], then the blacklist group. A null
   * response leaves the adapter unchanged.
   */
  private void bindRecycleData(MFriendDataBean response){
    List<MContactClassBean> list = new ArrayList<>();
    if (response != null) {

      if(response.getList()!=null){
        contactClassList = response.getList();
        for (int i = 0; i < response.getList().size(); i++) {//遍历联系人分类列表
          // 每个分类
          MContactClassBean mContactClassBean = (MContactClassBean) response.getList().get(i);
          // 筛选该分类的联系人到列表里面
          for (int k = 0; k < response.getUserlist().size(); k++) {//遍历联系人列表
            if (((MFriendBean) response.getUserlist().get(k)).getFriendclassid().equals(mContactClassBean.getFriendclassid())) {
              // Users are added to the category bean's own list, so the beans kept in
              // contactClassList hold these users as well. A user whose friendclassid matches no
              // category lands in no group.
              mContactClassBean.getList().add(response.getUserlist().get(k));
            }
          }

          list.add(mContactClassBean);
        }
      }

      // 黑名单
      MContactClassBean mContactClassBean = new MContactClassBean();
      mContactClassBean.setClassname("黑名单");
      // The id "-1" marks the blacklist group. That bean is only in the local list and not in
      // contactClassList, so the move dialog never offers it as a target.
      mContactClassBean.setFriendclassid("-1");
      mContactClassBean.setList(response.getBlacklist());

      list.add(mContactClassBean);
      //绑定视图
      mAdapter.setData((ArrayList) list);
    }
  }







}
