/*
 * Shows one class of game rooms as a three-column grid that loads page by page from a presenter.
 * Pull-to-refresh reloads page 1, and an endless-scroll listener asks for the next page. Results
 * come back through the anonymous ListAllCountMvpView, which rewrites dataList, moves pageIndex
 * and sets the footer state that gates further loads. The shared static RoomManager.roomClassID is
 * set from this fragment's class id on results and from two app broadcasts whose receivers live
 * until onDestroy. A delayed automatic refresh loads the first page.
 */
package com.mg.werewolfandroid.module.main.one;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.mg.base.BaseApplication;
import com.mg.base.BaseFragment;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.LoadingFooter;
import com.mg.common.view.RecyclerViewStateUtils;
import com.mg.common.view.SpacesGridItemDecoration;
import com.mg.common.xmpp.RoomManager;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.base.ListAllCountMvpView;
import com.torratix.commonutils.DensityUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class FragmentRoomList extends BaseFragment {

    /**
     * These are the argument keys. The fragment must be created with a Bundle carrying both,
     * because initData calls getArguments() without a null check.
     */
    public static final String CLASSID = "CLASSID";
    public static final String OENFIRETAG = "OENFIRETAG";

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    private List dataList = new ArrayList<>();
    /**
     * The next page to request. Only the result callbacks change it; the scroll listener and the
     * retry click send it unchanged.
     */
    int pageIndex = 1;

    RoomListPresenter presenter;
    RoomGridAdapter mAdapter;
    HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;

    String roomClassID;
    String openfire;

    public FragmentRoomList() {

    }

    @Override
    protected void initData() {
        roomClassID = getArguments().getString(CLASSID);
        openfire = getArguments().getString(OENFIRETAG);
    }

    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.fragment_room_list, container, false);

        return v;
    }

    @Override
    protected void initViewVisible() {

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();



        registerBroadcastReceiver();


        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at page 1. presenter is only assigned further down in
                // this method, but this handler runs later, on a user pull or the posted
                // autoRefresh.
                presenter.list(roomClassID, 1);
            }
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);

                // The request is skipped while a page is already loading or after the end was
                // reached, so repeated scroll events at the bottom send one request per page.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }
                // Marking the footer Loading before the call is what makes the guard above block
                // later scroll events until a result callback resets the state.
                RecyclerViewStateUtils.setFooterViewState(aContext, recyclerView, LoadingFooter.State.Loading, null);

                presenter.list(roomClassID, pageIndex);
            }
        });

        presenter = new RoomListPresenter();
        presenter.attachView(new ListAllCountMvpView() {
            @Override
            public void showEmpty(int newPageIndex) {
                // Unlike the other result callbacks, no +1 is applied here, and the footer is set
                // to TheEnd so that endless scrolling stops requesting pages.
                pageIndex = newPageIndex;

                ptrFrameLayout.refreshComplete();
                mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);

                RoomManager.roomClassID = roomClassID;

            }

            @Override
            public void showRefreshResult(int newPageIndex, int allcount, List list) {
                RoomManager.roomClassID = roomClassID;

                ptrFrameLayout.refreshComplete();

                dataList.clear();
                dataList.addAll(list);

                // pageIndex points one past the page just received. For example, newPageIndex 1
                // gives 2, so the next scroll load asks for page 2.
                pageIndex = newPageIndex + 1;
                mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);

                // Reports this class's total room count to other components through an app-wide
                // broadcast keyed by the class id, with the count sent as a string.
                Intent intent = new Intent();
                intent.setAction("com.mg.werewolf.maintabcount");
                intent.putExtra("mainclassid", roomClassID);
                intent.putExtra("mainclasscount", String.valueOf(allcount));
                BaseApplication.getContext().sendBroadcast(intent);
            }

            @Override
            public void showMoreResult(int newPageIndex, int allcount, List list) {
                // Appends to the list instead of replacing it, then advances pageIndex the same
                // way a refresh does.
                pageIndex = newPageIndex + 1;
                dataList.addAll(list);

                mAdapter.notifyDataSetChanged();

                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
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
                ToastUtils.showShortMessage(msg);
                ptrFrameLayout.refreshComplete();
                // The footer shows a network error with mFooterClick attached, so tapping it
                // retries the same pageIndex. pageIndex is not advanced on failure.
                RecyclerViewStateUtils.setFooterViewState(aContext, recyclerView, LoadingFooter.State.NetWorkError, mFooterClick);
            }


        });

        // The first load is posted with a 150 ms delay instead of being called directly, so it
        // runs from the message queue after this setup has returned. It goes through
        // onRefreshBegin and loads page 1.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh(true);
            }
        }, 150);


    }

    BroadcastReceiver currentClassBroadcastReceiver;
    BroadcastReceiver doubleClickBroadcastReceiver;

    private void registerBroadcastReceiver() {
        IntentFilter currentClassFilter = new IntentFilter();
        currentClassFilter.addAction("com.mg.werewolf.setdoubleclick");
        currentClassBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only records the selected class id in the shared RoomManager field; this
                // fragment's list is left untouched.
                String classID = intent.getStringExtra("clickclassid");
                RoomManager.roomClassID = classID;
            }
        };
        aContext.registerReceiver(currentClassBroadcastReceiver, currentClassFilter, Constant.BROADCAST_PERMISSION, null);

        IntentFilter doubleclickFilter = new IntentFilter();
        doubleclickFilter.addAction("com.mg.werewolf.doubleclick");
        doubleClickBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String classid = intent.getStringExtra("clickclassid");
                RoomManager.roomClassID = classid;

                // Acts only when the double-clicked class is this fragment's own. The class id is
                // still copied into RoomManager for any class, including null.
                if (classid != null && roomClassID.equals(classid)) {
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                    // The refresh is delayed 500 ms, so the scroll to the top has already started
                    // before the refresh header shows.
                    ptrFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrFrameLayout.autoRefresh(true);
                        }
                    }, 500);
                }

            }
        };
        aContext.registerReceiver(doubleClickBroadcastReceiver, doubleclickFilter, Constant.BROADCAST_PERMISSION, null);
    }


    /**
     * Both receivers must already be registered, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    private void unregisterBroadcastReceiver() {
        aContext.unregisterReceiver(doubleClickBroadcastReceiver);
        aContext.unregisterReceiver(currentClassBroadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcastReceiver();
    }


    @Override
    public void onResume() {
        super.onResume();
    }



    private void initRecyclerView() {

        recyclerView.setHasFixedSize(false);

        SpacesGridItemDecoration decoration = new SpacesGridItemDecoration(DensityUtil.dip2px(aContext, 0));
        recyclerView.addItemDecoration(decoration);

        // The adapter gets the same dataList instance, so the callbacks that change dataList only
        // need to notify an adapter.
        mAdapter = new RoomGridAdapter(aContext, openfire, dataList);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);

        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(aContext, 3);
        // The span lookup gets the wrapping adapter and the grid's span count of 3, which are the
        // values it works from when sizing header and footer rows apart from mAdapter's items.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(), gridLayoutManager.getSpanCount()));
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(aContext, recyclerView, LoadingFooter.State.Loading, null);
            // Retries after a network error: the footer is marked Loading again and the failed
            // page is requested again, since pageIndex only changes on success.
            presenter.list(roomClassID, pageIndex);
        }

    };

}
