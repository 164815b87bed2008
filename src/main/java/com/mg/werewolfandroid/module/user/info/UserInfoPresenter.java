/*
 * Loads a user's profile for a SingleMvpView: info builds the request from the user id and passes
 * the presenter itself to UserInfoInteractor as listener, whose callbacks it relays to the view. A
 * view must be attached before info is called, since each callback goes to getMvpView().
 */
package com.mg.werewolfandroid.module.user.info;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.OnSingleFinishListener;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.torratix.greendao.BaseBean;

import java.util.Map;

public class UserInfoPresenter extends BasePresenter<SingleMvpView> implements OnSingleFinishListener {
    UserInfoInteractor interactor = new UserInfoInteractor();

    @Override
    public void attachView(SingleMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * 获取个人信息
     */
    public void info(String userid) {
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("userid", userid)
                .builder();
        interactor.info(params, this);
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
        // Progress is hidden before the bean is shown.
        getMvpView().hideProgress();
        getMvpView().showSuccess(bean);
    }
}
