/*
 * Sits between the chenghao dialog's ListMvpView and ChenghaoInteractor. list() builds the request
 * parameters and passes this presenter in as the listener, and each callback forwards to the
 * attached view. attachView must run before list(), because every callback calls getMvpView()
 * directly.
 */
package com.mg.werewolfandroid.module.main.four;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class ChenghaoListPresenter extends BasePresenter<ListMvpView> implements  OnListFinishListener{
    ChenghaoInteractor interactor = new ChenghaoInteractor();

    @Override
    public void attachView(ListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }


    public void list(){
        // No parameters are added at this point, so the map holds only what the builder itself
        // produces.
        Map<String,Object> params = MapParamsProxy.Builder().builder();
        interactor.list(params, this);
    }

    @Override
    public void onFailed(String msg) {
        getMvpView().showFailed(msg);
    }

    @Override
    public void onLoading(String msg) {
    }

    @Override
    public void onSuccess(int page,List list) {
        // A null list goes to showEmpty, so the view's result methods never receive null.
        if(list==null){
            getMvpView().showEmpty(page);
            return;
        }
        // Page 1 replaces the shown data and later pages append to it; the interactor only ever
        // sends page 1.
        if(page==1){
            getMvpView().showRefreshResult(page,list);
        }
        else{
            getMvpView().showMoreResult(page,list);
        }
    }

    @Override
    public void onEmpty(int page) {
        getMvpView().showEmpty(page);
    }
}
