/*
 * Shows a pull-to-refresh, paged list of users, filtered by a type and title taken from the
 * launching intent, by a sex choice and by an optional label id. Pulling down or changing a filter
 * resets page to 1 and asks FilterUserListPresenter for data, and scrolling to the end asks for
 * the next page. getFilterParamsMap builds every request from the shared fields page, type, sex
 * and labelid. Results come back through the ListMvpView callbacks, which update dataList, page
 * and the list footer. A label picked in SelectLabelsFragment arrives as a broadcast that sets
 * labelid and triggers a refresh.
 */
package com.mg.werewolfandroid.module.friends.discovery.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.mg.base.BaseActivity;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.LoadingFooter;
import com.mg.common.view.RecyclerViewStateUtils;
import com.mg.common.view.SpacesItemDecoration;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.friends.discovery.UserFilterAdapter;
import com.torratix.commonutils.DensityUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryFilterListActivity extends BaseActivity implements ListMvpView {
    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.ivRight)
    ImageView ivRight;

    @InjectView(R.id.tvLabelUser)
    TextView tvLabelUser;
    @InjectView(R.id.tvCenter)
    TextView tvCenter;

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    /**
     * Created and attached near the end of onCreate. The refresh and load-more callbacks call it,
     * and the first refresh is posted only after it exists.
     */
    FilterUserListPresenter presenter;

    /**
     * Handed to UserFilterAdapter. The result callbacks change this list in place and then notify
     * the wrapping adapter.
     */
    private List dataList = new ArrayList<>();
    HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    /**
     * Sent as "type" on every request. The value "4" also shows tvLabelUser.
     */
    String type;
    String name;

    BroadcastReceiver refreshBroadcastReceiver;
    /**
     * Label filter set by the refresh broadcast. It is null until a broadcast arrives, and it
     * stays in every later request until another broadcast replaces it.
     */
    String labelid;
    /**
     * Listens for the action that SelectLabelsFragment sends. The registration requires senders to
     * hold Constant.BROADCAST_PERMISSION. The receiver is kept in a field so that onDestroy can
     * unregister the same instance.
     */
    private void registerBroadcastReceiver() {
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("com.mg.werewolf.refreshlabelfilter");
        refreshBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                labelid = intent.getStringExtra("labelid");
                refreshData();
            }
        };
        aContext.registerReceiver(refreshBroadcastReceiver, refreshFilter, Constant.BROADCAST_PERMISSION, null);
    }

    private void unregisterBroadcastReceiver() {
        aContext.unregisterReceiver(refreshBroadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterBroadcastReceiver();
    }



    /**
     * Next page index to request. A refresh sets it to 1, and each successful result sets it to
     * the returned page plus one. For example, a refresh that returns page 1 makes the next scroll
     * ask for page 2.
     */
    int page = 1;


    @Override
    protected void initData() {
        // type must be present, since initViewVisible calls equals on it.
        type = getIntent().getStringExtra(Constant.IntentDiscoveryFilter.TYPE);
        name = getIntent().getStringExtra(Constant.IntentDiscoveryFilter.NAME);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_discovery_filteruser);
    }

    @Override
    protected void initViewVisible() {
        tvCenter.setText(name);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_friends_filter);
        // The label-filter entry is shown only for type "4" and is hidden for every other type.
        if(type.equals("4")){
            tvLabelUser.setVisibility(View.VISIBLE);
        }else{
            tvLabelUser.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The code below uses the injected views, so they must be bound by the time super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        registerBroadcastReceiver();
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexFilterPopupWindow(aContext,ivRight);
            }
        });

        tvLabelUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the label picker. Its choice comes back through the broadcast receiver,
                // not as a return value.
                FragmentHelper.showFragmentSelectLabelsFilter(aContext);
            }
        });



        // The wrapper adapter must exist before any result callback calls notifyDataSetChanged on
        // it.
        initRecyclerView();
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page first makes the request carry pageindex 1. The presenter then
                // routes the result to showRefreshResult, which replaces dataList instead of
                // appending to it.
                page = 1;
                presenter.listUser(getFilterParamsMap());
            }
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // The footer state acts as a guard. Loading means a request is already in flight,
                // and TheEnd means the last result was empty or failed, so both skip a new
                // request. showRefreshResult and showMoreResult set the footer back to Normal.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }
                // The footer is set to Loading before the request, so scroll events that arrive
                // meanwhile are dropped by the check above.
                RecyclerViewStateUtils.setFooterViewState((Activity) aContext, recyclerView, LoadingFooter.State.Loading, null);
                // page already holds the next index from the last success, for example 3 after
                // pages 1 and 2 have loaded.
                presenter.listUser(getFilterParamsMap());

            }
        });

        // The listeners above fire only on later events, and the first of those is the refresh
        // posted below, so attaching the presenter here is still in time.
        presenter = new FilterUserListPresenter();
        presenter.attachView(this);


        // autoRefresh(true) starts onRefreshBegin, which loads page 1. It is posted with a 150 ms
        // delay, so it runs after onCreate has returned.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh(true);
            }
        }, 150);

    }

    /**
     * Used by the label broadcast and by the sex choices. It fires the same delayed autoRefresh,
     * so a new filter always restarts at page 1 and replaces the list.
     */
    private void refreshData(){
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }


    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showEmpty(int page) {
        // Puts the footer into TheEnd, which stops further load-more requests.
        this.page = page;
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    @Override
    public void showRefreshResult(int page, List list) {
        // Ends the pull animation, then replaces the list rather than appending to it.
        ptrFrameLayout.refreshComplete();
        // The returned page is 1 here, so the next scroll requests page 2.
        this.page = page + 1;
        dataList.clear();
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showMoreResult(int page, List list) {
        // Appends, so items from earlier pages stay. The footer goes back to Normal to allow the
        // next load.
        this.page = page + 1;
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showFailed(String msg) {
        // The interactor also reports an empty page through this method, so setting TheEnd stops
        // scroll loads until a refresh succeeds. When page 1 fails, the old rows are cleared so
        // results from a previous filter are not left on screen.
        ToastUtils.showShortMessage(msg);
        ptrFrameLayout.refreshComplete();
        if (page == 1) {
            dataList.clear();
            mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        }
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    /**
     * The first setAdapter is replaced at once by the header/footer wrapper around
     * UserFilterAdapter. The wrapper is the adapter that the result callbacks notify.
     */
    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        UserFilterAdapter adapter = new UserFilterAdapter(aContext, dataList,type);
        recyclerView.setAdapter(adapter);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(aContext));
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext, 0));
        recyclerView.addItemDecoration(decoration);
    }



    /**
     * Builds a new map from the current fields on each call. Example: page 1, type "4", sex 0 and
     * no label give pageindex 1, type "4", sextype 0, with no labelids key. After a label
     * broadcast, labelids is added.
     */
    public Map<String, Object> getFilterParamsMap() {
        Map<String, Object> resultParams = new HashMap<String, Object>();
        resultParams.put("pageindex", page);
        resultParams.put("type", type);
        resultParams.put("sextype", sex);
        if(labelid!=null) {
            resultParams.put("labelids", labelid);
        }
        return resultParams;
    }


    /**
     * Sex filter value. It is 0 until ivMan sets 1 or ivWoman sets 2, and ivAllSex sets it back to
     * 0. Like labelid, it carries over between requests.
     */
    int sex = 0;

    /**
     * context must be an Activity, because it is cast to one to get its inflater. The popup is
     * built in a Handler post, so it appears after the current click handling has finished.
     */
    public void showSexFilterPopupWindow(Context context, View view) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                View viewPopUpWindow = ((Activity) context).getLayoutInflater().inflate(R.layout.popwindow_layout_friend_sexfilter, null);
                ImageView ivMan = (ImageView) viewPopUpWindow.findViewById(R.id.ivMan);
                ImageView ivWoman = (ImageView) viewPopUpWindow.findViewById(R.id.ivWoman);
                ImageView ivAllSex = (ImageView) viewPopUpWindow.findViewById(R.id.ivAllSex);
                // The last argument makes the popup focusable, so it receives touch and key input
                // while it is shown.
                final PopupWindow popupWindow = new PopupWindow(viewPopUpWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        boolean flag = false;
                        // A touch outside the popup dismisses it, and returning true consumes that
                        // event. Any other event is passed on.
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            popupWindow.dismiss();
                            flag = true;
                        }
                        return flag;
                    }
                });

                ivMan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each choice sets sex before calling refreshData, so the delayed refresh
                        // reads the new value. The popup is dismissed immediately.
                        sex = 1;
                        refreshData();
                        popupWindow.dismiss();
                    }
                });
                ivWoman.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sex = 2;
                        refreshData();
                        popupWindow.dismiss();
                    }
                });
                ivAllSex.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sex = 0;
                        refreshData();
                        popupWindow.dismiss();
                    }
                });


                // Anchored below the view it is given, which here is ivRight.
                popupWindow.showAsDropDown(view);
            }
        });
    }
}
