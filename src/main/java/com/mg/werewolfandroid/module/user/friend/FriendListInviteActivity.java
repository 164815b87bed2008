/*
 * Lets the user pick friends and invite them to the room named by the "roomname" intent extra. A
 * pull, or the automatic refresh at start, asks the presenter for the whole friend list through
 * listAll. Each result builds a new FriendSelectAdapter whose calculate callback rebinds the "邀请"
 * button to the list it passes. Tapping the button joins that list's friend ids with commas and
 * sends them with the room name to InviteFriendService. A dialog shows until the call ends, and
 * the activity closes when the server answers with result "1". Only showRefreshResult and
 * showFailed of the attached view act; its other callbacks do nothing.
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

public class FriendListInviteActivity extends BaseActivity {
    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.tvCenter)
    TextView tvCenter;
    @InjectView(R.id.tvRight)
    TextView tvRight;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    FriendListPresenter presenter;
    /**
     * Room the invite is for; null when the intent has no "roomname" extra, and sent as it is with
     * the invite.
     */
    private String roomname;

    @Override
    protected void initData() {
        roomname = getIntent().getStringExtra("roomname");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_friendlist);
    }


    @Override
    protected void initViewVisible() {
        tvCenter.setText("邀请好友");

        tvRight.setText("邀请");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        initRecyclerView();
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Refresh is allowed only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Requests the full list with no page index, so this screen has no load-more.
                presenter.listAll();
            }
        });
        presenter = new FriendListPresenter();
        // A separate view object is attached here instead of the activity, and the presenter calls
        // back into it.
        presenter.attachView(new ListMvpView() {
            @Override
            public void showProgress(String msg) {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showEmpty(int page) {
            }

            @Override
            public void showRefreshResult(int page, List list) {
                ptrFrameLayout.refreshComplete();
                // A new adapter replaces the old one on every refresh; its calculate callback
                // hands each list it reports to bindRightView.
                FriendSelectAdapter adapter = new FriendSelectAdapter(aContext, list, new FriendSelectAdapter.RefreshInterface() {
                    @Override
                    public void calculate(List list) {
                        bindRightView(aContext,list);
                    }
                });
                adapter.addListCount(list.size(), true);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void showMoreResult(int page, List list) {

            }

            @Override
            public void showFailed(String msg) {
                // Ends the pull indicator before showing the error, so the list can be pulled
                // again.
                ptrFrameLayout.refreshComplete();
                ToastUtils.showShortMessage(msg);
            }
        });
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }


    private void initRecyclerView() {
        //初始化recyclerview布局
        recyclerView.setHasFixedSize(false);
        // No adapter is set here; the first successful result sets one.
        recyclerView.setLayoutManager(new LinearLayoutManager(aContext));
        // 设置间距
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext, 5));
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * 为右侧"邀请"按钮绑定点击事件，邀请所选好友
     */
    private void bindRightView(Context context, List list) {
        Logger.d("getFriends" + list.size());
        // Every call sets a new listener, so a tap uses the list from the latest calculate
        // callback.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty list only shows the "请选择好友" toast and sends nothing.
                if (list != null && list.size() > 0) {
                    StringBuffer bufferuserids = new StringBuffer("");
                    // Joins the ids with commas and no trailing comma: friends with ids 3, 7 and 9
                    // give "3,7,9".
                    for (int i = 0; i < list.size(); i++) {
                        MFriendBean bean = (MFriendBean) list.get(i);
                        if (i == list.size() - 1) {
                            bufferuserids.append(bean.getFriendid());
                        } else {
                            bufferuserids.append(bean.getFriendid() + ",");
                        }
                    }
                    Map<String, Object> params = MapParamsProxy.Builder()
                            .addParam("friendids", bufferuserids.toString())
                            .addParam("roomname", roomname)
                            .builder();
                    // The dialog is dismissed in onCompleted on success and in onError on failure.
                    final Dialog dialog = ViewTools.showHintDialog(context, "邀请...");
                    ModelApiUtil.getInstance().getApi()
                            .InviteFriendService(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<BaseResultBean>() {
                                @Override
                                public void onCompleted() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dialog.dismiss();
                                    // A failed call shows the exception's message.
                                    ToastUtils.showShortMessage(e.getMessage());
                                }

                                @Override
                                public void onNext(BaseResultBean response) {
                                    // Only a result of "1" counts as success and closes the
                                    // activity; any other result shows the server's message.
                                    if ("1".equals(response.result)) {
                                        ToastUtils.showShortMessage("邀请成功");
                                        ((Activity) aContext).finish();
                                    } else {
                                        ToastUtils.showShortMessage(response.message);
                                    }
                                }
                            });
                } else {
                    ToastUtils.showShortMessage("请选择好友");
                }
            }
        });
    }
}
