/*
 * Sends single proposal actions (asking, updating one friend's state, clearing all) and relays the
 * interactor's progress, failure and success to a SingleMvpView. Each request calls onLoading
 * first, so showProgress always comes before hideProgress or showFailed.
 */
package com.mg.werewolfandroid.module.friends.marry;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.OnSingleFinishListener;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.torratix.greendao.BaseBean;

import java.util.Map;

public class MarryPresenter extends BasePresenter<SingleMvpView> implements OnSingleFinishListener{

    MarryInteractor interactor = new MarryInteractor();

    @Override
    public void attachView(SingleMvpView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void askMarry(String friendId, String marrygiftid) {
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("marrygiftid", marrygiftid)
                .addParam("friendid", friendId)
                .builder();
        interactor.askMarry(params, this);
    }

    /**
     * id is sent as the friendid parameter together with the new state string, through the same
     * interactor call that clearMarry uses.
     */
    public void updateMarry(String id, String state) {
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("state", state)
                .addParam("friendid", id)
                .builder();
        interactor.updateMarry(params, this);
    }

    // Rejects all pending proposals and deletes the rejected ones
    public void clearMarry() {
        // Unlike updateMarry, no friendid is sent, only the state and the isall flag.
        Map<String, Object> params = MapParamsProxy.Builder()
                .addParam("state", "-2")
                .addParam("isall", "1")
                .builder();
        interactor.updateMarry(params, this);
    }

    @Override
    public void onFailed(String error) {
        getMvpView().showFailed(error);
    }

    @Override
    public void onSuccess(BaseBean data) {
        // Hides progress before reporting success, and passes the view a new BaseBean rather than
        // the reply data.
        getMvpView().hideProgress();
        getMvpView().showSuccess(new BaseBean());
    }

    @Override
    public void onLoading(String hint) {
        getMvpView().showProgress(hint);
    }
}
