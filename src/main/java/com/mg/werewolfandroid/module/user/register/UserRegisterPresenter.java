/*
 * Connects the registration view to UserRegisterInteractor. It forwards form data to the
 * interactor, passing itself as the listener, and turns the interactor's loading, failure and
 * success callbacks into progress, error and success calls on the attached SingleMvpView. A view
 * must be attached before register is called, because every callback goes through getMvpView.
 */
package com.mg.werewolfandroid.module.user.register;

import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.OnSingleFinishListener;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.torratix.greendao.BaseBean;

import java.util.Map;

public class UserRegisterPresenter extends BasePresenter<SingleMvpView> implements OnSingleFinishListener {
    UserRegisterInteractor interactor = new UserRegisterInteractor();
    @Override
    public void attachView(SingleMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void register(Map<String, Object> params, String password, String logintype) {
        interactor.register(params,password,logintype, this);
    }

    /**
     * Makes exactly the same interactor call as register.
     */
    public void registerThird(Map<String, Object> params, String password, String logintype) {
        interactor.register(params,password,logintype, this);
    }

    @Override
    public void onFailed(String msg) {
        getMvpView().showFailed(msg);
    }

    @Override
    public void onLoading(String msg) {
        getMvpView().showProgress(msg);
    }

    @Override
    public void onSuccess(BaseBean bean) {
        // Hides the progress dialog first, then signals success with a new empty BaseBean instead
        // of the bean the interactor received.
        getMvpView().hideProgress();
        getMvpView().showSuccess(new BaseBean());
    }
}
