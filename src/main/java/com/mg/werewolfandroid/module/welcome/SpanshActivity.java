/*
 * Splash screen that, as soon as it is created, requests the Android settings while a loading
 * dialog is shown. The request runs on an IO thread and its result is delivered on the main
 * thread. A result of "1" opens the guide screen, and any other result shows the server's message.
 * The dialog is closed when the stream completes or fails.
 */
package com.mg.werewolfandroid.module.welcome;

import android.app.Dialog;
import android.os.Bundle;

import com.mg.base.BaseActivity;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.JumpHelper;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.MAndroidSettingsBean;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：闪屏页面
 */
public class SpanshActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_welcome_spansh);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigateToNext();
    }

    /**
     * 跳转到下一个页面
     */
    public void navigateToNext() {
        // The settings request is sent with an empty parameter map.
        Map<String, Object> params = MapParamsProxy.Builder()
                .builder();
        final Dialog dialog = ViewTools.showHintDialog(aContext, "加载中...", false);
        ModelApiUtil.getInstance().getApi()
                .GetAndroidSettingService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MAndroidSettingsBean>() {
                    @Override
                    public void onCompleted() {
                        // On success the dialog closes here, after onNext has already run the
                        // navigation.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava skips onCompleted after an error, so the dialog must also be
                        // closed here.
                        dialog.dismiss();
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(MAndroidSettingsBean response) {
                        // Putting the literal first keeps a null result from throwing and sends it
                        // to the message branch.
                        if ("1".equals(response.result)) {
                            JumpHelper.toGuide(aContext);
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });

    }
}
