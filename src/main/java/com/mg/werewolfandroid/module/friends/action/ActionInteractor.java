/*
 * Fetches one page of action items from the remote API and reports the outcome to an
 * OnListFinishListener. The request runs on the io scheduler and its result is observed on the
 * Android main thread, so every listener callback runs on the UI thread. A result of "1" with
 * items becomes onSuccess. An empty or missing list, any other result code, or a transport error
 * becomes onFailed.
 */
package com.mg.werewolfandroid.module.friends.action;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.torratix.greendao.MActionBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActionInteractor extends BaseInteractor {
    /**
     * pageIndex only comes back, parsed to an int, in onSuccess. The page actually fetched is set
     * by the pageindex entry in parmap.
     */
    public void list(Map<String, Object> parmap, final String pageIndex, final OnListFinishListener listener) {

        ModelApiUtil.getInstance().getApi().GetActionListService(parmap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse<MActionBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listener.onFailed(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<MActionBean> response) {
                if ("1".equals(response.result)) {
                    // An empty page is reported through onFailed with a fixed message, not through
                    // onEmpty, so the view shows a toast and the end footer.
                    if(response.list == null || response.list.size() == 0){
                        listener.onFailed("没有更多");
                        return;
                    }
                    listener.onSuccess(Integer.valueOf(pageIndex), response.list);
                } else {
                    listener.onFailed(response.message);
                }
            }
        });

    }

}
