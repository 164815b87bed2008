/*
 * Fetches two label lists from remote services, all labels and one user's labels, and reports each
 * reply to an OnListFinishListener. Both methods send the request on an I/O thread and deliver the
 * callbacks on the Android main thread. They apply the same rules: result "1" with a non-empty
 * list goes to onSuccess with page 1. An empty or null list, or any other result, goes to onFailed
 * with a message.
 */
package com.mg.werewolfandroid.module.friends.discovery;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.torratix.greendao.MLabelBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LabelInteractor extends BaseInteractor {

    /**
     * Passes params unchanged to GetLabelListService. The listener is called on the main thread,
     * so it can update views directly.
     */
    public void list(Map<String, Object> params, final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetLabelListService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MLabelBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors become onFailed with the throwable's message,
                        // which can be null.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MLabelBean> response) {
                        if ("1".equals(response.result)) {
                            // A successful reply with no labels is reported through onFailed with
                            // a "no more" text, not through onEmpty, so the presenter shows it
                            // with showFailed.
                            if (response.list == null || response.list.size() == 0) {
                                listener.onFailed("没有更多");
                            } else {
                                // Page is always 1 here, so the presenter handles every result as
                                // a refresh.
                                listener.onSuccess(1, response.list);
                            }
                        } else {
                            listener.onFailed(response.message);
                        }
                    }
                });

    }

    /**
     * Same flow as list, but against GetUserLabelService; params carry the labeluserid set by the
     * presenter.
     */
    public void listUserLabel(Map<String, Object> params, final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetUserLabelService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MLabelBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MLabelBean> response) {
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
