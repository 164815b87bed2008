/*
 * Fetches the user's chenghao list from the remote API and reports the outcome to an
 * OnListFinishListener. The request runs on the io scheduler, and its callbacks arrive on the
 * Android main thread, so the listener may update views directly. Only a result of "1" with a
 * non-empty list counts as success. A null or empty list is reported through onFailed with a fixed
 * message, not through onEmpty. Transport errors also end in onFailed.
 */
package com.mg.werewolfandroid.module.main.four;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.torratix.greendao.MChenghaoBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChenghaoInteractor extends BaseInteractor {
    public ChenghaoInteractor() {

    }

    public void list(Map<String,Object> params,final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetUserChenghaoListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MChenghaoBean>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes the throwable's message straight on, and getMessage() may return
                        // null.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MChenghaoBean> response) {
                        // Putting the literal first means a null result goes to the failure branch
                        // instead of throwing.
                        if ("1".equals(response.result)) {
                            if(response.list!=null&&response.list.size()!=0) {
                                // The page is always reported as 1, so the presenter always treats
                                // this as a refresh.
                                listener.onSuccess(1, response.list);
                            }else {
                                listener.onFailed("没有更多");
                            }
                        } else {
                            listener.onFailed(response.message);
                        }
                    }
                });
    }
}
