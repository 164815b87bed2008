/*
 * Sends an add-friend request through FriendInteractor and reports progress and outcome to a
 * SingleMvpView. The presenter is its own listener, so the view must be attached before addFriend
 * is called.
 */
package com.mg.werewolfandroid.module.main.three;

import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.OnSingleFinishListener;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.mg.werewolfandroid.module.user.friend.FriendInteractor;
import com.torratix.greendao.BaseBean;

import java.util.Map;

public class FriendAddPresenter extends BasePresenter<SingleMvpView> implements OnSingleFinishListener {
    FriendInteractor interactor = new FriendInteractor();

    @Override
    public void attachView(SingleMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void addFriend(Map<String, Object> params){
        interactor.addFriend(params, this);
    }


    @Override
    public void onFailed(String msg) {
        getMvpView().showFailed(msg);
    }

    @Override
    public void onLoading(String msg) {
        // Loading messages from the interactor are shown as progress on the view.
        getMvpView().showProgress(msg);
    }

    @Override
    public void onSuccess(BaseBean bean) {

        // Hides the progress, then reports success with a new empty BaseBean rather than the bean
        // received, so the view gets no data from the response.
        getMvpView().hideProgress();
        getMvpView().showSuccess(new BaseBean());
    }
}
