/*
 * Presenter that connects a ListMvpView to LabelInteractor. list and listUserLabel build the
 * request parameters and pass the presenter itself as the listener; the listener callbacks then
 * forward each result to the attached view. The callbacks call getMvpView() without a null check,
 * so a view should be attached while a request is running.
 */
package com.mg.werewolfandroid.module.friends.discovery;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class LabelListPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener {
    LabelInteractor interactor = new LabelInteractor();

    @Override
    public void attachView(ListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Sends no parameters, so the full label list is requested.
     */
    public void list() {
        Map<String, Object> params = MapParamsProxy.Builder()
                .builder();
        interactor.list(params, this);
    }

    public void listUserLabel(String labeluserid) {
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("labeluserid", labeluserid)
                .builder();
        interactor.listUserLabel(params, this);
    }

    @Override
    public void onFailed(String msg) {
        getMvpView().showFailed(msg);
    }

    @Override
    public void onLoading(String msg) {

    }

    @Override
    public void onSuccess(int page, List list) {

        // A null list shows the empty state; page 1 replaces the shown list, and any other page
        // appends to it. LabelInteractor only ever passes page 1 with a non-empty list, so its
        // results always take the refresh branch.
        if (list == null) {
            getMvpView().showEmpty(page);
        } else if (page == 1) {
            getMvpView().showRefreshResult(page, list);
        } else {
            getMvpView().showMoreResult(page, list);
        }

    }

    @Override
    public void onEmpty(int page) {
        getMvpView().showEmpty(page);
    }

}
