/*
 * Shows one user's action items in its own activity as a list that refreshes on a pull and loads
 * more on scroll, acting as the ListMvpView for ActionListPresenter. The user's id and name come
 * from the launching intent. The name becomes the title, and the id goes into every request.
 * onCreate wires the back button, recycler view, refresh handler and scroll listener, creates the
 * presenter and starts a refresh 150 ms later. Results and failures come back through the show
 * methods, which update dataList, the page counter and the footer state that controls further
 * loads.
 */
package com.mg.werewolfandroid.module.friends.action.list;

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
import com.mg.werewolfandroid.config.Constant;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.friends.action.ActionAdapter;
import com.mg.werewolfandroid.module.friends.action.ActionListPresenter;
import com.torratix.commonutils.DensityUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ActionListActivity extends BaseActivity implements ListMvpView {

    /**
     * Created at the end of onCreate, before the posted auto-refresh that first uses it.
     */
    ActionListPresenter presenter;
    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.tvCenter)
    TextView tvCenter;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    private List dataList = new ArrayList<>();
    /**
     * Next page to request when scrolling. It becomes 2 after a successful refresh, then n + 1
     * after page n is appended.
     */
    int page = 1;
    /**
     * Read from the intent in initData and sent as friendid with every request.
     */
    private String friendid;
    private String friendname;

    @Override
    protected void initData() {
       // getStringExtra returns null for a missing extra, so both fields may be null and are
       // passed on as such.
       friendid = getIntent().getStringExtra(Constant.IntentAction.FRIEND_ID);
       friendname = getIntent().getStringExtra(Constant.IntentAction.FRIEND_NAME);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_action_list);
    }

    @Override
    protected void initViewVisible() {
        // Uses friendname, so initData must already have run.
        tvCenter.setText(friendname);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The code below uses the injected views, so super.onCreate must already have set the
        // content view and bound them.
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
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A refresh always asks for page 1 of this friend's items, and that result
                // replaces the list.
                presenter.list(friendid, 1);
            }
        });
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // A load that is already in flight is not started again, so the same page is never
                // requested twice at once. After the end state, loading waits for the next refresh.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }
                // aContext is cast to Activity for this helper. The footer turns Loading before
                // the request goes out.
                RecyclerViewStateUtils.setFooterViewState((Activity) aContext, recyclerView, LoadingFooter.State.Loading, null);
                presenter.list(friendid, page);
            }
        });
        presenter = new ActionListPresenter();
        presenter.attachView(this);
        // autoRefresh triggers onRefreshBegin, so the first page loads without a pull. It runs 150
        // ms after onCreate through the layout's message queue.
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
        // page is not advanced on an empty result; the end state stops further loads until a refresh.
        this.page = page;
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    @Override
    public void showRefreshResult(int page, List list) {
        // For page 1 this stops the pull animation, replaces the items, sets page to 2 and sets
        // the footer to Normal so scrolling may load again.
        ptrFrameLayout.refreshComplete();
        this.page = page + 1;
        dataList.clear();
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showMoreResult(int page, List list) {
        // For example, when page 2 arrives, page becomes 3. The items are appended after the
        // current ones.
        this.page = page + 1;
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showFailed(String msg) {
        // Empty pages arrive here too, because the interactor reports them as failures. The TheEnd
        // footer then stops scroll loading until a refresh succeeds.
        ToastUtils.showShortMessage(msg);
        ptrFrameLayout.refreshComplete();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        ActionAdapter adapter = new ActionAdapter(aContext, dataList);
        recyclerView.setAdapter(adapter);

        // Only this wrapper stays attached to the view. notifyDataSetChanged is called on it after
        // dataList changes.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(aContext));
        // Item spacing of 5 dp, converted to pixels for this device.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext, 5));
        recyclerView.addItemDecoration(decoration);
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState((Activity) aContext, recyclerView, LoadingFooter.State.Loading, null);
           presenter.list(friendid, page);
        }
    };

}
