/*
 * Performs the network login for UserLoginPresenter through RxJava. It first tells the listener,
 * on the main thread, that loading has started. It then calls LoginService on an io thread and
 * delivers the result back on the main thread. A response with result "1" is stored as the current
 * user, and the password and logintype are saved to preferences, where LoginActivity later reads
 * them to prefill the form and choose the logintype. Any other result, and any stream error, goes
 * to the listener's onFailed.
 */
package com.mg.werewolfandroid.module.user.login;

import com.mg.base.BaseApplication;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnSingleFinishListener;
import com.torratix.commonutils.SharedPreUtils;
import com.torratix.greendao.MUserInfoBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class UserLoginInteractor extends BaseInteractor {

    /**
     * password and logintype are taken separately from params because only these two are
     * persisted, and only after the server accepts them.
     */
    public void login(Map<String, Object> params, final String password, final String logintype, final OnSingleFinishListener listener) {
        // onLoading is scheduled on the main thread rather than called directly, so the view can
        // always show its dialog there whatever thread calls login.
        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                listener.onLoading("登录...");
            }
        });
        ModelApiUtil.getInstance().getApi().LoginService(params)
            .subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<MUserInfoBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Errors are reported twice: a network toast here, then the listener's own
                    // failure path.
                    ToastUtils.showNetMessage(e.getMessage());
                    listener.onFailed(e.getMessage());
                }

                @Override
                public void onNext(MUserInfoBean response) {
                    // The server's result field is compared as a string. Only "1" is success, and
                    // null or any other value falls to onFailed with the server message.
                    if ("1".equals(response.result)) {
                        BaseApplication.getInstance().setUserInfoBean(response);
                        SharedPreUtils.setString(BaseApplication.getContext(), "password", password);
                        SharedPreUtils.setString(BaseApplication.getContext(), "logintype", logintype);

                        listener.onSuccess(response);
                    } else {
                        listener.onFailed(response.message);
                    }
                }
            });

    }
}
