/*
 * Shows a paged event list with pull-to-refresh and load-more. A pull-down refresh asks
 * EventListPresenter for page 1. Reaching the end of the list, or tapping the error footer, asks
 * for the page held in page. The presenter answers through the ListMvpView methods below, which
 * replace or append rows in dataList and notify the header/footer wrapper. They also set the
 * footer to Normal, TheEnd or NetWorkError. The first refresh is posted 150 ms after onCreate,
 * once the presenter is attached.
 */
package com.mg.werewolfandroid.module.event;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.torratix.commonutils.DensityUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class EventListActivity extends BaseActivity implements ListMvpView {
    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.tvCenter)
    TextView tvCenter;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;

    /**
     * The same list object is handed to EventAdapter; change it only here, then notify
     * mHeaderAndFooterRecyclerViewAdapter.
     */
    private List dataList = new ArrayList<>();
    EventListPresenter presenter;
    /**
     * Next page to request: a result for page n sets it to n+1, while an empty result keeps n.
     * Example: a refresh returns page 1, so page becomes 2; scrolling loads page 2, so page
     * becomes 3; page 3 comes back empty, so page stays 3 and the footer shows TheEnd.
     */
    int page = 1;
    /**
     * Retry after a failure: shows the Loading footer and asks again for page, which showFailed
     * leaves unchanged.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //loading view is clicked
            RecyclerViewStateUtils.setFooterViewState((Activity) aContext, recyclerView, LoadingFooter.State.Loading, null);
            presenter.list(page);
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_event_list);
    }

    @Override
    protected void initViewVisible() {
        tvCenter.setText("最新活动");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The injected views are used right after this call, so it must come first.
        super.onCreate(savedInstanceState);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecyclerView();
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                // A refresh always asks for page 1, whatever page currently holds.
                presenter.list(1);
            }
        });
        //上拉加载监听
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // A load already in flight or a reached end stops duplicate requests while
                // scrolling; a NetWorkError footer does not block a new attempt.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState((Activity) aContext, recyclerView, LoadingFooter.State.Loading, null);
                presenter.list(page);
            }
        });

        // The listeners above use presenter only on user action or the delayed autoRefresh, and
        // both come after this line runs.
        presenter = new EventListPresenter();
        presenter.attachView(this);
        // Posted rather than run at once, so the refresh starts after onCreate has finished and
        // presenter is attached.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh(true);
            }
        }, 150);

    }

    @Override
    public void showProgress(String msg)
    {

    }

    @Override
    public void hideProgress()
    {
    }

    @Override
    public void showEmpty(int page)
    {
        // Leaves page at the empty page's number instead of advancing it.
        this.page = page;
        ptrFrameLayout.refreshComplete();
        // An empty first page clears the old rows; an empty later page keeps the rows already
        // shown.
        if (page == 1) {
            dataList.clear();
            mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        }
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    @Override
    public void showRefreshResult(int page, List list)
    {
        ptrFrameLayout.refreshComplete();
        // A refresh replaces every row with page 1 and sets page to 2.
        this.page = page + 1;
        dataList.clear();
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showMoreResult(int page, List list)
    {
        // Appends a later page's rows; after page n arrives, the next scroll asks for n+1.
        this.page = page + 1;
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showFailed(String msg)
    {
        ToastUtils.showShortMessage(msg);
        ptrFrameLayout.refreshComplete();
        // The error footer gets mFooterClick, so tapping it retries the same page.
        RecyclerViewStateUtils.setFooterViewState((Activity) aContext, recyclerView, LoadingFooter.State.NetWorkError, mFooterClick);
    }


    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        EventAdapter adapter = new EventAdapter(aContext, dataList);
        recyclerView.setAdapter(adapter);
        // The wrapper set next replaces the plain adapter on the RecyclerView and delegates item
        // rows to it.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(aContext));

        // Row spacing of 5 dp, converted to pixels for the device density.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext,5));
        recyclerView.addItemDecoration(decoration);
    }
}
