/*
 * Fetches the contact list from the friend service on an IO thread and reports the outcome on the
 * Android main thread through an OnSingleFinishListener. A response whose result field is the
 * string "1" is passed on whole as success. Any other result, or a stream error, becomes a failure
 * message for the listener.
 */
package com.mg.werewolfandroid.module.friends.contacts;

import com.mg.common.services.ModelApiUtil;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnSingleFinishListener;
import com.torratix.greendao.MFriendDataBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactInteractor extends BaseInteractor {

  /* 获取联系人 */
  public void getFriends(Map<String, Object> body, final OnSingleFinishListener listener) {

    ModelApiUtil.getInstance().getApi().GetFriendService(body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<MFriendDataBean>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            listener.onFailed(e.getMessage());
          }

          @Override
          public void onNext(MFriendDataBean response) {
            // Writing the comparison as "1".equals(...) means a null result goes to the failure
            // branch instead of throwing.
            if ("1".equals(response.result)) {
              listener.onSuccess(response);
            } else {
              listener.onFailed(response.message);
            }
          }
        });
  }

}
