/*
 * Screen for picking friends to give a product to. initData reads the product id and count from
 * the intent, and onCreate wires the back button, the list, pull-to-refresh and a
 * FriendListPresenter, then starts a refresh 150 ms later. Each refresh result builds a new
 * FriendSelectAdapter, whose calculate callback hands a list to bindRightView. bindRightView
 * rebinds the right-hand title button to send that list. Pressing the button posts the
 * comma-joined friend ids, the product id and the count to SendProductService, and closes the
 * screen when the result is "1".
 */
package com.mg.werewolfandroid.module.user.friend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mg.base.BaseActivity;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.SpacesItemDecoration;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.torratix.commonutils.DensityUtil;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MFriendBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendListSelectActivity extends BaseActivity {

    @InjectView(R.id.ivLeft) ImageView ivLeft;
    @InjectView(R.id.tvCenter) TextView tvCenter;
    @InjectView(R.id.tvRight) TextView tvRight;


    @InjectView(R.id.recyclerView) RecyclerView recyclerView;
    @InjectView(R.id.ptrClassicFrameLayout) PtrClassicFrameLayout ptrFrameLayout;

    FriendListPresenter presenter;
    /**
     * Both extras are null when the intent lacks them and are passed to the request unchanged.
     */
    private String productid;
    private String productnum;

    @Override protected void initData() {
        productid = getIntent().getStringExtra(Constant.IntentProduct.ID);
        productnum = getIntent().getStringExtra(Constant.IntentProduct.NUM);
    }

    @Override protected void initView() {
        setContentView(R.layout.activity_user_friendlist);

    }

    @Override protected void initViewVisible() {
        tvCenter.setText("选择好友");
        tvRight.setText("赠送");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The injected views are used right after this call, so BaseActivity's onCreate must
        // already have set the layout and bound them.
        super.onCreate(savedInstanceState);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        initRecyclerView();

        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.listAll();
            }
        });


        // The presenter is assigned before the delayed autoRefresh is posted, so the first
        // onRefreshBegin always finds it set.
        presenter = new FriendListPresenter();
        presenter.attachView(new ListMvpView() {
            @Override public void showProgress(String msg) {

            }

            @Override public void hideProgress() {

            }

            @Override public void showEmpty(int page) {

            }

            // Every refresh replaces the adapter with a new one over the returned list. Until the
            // new adapter calls calculate, tvRight keeps the listener bound to the previous list,
            // and before the first callback it has no listener at all.
            @Override public void showRefreshResult(int page, List list) {
                ptrFrameLayout.refreshComplete();
                FriendSelectAdapter adapter = new FriendSelectAdapter(aContext, list, new FriendSelectAdapter.RefreshInterface() {
                    @Override
                    public void calculate(List list) {
                        bindRightView(aContext,list);
                    }
                });
                adapter.addListCount(list.size(), true);
                recyclerView.setAdapter(adapter);
            }

            @Override public void showMoreResult(int page, List list) {

            }

            @Override public void showFailed(String msg) {
                ptrFrameLayout.refreshComplete();
                ToastUtils.showShortMessage(msg);
            }
        });

        // autoRefresh(true) goes through onRefreshBegin, so the first load uses the same
        // presenter.listAll path as a manual pull.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override public void run() {
                ptrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(aContext));
        // Rows are spaced 5 dp apart, converted to pixels for the device density.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext, 5));
        recyclerView.addItemDecoration(decoration);
    }
    /**
     * Replaces tvRight's click listener each time the adapter reports a list. The listener keeps a
     * reference to that list and reads it only when tapped.
     */
    private void bindRightView(Context context,List list){
        Logger.d("getFriends" + list.size());
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // A null or empty list shows a prompt and sends nothing.
                  if(list!=null&&list.size()>0){
                    StringBuffer bufferuserids=new StringBuffer("");
                      // The ids are joined with commas and no trailing comma. For example, friends
                      // 7, 9 and 12 give "7,9,12".
                      for (int i = 0; i < list.size(); i++) {
                          // Every element must be an MFriendBean, or this cast throws
                          // ClassCastException.
                          MFriendBean bean=(MFriendBean)list.get(i);
                          if(i==list.size()-1 ){
                              bufferuserids.append(bean.getFriendid());
                          }else{
                              bufferuserids.append(bean.getFriendid()+",");
                          }
                      }
                      Map<String,Object> params = MapParamsProxy.Builder()
                              .addParam("friendids",bufferuserids.toString())
                              .addParam("productid",productid)
                              .addParam("productnum",productnum).builder();
                      // The hint dialog is closed by onCompleted or onError, whichever ends the
                      // call.
                      final Dialog dialog= ViewTools.showHintDialog(context,"赠送...");
                      ModelApiUtil.getInstance().getApi()
                              .SendProductService(params)
                              .subscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(new Subscriber<BaseResultBean>() {
                                  @Override public void onCompleted() {
                                      dialog.dismiss();
                                  }

                                  @Override public void onError(Throwable e) {
                                      dialog.dismiss();
                                      ToastUtils.showShortMessage(e.getMessage());
                                  }

                                  @Override public void onNext(BaseResultBean response) {
                                      // Only a result of "1" counts as success, and it finishes
                                      // the hosting activity. Any other result shows the server's
                                      // message and keeps the screen open.
                                      if ("1".equals(response.result)) {
                                          ToastUtils.showShortMessage("赠送成功");
                                          ((Activity)aContext).finish();
                                      } else {
                                          ToastUtils.showShortMessage(response.message);
                                      }

                                  }
                              });

                }else{
                      ToastUtils.showShortMessage("请选择好友");
                }


            }
        });
    }


}
