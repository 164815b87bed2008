/*
 * Presenter that asks ContactInteractor for the contact list with no added parameters and forwards
 * each outcome to the attached SingleMvpView. It passes itself as the interactor's listener. Every
 * callback goes through getMvpView(), so a view must be attached before getFriends is called and
 * must stay attached until the answer arrives.
 */
package com.mg.werewolfandroid.module.friends.contacts;

import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.base.BasePresenter;
import com.mg.werewolfandroid.module.base.OnSingleFinishListener;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.torratix.greendao.BaseBean;

import java.util.Map;

public class ContactListPresenter extends BasePresenter<SingleMvpView> implements OnSingleFinishListener {

  ContactInteractor interactor = new ContactInteractor();

  @Override
  public void attachView(SingleMvpView mvpView) {
    super.attachView(mvpView);
  }

  @Override
  public void detachView() {
    super.detachView();
  }




  /* 获取联系人 */
  public void getFriends() {
    Map<String, Object> params = MapParamsProxy.Builder()
        .builder();

    interactor.getFriends(params, this);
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
    // hideProgress runs before showSuccess, so the view leaves its loading state before it binds
    // the data.
    getMvpView().hideProgress();
    getMvpView().showSuccess(bean);
  }


}
