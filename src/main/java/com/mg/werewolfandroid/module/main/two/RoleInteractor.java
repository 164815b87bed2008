/*
 * Fetches role lists and user ranking lists from the remote API and reports them to an
 * OnListFinishListener. Each request runs on the io scheduler and is delivered on the Android main
 * thread, so listener callbacks can touch views. Both methods map the response the same way:
 * result "1" with a non-empty list becomes onSuccess with page 1, and anything else becomes
 * onFailed.
 */
package com.mg.werewolfandroid.module.main.two;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.torratix.greendao.MRoleBean;
import com.torratix.greendao.MUserInfoBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoleInteractor extends BaseInteractor {

    /**
     * 加载角色列表
     * @param params
     * @param listener
     */
    public void list(Map<String, Object> params,final OnListFinishListener listener) {
        // params is passed to the service unchanged; RoleListPresenter sends the map built by
        // MapParamsProxy.
        ModelApiUtil.getInstance().getApi().GetRoleListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber< BaseResponse<MRoleBean> >() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors reach the listener as onFailed with the
                        // exception message, which may be null.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext( BaseResponse<MRoleBean>  response) {
                        // "1" is compared first so that a null result counts as failure instead of
                        // throwing.
                        if ("1".equals(response.result)) {
                            // An empty or null list on success is reported as a failure with a
                            // fixed message, so onEmpty is never called from here.
                            if (response.list == null || response.list.size() == 0) {
                                listener.onFailed("没有更多");
                            } else {
                                // The page is always 1, so RoleListPresenter treats every result
                                // as a refresh that replaces the list.
                                listener.onSuccess(1, response.list);
                            }
                        } else {
                            // Any other result forwards the server's message text to onFailed.
                            listener.onFailed(response.message);
                        }
                    }
                });


    }

    /**
     * 加载用户排行列表
     * @param params
     * @param listener
     */
    public void listDetail(Map<String, Object> params,final OnListFinishListener listener) {
        // Same flow as list, but it calls the ranking service and yields MUserInfoBean items.
        ModelApiUtil.getInstance().getApi().GetUserSortListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber< BaseResponse<MUserInfoBean> >() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext( BaseResponse<MUserInfoBean>  response) {
                        if ("1".equals(response.result)) {
                            if (response.list == null || response.list.size() == 0) {
                                listener.onFailed("没有更多");
                            } else {
                                listener.onSuccess(1, response.list);
                            }
                        } else {
                            listener.onFailed(response.message);
                        }


                    }
                });


    }


}
