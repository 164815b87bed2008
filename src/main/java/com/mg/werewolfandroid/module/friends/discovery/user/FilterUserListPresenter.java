/*
 * Connects a ListMvpView to FilterUserInteractor. The listUser and listUserLike methods start a
 * request with this presenter as the listener, and the callbacks route results to the attached
 * view. attachView must have been called before any result arrives, since every callback goes
 * through getMvpView().
 */
package com.mg.werewolfandroid.module.friends.discovery.user;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

public class FilterUserListPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener{

    FilterUserInteractor interactor = new FilterUserInteractor();

    @Override
    public void attachView(ListMvpView mvpView) {
        super.attachView(mvpView);
    }


    @Override
    public void detachView() {
        super.detachView();
    }


    /**
     * Builds params from nickname and pageindex, and passes the page as a string so the interactor
     * can report it back.
     */
    public void listUser(String nickname, int pageindex) {
        Map<String, Object> params = MapParamsProxy.Builder().
                addParam("nickname", nickname).
                addParam("pageindex", pageindex).
                builder();
        interactor.listUser(params, String.valueOf(pageindex), this);
    }

    public void listUser(Map<String, Object> params ) {
        interactor.listUser(params,  this);
    }
    public void listUserLike(Map<String, Object> params ) {
        interactor.listUserLike(params,  this);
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

        // A null list goes to showEmpty. Page 1 replaces the view's list, and any other page is
        // appended; for example, onSuccess(2, list) calls showMoreResult(2, list).
        if (list == null) {
            getMvpView().showEmpty(page);
        } else {
            if(page==1)
                getMvpView().showRefreshResult(page, list);
            else
                getMvpView().showMoreResult(page, list);

        }
    }

    @Override
    public void onEmpty(int page) {
        getMvpView().showEmpty(page);
    }


}
