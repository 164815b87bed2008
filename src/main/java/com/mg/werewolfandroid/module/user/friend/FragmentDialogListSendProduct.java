/*
 * Shows the user's friends in a two-column list inside a dialog and sends the product named in the
 * arguments to the friends picked there. onActivityCreated sets up the rest of the flow: the close
 * buttons, pull-to-refresh from page 1, paging at the end of a scroll, the FriendListPresenter and
 * a delayed auto refresh. The presenter reports back through the ListMvpView callbacks, which edit
 * dataList in place (it is shared with FriendSelectAdapter) and advance the page counter. When the
 * selection changes, the adapter calls calculate, and the OK button is rebound to post the
 * selected ids together with the product id and count.
 */
package com.mg.werewolfandroid.module.user.friend;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.mg.base.BaseDialogFragment;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.LoadingFooter;
import com.mg.common.view.RecyclerViewStateUtils;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Dialog for choosing friends to send a product to.
 */
public class FragmentDialogListSendProduct extends BaseDialogFragment implements ListMvpView {

    /**
     * Created and attached in onActivityCreated. Every load path calls list on it, so it must
     * exist before any refresh or scroll callback fires.
     */
    FriendListPresenter presenter;

    @InjectView(R.id.btnCancel)
    TextView tvCancel;
    @InjectView(R.id.btnOK)
    TextView btnOK;
    @InjectView(R.id.ivClose)
    ImageView ivClose;

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    /**
     * The product id and count read from the fragment arguments and posted with the send request.
     */
    private String productid, productnum;
    /**
     * Backing list shared with FriendSelectAdapter. The result callbacks clear or extend it in
     * place and then notify the wrapper adapter, so it is never reassigned.
     */
    private List dataList = new ArrayList();
    FriendSelectAdapter adapter;
    HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;

    /**
     * The next page to request when the list is scrolled to the end. It is 1-based, matching
     * refresh, which always asks for page 1.
     */
    int page = 1;

    @Override
    protected void initData() {
        // getArguments() must be non-null here; a missing key leaves the matching field null.
        productid = getArguments().getString(Constant.IntentProduct.ID);
        productnum = getArguments().getString(Constant.IntentProduct.NUM);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_user_sendproduct, container, false);
        return view;
    }

    @Override
    protected void initViewVisible() {
        initRecyclerView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        initRecyclerView();
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        // A pull is allowed only when the content can't scroll further up. Each refresh reloads
        // page 1 whatever the value of page.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.list(1);
            }
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // While a page is loading, or once the end is reached, the footer state blocks
                // another request. This keeps repeated scroll callbacks from sending duplicate
                // page loads.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(aContext, recyclerView, LoadingFooter.State.Loading, null);
                presenter.list(page);

            }
        });

        presenter = new FriendListPresenter();
        presenter.attachView(this);

        // Posted with a 150 ms delay instead of being called directly. By the time it runs, the
        // presenter created just above is attached, which onRefreshBegin relies on.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showProgress(String content) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showEmpty(int index) {
        // Keeps page at the requested index instead of advancing it, and marks the footer as at
        // the end so scrolling stops asking for more.
        page = index;
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    @Override
    public void showRefreshResult(int index, List list) {
        ptrFrameLayout.refreshComplete();
        page = index + 1;
        dataList.clear();
        dataList.addAll(list);
        adapter.addListCount(list.size(), true);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showMoreResult(int index, List list) {
        page = index + 1;
        dataList.addAll(list);
        adapter.addListCount(list.size(), false);
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void showFailed(String failedString) {
        ToastUtils.showShortMessage(failedString);
        ptrFrameLayout.refreshComplete();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
    }

    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(aContext, recyclerView, LoadingFooter.State.Loading, null);
            presenter.list(page);
        }
    };

    /**
     * Builds the adapter over the shared dataList and routes its selection callback to
     * bindRightView. It then wraps the adapter for header and footer support and lays it out in a
     * two-column grid whose span lookup is given the wrapper.
     */
    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        adapter = new FriendSelectAdapter(aContext, dataList, new FriendSelectAdapter.RefreshInterface() {

            @Override
            public void calculate(List list) {
                bindRightView(aContext, list);
            }
        });
        // The wrapper set just below replaces this as the adapter the RecyclerView displays.
        recyclerView.setAdapter(adapter);

        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(aContext, 2);
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(), layoutManager.getSpanCount()));
        recyclerView.setLayoutManager(layoutManager);

        // A spacing of 0 dp converts to 0 px, so items sit with no gap.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext, 0));
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Each selection change replaces the OK button's listener with one that holds the latest
     * selected list, so a tap always sends the current selection.
     */
    private void bindRightView(Context context, List list) {
        Logger.d("getFriends" + list.size());
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list != null && list.size() > 0) {
                    // Joins the selected friend ids with commas and no trailing comma; for
                    // example, ids 7, 9 and 12 give "7,9,12".
                    StringBuffer bufferuserids = new StringBuffer("");
                    for (int i = 0; i < list.size(); i++) {
                        MFriendBean bean = (MFriendBean) list.get(i);
                        if (i == list.size() - 1)
                            bufferuserids.append(bean.getFriendid());
                        else
                            bufferuserids.append(bean.getFriendid() + ",");
                    }
                    Map<String, Object> params = MapParamsProxy.Builder()
                            .addParam("friendids", bufferuserids.toString())
                            .addParam("productid", productid)
                            .addParam("productnum", productnum)
                            .builder();

                    // The hint dialog closes on completion or error. A result of "1" counts as
                    // success and also closes this dialog; any other result shows the server's
                    // message.
                    final Dialog dialog = ViewTools.showHintDialog(context, "赠送...");
                    ModelApiUtil.getInstance().getApi().SendProductService(params)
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
                                    ToastUtils.showShortMessage(e.getMessage());
                                }

                                @Override
                                public void onNext(BaseResultBean response) {
                                    if ("1".equals(response.result)) {
                                        ToastUtils.showShortMessage("赠送成功");
                                        dismiss();
                                    } else {
                                        ToastUtils.showShortMessage(response.message);
                                    }
                                }
                            });


                } else {
                    // With nothing selected, no request is sent.
                    ToastUtils.showShortMessage("请选择好友");
                }


            }
        });
    }

}
