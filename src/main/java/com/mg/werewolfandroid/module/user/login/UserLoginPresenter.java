/*
 * Connects a SingleMvpView to UserLoginInteractor. It forwards login requests and turns the
 * interactor's loading, failure and success callbacks into view calls. A view must be attached
 * before login, since every callback calls getMvpView() unchecked.
 */
package com.mg.werewolfandroid.module.user.login;

import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.OnSingleFinishListener;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.torratix.greendao.BaseBean;

import java.util.Map;

public class UserLoginPresenter extends BasePresenter<SingleMvpView> implements OnSingleFinishListener {

    UserLoginInteractor interactor = new UserLoginInteractor();

    @Override
    public void attachView(SingleMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void login(Map<String, Object> params, final String password, final String logintype) {
        interactor.login(params, password, logintype, this);
    }

    @Override
    public void onFailed(String msg) {
        getMvpView().showFailed(msg);
    }

    @Override
    public void onLoading(String msg) {
        getMvpView().showProgress(msg);
    }

    /**
     * Success hides the progress before reporting. The view receives a new empty BaseBean, not the
     * response, because the interactor has already stored the user.
     */
    @Override
    public void onSuccess(BaseBean bean) {
        getMvpView().hideProgress();
        getMvpView().showSuccess(new BaseBean());
    }
}
