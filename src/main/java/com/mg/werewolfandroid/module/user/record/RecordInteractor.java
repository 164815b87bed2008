/*
 * Fetches one page of battle records from the remote API and reports the outcome to an
 * OnListFinishListener. The request runs on an io thread and the callbacks arrive on the main
 * thread. An empty page, a result other than "1" and a transport error all end in onFailed, so
 * this never calls onEmpty.
 */
package com.mg.werewolfandroid.module.user.record;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.torratix.greendao.MRecordBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordInteractor extends BaseInteractor {

    public void list(Map<String, Object> params, final String index, final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetRecordListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MRecordBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MRecordBean> response) {
                        // Success needs result "1" and a non-empty list. The page number is the
                        // index string parsed back, so "3" becomes 3, and index must be numeric or
                        // Integer.valueOf throws.
                        if ("1".equals(response.result)) {
                            if (response.list == null || response.list.size() == 0)
                                listener.onFailed("没有更多");
                            else
                                listener.onSuccess(Integer.valueOf(index), response.list);
                        } else {
                            listener.onFailed(response.message);
                        }
                    }
                });
    }
}
