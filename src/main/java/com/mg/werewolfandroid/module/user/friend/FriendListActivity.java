/*
 * Shows the user's friends in a paged list with pull-to-refresh and load-more on scroll. The
 * activity is the ListMvpView of a FriendListPresenter. A pull, or the automatic refresh at start,
 * asks for page 1, and reaching the list's end asks for the page held in page. The presenter's
 * callbacks then replace or extend dataList and set the footer state. The footer state gates
 * loading: Loading or TheEnd make the scroll listener skip, and only a successful result sets it
 * back to Normal. After a successful load, page holds the next page to request.
 */
package com.mg.werewolfandroid.module.user.friend;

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
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.torratix.commonutils.DensityUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class FriendListActivity extends BaseActivity  implements ListMvpView {

    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.ivRight)
    ImageView ivRight;
    @InjectView(R.id.tvCenter)
    TextView tvCenter;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list shared with FriendAdapter. It is changed in place and never replaced, so the
     * adapter sees the new rows after notifyDataSetChanged.
     */
    private List dataList = new ArrayList();

    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;//Recyclerview 头部与尾部适配器

    FriendListPresenter presenter;
    /**
     * Next page to request on load-more; each successful result sets it to one past that result's
     * page.
     */
    int page = 1;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_friendlist);
    }


    @Override
    protected void initViewVisible() {
        tvCenter.setText("我的好友");

        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_user_search);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields are used right after this call, so they must be injected by the time it
        // returns.
        super.onCreate(savedInstanceState);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.toFriendSearchList(aContext);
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
                // A refresh always asks for page 1, which the presenter routes to
                // showRefreshResult to replace the list.
                presenter.list(1);
            }
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // Skips while a request is in flight or after the end was reached, so repeated
                // scroll callbacks do not send duplicate requests.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState((Activity)aContext, recyclerView, LoadingFooter.State.Loading, null);
                presenter.list(page);
            }
        });

        // The handlers above read presenter only when they fire, so it just has to be set before
        // the delayed auto refresh below runs.
        presenter = new FriendListPresenter();
        presenter.attachView(this);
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
        // Stores the page given back, not page+1; the end state stops further load-more until a
        // refresh.
        this.page = page;
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    @Override
    public void showRefreshResult(int page, List list) {
        ptrFrameLayout.refreshComplete();
        // For example, a refresh returning page 1 sets page to 2, so the next load-more asks for
        // page 2.
        this.page = page+1;
        dataList.clear();
        dataList.addAll(list);
        // The wrapper adapter is the one attached to the RecyclerView, so it is the one notified.
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        // Normal re-enables load-more, which a failure or an empty page had turned off with
        // TheEnd.
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showMoreResult(int page, List list) {
        this.page = page+1;
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showFailed(String msg) {
        ToastUtils.showShortMessage(msg);
        ptrFrameLayout.refreshComplete();
        // A failure stops load-more until a successful result sets the footer back to Normal.
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }


    private void initRecyclerView() {
        //初始化recyclerview布局
        recyclerView.setHasFixedSize(false);

        FriendAdapter adapter = new FriendAdapter(aContext, dataList);
        recyclerView.setAdapter(adapter);
        // The wrapper replaces the plain FriendAdapter, set on the line before, as the
        // RecyclerView's adapter, while FriendAdapter still draws the rows from dataList.
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(aContext));

        // 设置间距
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext, 5));
        recyclerView.addItemDecoration(decoration);
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Marks the footer as loading and asks again for the page held in page.
            RecyclerViewStateUtils.setFooterViewState((Activity) aContext, recyclerView, LoadingFooter.State.Loading, null);
            presenter.list(page);
        }
    };
}
