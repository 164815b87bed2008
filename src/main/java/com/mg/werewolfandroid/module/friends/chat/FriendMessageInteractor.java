/*
 * Fetches one page of friend messages and reports it to an OnListFinishListener on the main
 * thread. A result of "1" with a non-empty list goes to onSuccess, with the page number parsed
 * back from index. An empty or missing list, any other result and any network error go to
 * onFailed.
 */
package com.mg.werewolfandroid.module.friends.chat;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.torratix.greendao.MFriendBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendMessageInteractor extends BaseInteractor {
    public void list(Map<String, Object> map, final String index, final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetMessageListService(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MFriendBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MFriendBean> response) {
                        if ("1".equals(response.result)) {
                            // An empty page is reported as a failure with a no-more message, so
                            // the view ends loading instead of receiving an empty list.
                            if(response.list==null || response.list.size()==0)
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
