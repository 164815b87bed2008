/*
 * Fetches a page of users from the user-list service and reports it to an OnListFinishListener.
 * Each method subscribes to GetUserListService on the io scheduler and delivers to the main
 * thread, so listener callbacks can touch views. A response with result "1" and a non-empty list
 * becomes onSuccess with a page number. A result of "1" with a null or empty list, any other
 * result, or a stream error all become onFailed. The methods differ in how they pass the params
 * and where the reported page number comes from.
 */
package com.mg.werewolfandroid.module.friends.discovery.user;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.services.okhttp.response.BaseResponse;
import com.mg.werewolfandroid.module.base.BaseInteractor;
import com.mg.werewolfandroid.module.base.OnListFinishListener;
import com.torratix.greendao.MFriendBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FilterUserInteractor extends BaseInteractor {

    /**
     * Sends params unchanged and reports the page parsed from index, for example "2" gives page 2.
     * index must be an integer string, or Integer.valueOf throws NumberFormatException.
     */
    public void listUser(Map<String, Object> params, final String index, final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetUserListService(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<MFriendBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message is passed on as is and may be null.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MFriendBean> baseResponse) {

                        if ("1".equals(baseResponse.result)) {
                            if (baseResponse.list == null || baseResponse.list.size() == 0) {
                                // An empty page is reported as a failure with a fixed message, so
                                // the view's failure path also marks the end of the list.
                                listener.onFailed("没有更多");
                            } else {
                                listener.onSuccess(Integer.valueOf(index), baseResponse.list);
                            }
                        }else{
                            listener.onFailed(baseResponse.message);
                        }
                    }
                });
    }
    /**
     * Passes params through MapParamsProxy.desParams before the call, but reads the page from the
     * original map. That map must contain a "pageindex" entry that prints as an integer; for
     * example, 3 gives page 3. params is final because the callback reads it.
     */
    public void listUser(final Map<String, Object> params,  final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetUserListService(MapParamsProxy.desParams(params)).subscribeOn(Schedulers.io())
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
                    public void onNext(BaseResponse<MFriendBean> baseResponse) {

                        if ("1".equals(baseResponse.result)) {
                            if (baseResponse.list == null || baseResponse.list.size() == 0) {
                                listener.onFailed("没有更多");
                            } else {
                                listener.onSuccess(Integer.valueOf(params.get("pageindex").toString()), baseResponse.list);
                            }
                        }else{
                            listener.onFailed(baseResponse.message);
                        }
                    }
                });
    }
    /**
     * Sends params unchanged and always reports page 1, so the presenter treats every result as a
     * refresh that replaces the list.
     */
    public void listUserLike(Map<String, Object> params, final OnListFinishListener listener) {
        ModelApiUtil.getInstance().getApi().GetUserListService(params).subscribeOn(Schedulers.io())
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
                    public void onNext(BaseResponse<MFriendBean> baseResponse) {

                        if ("1".equals(baseResponse.result)) {
                            if (baseResponse.list == null || baseResponse.list.size() == 0) {
                                listener.onFailed("没有更多");
                            } else {
                                listener.onSuccess(1, baseResponse.list);
                            }
                        }else{
                            listener.onFailed(baseResponse.message);
                        }
                    }
                });
    }

}
