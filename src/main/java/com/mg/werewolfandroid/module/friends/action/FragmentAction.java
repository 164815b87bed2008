/*
 * Shows action items in a fragment as a list that refreshes on a pull and loads more on scroll,
 * acting as the ListMvpView for ActionListPresenter. onActivityCreated wires the header buttons,
 * the recycler view, the refresh handler and the scroll listener. It then creates the presenter
 * and starts a refresh 150 ms later. A refresh asks for page 1, and scrolling to the end asks for
 * the page held in the page field. The show methods write results into dataList, advance page and
 * set the footer state, which also decides whether another scroll load may start.
 */
package com.mg.werewolfandroid.module.friends.action;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.mg.base.BaseApplication;
import com.mg.base.BaseFragment;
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

public class FragmentAction extends BaseFragment implements ListMvpView {
    /**
     * Assigned in onActivityCreated. The refresh and scroll callbacks call it, so they must not
     * fire before then.
     */
    ActionListPresenter presenter;
    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.ivMyAction)
    ImageView ivMyAction;
    @InjectView(R.id.ivRight)
    ImageView ivRight;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    /**
     * The wrapper around ActionAdapter that stays attached to the recycler view. Data changes are
     * announced on this object.
     */
    HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    /**
     * Handed to ActionAdapter. The show methods change it in place and then notify the wrapper.
     */
    private List dataList = new ArrayList<>();
    /**
     * Next page to request by scrolling. A successful refresh sets it to 2, and each successful
     * load of page n sets it to n + 1.
     */
    int page = 1;

    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_friends_action, container, false);
        return view;
    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpHelper.toActionPublish(aContext);
            }
        });
        ivMyAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the logged-in user's own id and nickname, so the list opened is that
                // user's.
                JumpHelper.toActionList(aContext, BaseApplication.getInstance().getUserInfoBean().getUserid(), BaseApplication.getInstance().getUserInfoBean().getNickname());
            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // aContext is used as an Activity here, so the back button closes the host screen,
                // not just this fragment.
                aContext.finish();
            }
        });
        initRecyclerView();
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // A pull starts a refresh only when the content is at its top. A pull in mid-list
                // scrolls instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Always page 1. showRefreshResult then replaces the list and sets page to 2.
                presenter.list(1);
            }
        });
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // Loading means a request is already out. TheEnd means the last request failed or
                // came back empty. In both cases reaching the bottom does nothing more.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }
                // The footer turns Loading before the request goes out, so further scroll events
                // are ignored until a show method changes it.
                RecyclerViewStateUtils.setFooterViewState(aContext, recyclerView, LoadingFooter.State.Loading, null);
                presenter.list(page);
            }
        });
        // Created after the listeners are attached but before the delayed auto-refresh below,
        // whose onRefreshBegin uses it.
        presenter = new ActionListPresenter();
        presenter.attachView(this);
        // autoRefresh triggers onRefreshBegin, so page 1 loads without a user pull. It runs 150 ms
        // later through the layout's message queue.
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
        // page is left at the requested value, not advanced; the end state stops further loads
        // until a refresh.
        this.page = page;
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    @Override
    public void showRefreshResult(int page, List list) {
        // For page 1 this stops the pull animation, replaces the items, sets page to 2 and sets
        // the footer to Normal so scrolling may load page 2.
        ptrFrameLayout.refreshComplete();
        this.page = page + 1;
        dataList.clear();
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showMoreResult(int page, List list) {
        // Appends a later page. For example, once page 2 arrives, page becomes 3. The Normal
        // footer allows the next scroll load.
        this.page = page + 1;
        dataList.addAll(list);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showFailed(String msg) {
        // Any failure, including an empty page reported by the interactor, ends a running refresh.
        // It sets the footer to TheEnd, which blocks scroll loading until a later refresh
        // succeeds.
        ToastUtils.showShortMessage(msg);
        ptrFrameLayout.refreshComplete();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        ActionAdapter adapter = new ActionAdapter(aContext, dataList);
        recyclerView.setAdapter(adapter);

        // The plain adapter set just above is replaced at once by this wrapper. Only the wrapper
        // stays on the view, so notifications must go to it.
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
            RecyclerViewStateUtils.setFooterViewState(aContext, recyclerView, LoadingFooter.State.Loading, null);
            presenter.list(page);
        }
    };

}
