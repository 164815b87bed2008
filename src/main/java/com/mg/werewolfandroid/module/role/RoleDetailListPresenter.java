/*
 * Fetches the detail list for a role through RoleInteractor and routes the outcome to the attached
 * list view. list builds the request parameters and passes this presenter as the listener, so the
 * interactor's onFailed, onSuccess and onEmpty callbacks choose which view method runs. attachView
 * must come before any callback, since each one calls getMvpView() directly.
 */
package com.mg.werewolfandroid.module.role;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.mg.werewolfandroid.module.main.two.RoleInteractor;

import java.util.List;
import java.util.Map;

public class RoleDetailListPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener {

    RoleInteractor interactor = new RoleInteractor();

    @Override
    public void attachView(ListMvpView mvpView) {
        super.attachView(mvpView);

    }

    @Override
    public void detachView() {
        super.detachView();

    }


    public void list(String roleid) {
        // The sort type is fixed at "0" and no page parameter is sent.
        Map<String, Object> params = MapParamsProxy.Builder().addParam("sorttype", "0").addParam("roleid", roleid).builder();

        interactor.listDetail(params, this);
    }


    @Override
    public void onLoading(String text) {

    }

    @Override
    public void onFailed(String message) {
        getMvpView().showFailed(message);
    }

    @Override
    public void onSuccess(int page, List dataList) {
        // A null list is treated like onEmpty; a non-null list with zero items still goes to
        // showRefreshResult on page 1. Example: onSuccess(1, list) calls showRefreshResult,
        // onSuccess(2, list) calls showMoreResult.
        if (dataList == null) {
            getMvpView().showEmpty(page);
        } else {
            if (page == 1) {
                getMvpView().showRefreshResult(page, dataList);
            } else {
                getMvpView().showMoreResult(page, dataList);
            }
        }
    }

    @Override
    public void onEmpty(int page) {
        getMvpView().showEmpty(page);
    }

}
