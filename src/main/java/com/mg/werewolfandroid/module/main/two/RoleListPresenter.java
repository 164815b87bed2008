/*
 * Connects a ListMvpView to RoleInteractor. list() builds the request parameters and passes itself
 * as the listener. The interactor's callbacks are then routed to the view: failures go to
 * showFailed, page 1 to showRefreshResult, other pages to showMoreResult, and a null list to
 * showEmpty. getMvpView() is called on every callback, so the view must be attached before list()
 * is called.
 */
package com.mg.werewolfandroid.module.main.two;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class RoleListPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener {


    RoleInteractor interactor;

    public RoleListPresenter() {
        this.interactor =new RoleInteractor();
    }

    @Override
    public void attachView(ListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    //请求角色列表
    public void list() {
        // No request-specific entries are added; the map contains only what MapParamsProxy's
        // builder supplies.
        Map<String, Object> params = MapParamsProxy.Builder().builder();

        interactor.list(params,this);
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
        // RoleInteractor never passes a null list here, so an empty result reaches the view
        // through onFailed, not showEmpty.
        if (list == null) {
            getMvpView().showEmpty(page);//没有数据
        } else {
            // Page 1 means replace the shown data, and later pages mean append; RoleInteractor
            // always reports page 1.
            if (page == 1) {
                getMvpView().showRefreshResult(page,list);
            } else {
                getMvpView().showMoreResult(page,list);
            }
        }
    }

    @Override
    public void onEmpty(int page) {
        getMvpView().showEmpty(page);
    }
}
