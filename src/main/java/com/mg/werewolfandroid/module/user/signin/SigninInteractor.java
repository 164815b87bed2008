/*
 * Fetches the sign-in list from the API and reports the outcome to an OnListFinishListener. list
 * runs the request on an IO thread and delivers the callbacks on the main thread. A result of "1"
 * with a non-empty list becomes onSuccess. A "1" with a null or empty list, any other result, and
 * an error each become onFailed with a message.
 */
package com.mg.werewolfandroid.module.user.signin;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.torratix.greendao.MSigninBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 签到记录interactor
 */
public class SigninInteractor extends BaseInteractor {

    public void list(Map<String, Object> params, final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetSigninListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MSigninBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MSigninBean> response) {
                        if ("1".equals(response.result)) {
                            // An empty list counts as a failure, so listeners never receive
                            // onSuccess with zero items from this method.
                            if (response.list == null || response.list.size() == 0) {
                                listener.onFailed("没有更多");
                            } else {
                                // The page is fixed at 1, which the presenter routes to
                                // showRefreshResult.
                                listener.onSuccess(1, response.list);
                            }
                        } else {
                            listener.onFailed(response.message);
                        }
                    }
                });
    }
}
