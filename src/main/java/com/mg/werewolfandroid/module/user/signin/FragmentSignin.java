/*
 * Shows a dialog that lists sign-in entries in a grid and lets the user sign in the first pending
 * one. onActivityCreated wires the close button, the grid, pull-to-refresh and a
 * SigninListPresenter, whose attached view callbacks refill the shared dataList, and then starts
 * the first load. The OK button scans dataList and calls addSignin. addSignin posts the entry id
 * on an IO thread and, back on the main thread, marks the entry signed, redraws its cell and
 * closes the dialog. dataList is the same list object the adapter reads, so each change to it is
 * followed by an adapter notify call.
 */
package com.mg.werewolfandroid.module.user.signin;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;

import com.mg.base.BaseDialogFragment;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.SpacesItemDecoration;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.torratix.commonutils.DensityUtil;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.MSigninBean;
import com.torratix.greendao.MSigninResultBean;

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
 * 签到Fragment
 */
public class FragmentSignin extends BaseDialogFragment {
    @InjectView(R.id.btnOK)
    Button btnOK;
    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared by reference with mAdapter and never reassigned; it is only cleared and refilled, so
     * the adapter keeps seeing its current contents.
     */
    private List dataList = new ArrayList();
    SigninGridAdapter mAdapter;
    SigninListPresenter presenter;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_user_signin, container, false);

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

        // A view holds a single click listener, so this empty one is replaced by the listener set
        // further down.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        initRecyclerView();

        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling down reloads the whole list; the outcome comes back through
                // showRefreshResult or showFailed below.
                presenter.list();
            }
        });

        presenter = new SigninListPresenter();
        presenter.attachView(new ListMvpView() {
            @Override
            public void showEmpty(int page) {

            }

            // Stops the refresh spinner, replaces dataList's contents in place, then redraws every
            // cell.
            @Override
            public void showRefreshResult(int page, List list) {
                ptrFrameLayout.refreshComplete();
                dataList.clear();
                dataList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void showMoreResult(int page, List list) {

            }

            @Override
            public void showProgress(String msg) {

            }

            @Override
            public void hideProgress() {

            }

            // This also runs when the interactor reports an empty list, so the spinner is stopped
            // on that path too.
            @Override
            public void showFailed(String msg) {
                ptrFrameLayout.refreshComplete();
                ToastUtils.showShortMessage(msg);
            }
        });

        // Initial load when the dialog opens, without waiting for a pull.
        presenter.list();


        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.size() == 0) {
                    return;
                }
                // Sign in the first entry that is not signed yet
                MSigninBean bean = null;
                // position stays -1 only when no pending entry is found, and then bean stays null
                // and the else branch below runs.
                int position = -1;
                for (int i = 0; i < dataList.size(); i++) {
                    MSigninBean bean1 = (MSigninBean) dataList.get(i);
                    // An entry counts as pending when its issignin text contains "0"; with values
                    // "1", "1", "0" the loop stops at index 2.
                    if (bean1.getIssignin().contains("0")) {
                        bean = bean1;
                        position = i;
                        break;
                    }
                }
                // When every entry is already signed, nothing is posted and only a toast is shown.
                if (bean != null) {
                    addSignin(bean, position);
                } else {
                    ToastUtils.showShortMessage("您已签到");
                    return;
                }
            }
        });
    }

    /**
     * Sends the entry's id as signinid and shows a hint dialog until the call finishes. position
     * must still point at bean in dataList when the response arrives.
     */
    private void addSignin(final MSigninBean bean, final int position) {
        Map<String, Object> params = MapParamsProxy.Builder().addParam("signinid", bean.getId()).builder();
        final Dialog dialog = ViewTools.showHintDialog(aContext, "签到中...");

        ModelApiUtil.getInstance().getApi().AddSigninService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MSigninResultBean>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The hint dialog is dismissed here as well, because Rx does not call
                        // onCompleted after onError.
                        dialog.dismiss();
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(MSigninResultBean response) {
                        // On "1" the local bean is marked signed so its cell shows the badge, and
                        // then the dialog closes. Any other result leaves the list unchanged and
                        // shows the server message instead.
                        if ("1".equals(response.result)) {
                            bean.setIssignin("1");
                            dataList.set(position, bean);
                            mAdapter.notifyItemChanged(position);
                            ToastUtils.showShortMessage("签到成功");
                            dismiss();

                        } else {

                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(false);
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(aContext, 0));
        recyclerView.addItemDecoration(decoration);
        // Six spans per row. Positions 0 to 3 take 3 spans, two per row, and later positions take
        // 2, three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 6);
        // With six spans, 7 entries lay out as rows of 2, 2 and 3 cells.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // first four items take half a row, the rest a third
                return position > 3 ? 2 : 3;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new SigninGridAdapter(aContext, dataList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }
}
