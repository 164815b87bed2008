/*
 * Dialog fragment that shows a three-column grid of gifts and sends a marriage proposal to one
 * friend when a gift is tapped. initData reads that friend from the arguments. onActivityCreated
 * then wires the close button, sets up the grid and pull-to-refresh, and creates two presenters.
 * The list presenter's results replace the shared dataList, and the MarryPresenter's askMarry is
 * triggered from the adapter's click callback. Both presenters are assigned before any pull or tap
 * can reach them, because those events arrive on the main thread after this method returns.
 */
package com.mg.werewolfandroid.module.friends.marry;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.mg.base.BaseDialogFragment;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.SpacesItemDecoration;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.torratix.commonutils.DensityUtil;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.BaseBean;
import com.torratix.greendao.MFriendBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class FragmentMarryGift extends BaseDialogFragment {
    /**
     * Argument key under which the caller must store the serialized MFriendBean that initData
     * reads.
     */
    public static final String KEY = "FragmentMarryGift";

    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The same list instance is handed to mAdapter, so new results are copied into it rather than
     * replacing it.
     */
    private List dataList = new ArrayList();
    MarryGiftAdapter mAdapter;
    MarryGiftPresenter presenter;
    /**
     * Progress dialog created in showProgress; hideProgress and showFailed dismiss it and rely on
     * it having been set.
     */
    Dialog dialog;
    MarryPresenter marryPresenter;

    private MFriendBean friendBean;

    @Override
    protected void initData() {
        // If no bean is stored under KEY the field is null and the log call below throws; a
        // missing arguments Bundle also throws here.
        friendBean = (MFriendBean)getArguments().getSerializable(KEY);
        Logger.d(friendBean.toString());
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_user_marrygift, container, false);

        return view;
    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initRecyclerView();

        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // A pull only starts a refresh when the content is already at its top, as decided
                // by the library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The listener attached below ends the pull, in showRefreshResult on success or in
                // showFailed on failure.
                presenter.list();
            }

        });

        presenter = new MarryGiftPresenter();
        presenter.attachView(new ListMvpView() {
            @Override
            public void showEmpty(int nextPageIndex) {

            }

            @Override
            public void showRefreshResult(int nextPageIndex, List result) {
                // Ends the pull header first, then replaces every item with clear and addAll on
                // the adapter's own list, followed by a full notify.
                ptrFrameLayout.refreshComplete();
                dataList.clear();
                dataList.addAll(result);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void showMoreResult(int nextPageIndex, List result) {

            }

            @Override
            public void showProgress(String hintMsg) {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showFailed(String failedMsg) {
                ptrFrameLayout.refreshComplete();
                ToastUtils.showShortMessage(failedMsg);
            }
        });
        // Initial load when the dialog opens, without waiting for a pull.
        presenter.list();

        marryPresenter = new MarryPresenter();
        marryPresenter.attachView(new SingleMvpView() {
            @Override
            public void showSuccess(BaseBean result) {
                ToastUtils.showShortMessage("发送求婚成功");
            }

            @Override
            public void showProgress(String hintMsg) {
                // The dialog is stored here because hideProgress and showFailed dismiss it later.
                dialog = ViewTools.showHintDialog(aContext, hintMsg);
            }

            @Override
            public void hideProgress() {
                // Whenever hideProgress is called, it closes the gift picker itself as well as the
                // progress dialog.
                dismiss();
                dialog.dismiss();
            }

            @Override
            public void showFailed(String failedMsg) {
                dialog.dismiss();
                ToastUtils.showShortMessage(failedMsg);
            }
        });

    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext, 0));
        recyclerView.addItemDecoration(decoration);
        // Three gifts per row.
        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // A tapped gift sends a proposal carrying friendBean's friend id and that gift's id.
        mAdapter = new MarryGiftAdapter(aContext, dataList,new MarryGiftAdapter.CallBackClickInterface() {
            @Override
            public void over(String giftid) {
                marryPresenter.askMarry(friendBean.getFriendid(),giftid);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }
}
