/*
 * Fetches a user's profile through the shared API and reports it to an OnSingleFinishListener. The
 * request runs on an I/O thread and its callbacks on the main thread, so the listener may update
 * views directly.
 */
package com.mg.werewolfandroid.module.user.info;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnSingleFinishListener;
import com.torratix.greendao.MUserInfoBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoInteractor extends BaseInteractor {
    /**
     * 个人信息
     */
    public void info(Map<String, Object> params, final OnSingleFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetUserInfoService(params).subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MUserInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error shows a toast and is passed to onFailed, so a caller
                        // waiting on it is told.
                        ToastUtils.showNetMessage(e.getMessage());
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(MUserInfoBean response) {
                        // Only a result of "1" counts as success and passes the whole
                        // MUserInfoBean on; any other result sends the server's message to
                        // onFailed, without the toast shown for network errors.
                        if ("1".equals(response.result)) {
                            listener.onSuccess(response);
                        } else {
                            listener.onFailed(response.message);
                        }
                    }
                });
    }
}
