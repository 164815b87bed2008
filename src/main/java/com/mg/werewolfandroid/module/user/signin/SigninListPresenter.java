/*
 * Connects the sign-in list screen to SigninInteractor. list sends an empty parameter map and
 * passes the presenter itself as the listener. The interactor's callbacks are forwarded to the
 * attached ListMvpView: page 1 goes to showRefreshResult, other pages go to showMoreResult, and a
 * null list goes to showEmpty. The fragment attaches its view before its first list call.
 */
package com.mg.werewolfandroid.module.user.signin;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.ListMvpView;
import com.mg.werewolfandroid.module.base.OnListFinishListener;

import java.util.List;
import java.util.Map;

/**
 * 签到列表Presenter
 */
public class SigninListPresenter extends BasePresenter<ListMvpView> implements OnListFinishListener {

    SigninInteractor interactor = new SigninInteractor();

    @Override
    public void attachView(ListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void list() {
        Map<String, Object> params = MapParamsProxy.Builder().builder();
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
    public void onSuccess(int page, List list) {
        // A null list maps to showEmpty; an empty non-null list would still go to the result
        // methods.
        if (list == null) {
            getMvpView().showEmpty(page);
        } else {
            if (page == 1) {
                getMvpView().showRefreshResult(page, list);
            } else {
                getMvpView().showMoreResult(page, list);
            }
        }
    }

    @Override
    public void onEmpty(int page) {
        getMvpView().showEmpty(page);
    }
}
