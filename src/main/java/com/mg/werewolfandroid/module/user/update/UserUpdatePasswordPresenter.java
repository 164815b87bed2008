/*
 * Connects a `SingleMvpView` to `UserUpdatePasswordInteractor`. Each request passes the presenter
 * itself as the listener, and the presenter turns the callbacks into progress, failure and success
 * calls on the attached view. `getMvpView` is used without a check, so a view must be attached
 * first.
 */
package com.mg.werewolfandroid.module.user.update;

import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.OnSingleFinishListener;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.torratix.greendao.BaseBean;

import java.util.Map;

public class UserUpdatePasswordPresenter extends BasePresenter<SingleMvpView> implements OnSingleFinishListener {
	UserUpdatePasswordInteractor interactor;

	public UserUpdatePasswordPresenter() {
		interactor = new UserUpdatePasswordInteractor();
	}

	@Override public void attachView(SingleMvpView mvpView) {
		super.attachView(mvpView);
	}

	@Override public void detachView() {
		super.detachView();
	}

	public void findPassword(Map<String, Object> params, String password) {
		interactor.findPassword(params, password,this);
	}

	public void updatePassword(Map<String, Object> params, String password) {
		interactor.updatePassword(params, password,this);
	}

	public void bindPhone(Map<String, Object> params) {
		interactor.bindPhone(params,this);
	}

	@Override public void onFailed(String msg) {
		getMvpView().showFailed(msg);
	}

	@Override public void onLoading(String msg) {
		getMvpView().showProgress(msg);
	}

	/**
	 * The view gets a new empty `BaseBean`, not the server response, so it cannot read the
	 * returned data from it.
	 */
	@Override public void onSuccess(BaseBean bean) {
		getMvpView().hideProgress();
		getMvpView().showSuccess( new BaseBean());
	}
}
