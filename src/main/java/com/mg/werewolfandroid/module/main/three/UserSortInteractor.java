/*
 * Fetches the user ranking list from the remote API and reports it to an OnListFinishListener. The
 * request runs on an IO thread and results arrive on the Android main thread, so listeners may
 * touch views directly. A response counts as success only when result is "1" and its list is
 * non-empty.
 */
package com.mg.werewolfandroid.module.main.three;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.torratix.greendao.MUserInfoBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserSortInteractor extends BaseInteractor {
    public void list(Map<String, Object> params, final OnListFinishListener onFinishListener) {
        ModelApiUtil.getInstance()
                .getApi()
                .GetUserSortListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MUserInfoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors pass their exception message through, which
                        // can be null.
                        onFinishListener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MUserInfoBean> userInfoBeanBaseResponse) {
                        if ("1".equals(userInfoBeanBaseResponse.result)) {
                            // A successful result with a null or empty list is reported as a
                            // failure with a fixed no-more message rather than as an empty
                            // success.
                            if (userInfoBeanBaseResponse.list == null
                                    || userInfoBeanBaseResponse.list.size() == 0) {
                                onFinishListener.onFailed("没有更多");
                            } else {
                                onFinishListener.onSuccess(1, userInfoBeanBaseResponse.list);
                            }
                        } else {
                            onFinishListener.onFailed(userInfoBeanBaseResponse.message);
                        }
                    }
                });
    }
}
