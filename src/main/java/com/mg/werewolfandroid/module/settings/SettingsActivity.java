/*
 * Runs the settings screen: close, password change, phone binding, cache clearing, logout, and two
 * switches for push and sound. Push state lives on the server: onCreate ends with bindPushSetting,
 * and only a result of "1" reaches bindViews, which checks the radio buttons and then attaches
 * both group listeners. Sound is stored only locally under the preference key "sound". Network and
 * cache work runs on the io scheduler and is observed on the main thread, and every request shows
 * a hint dialog that its subscriber dismisses on completion or error.
 */
package com.mg.werewolfandroid.module.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.mg.base.BaseActivity;
import com.mg.base.BaseApplication;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.common.view.imageloader.ImageLoadProxy;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.JumpHelper;
import com.torratix.commonutils.DataCleanManager;
import com.torratix.commonutils.SharedPreUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.BaseResultBean;
import com.torratix.greendao.MPushSettingsBean;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsActivity extends BaseActivity {

    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.btnUpdatePWD)
    Button btnUpdatePWD;
    @InjectView(R.id.btnBindPhone)
    Button btnBindPhone;
    @InjectView(R.id.btnClearCache)
    Button btnClearCache;
    @InjectView(R.id.btnLoginout)
    Button btnLoginout;
    @InjectView(R.id.rgPush)
    RadioGroup rgPush;
    @InjectView(R.id.rgSound)
    RadioGroup rgSound;

    @InjectView(R.id.rbPushOpen)
    RadioButton rbPushOpen;
    @InjectView(R.id.rbPushClose)
    RadioButton rbPushClose;
    @InjectView(R.id.rbSoundOpen)
    RadioButton rbSoundOpen;
    @InjectView(R.id.rbSoundClose)
    RadioButton rbSoundClose;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The listeners below use the injected fields at once, so this relies on the base call
        // having set the layout and bound the views.
        super.onCreate(savedInstanceState);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //密码修改
        btnUpdatePWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.toPasswordUpdate(aContext);
            }
        });

        //手机绑定
        btnBindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.toPhoneBind(aContext);
            }
        });


        //清理缓存
        btnClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the work if the subscriber has already unsubscribed; only the image cache
                // result is emitted, and the preference clean reports nothing.
                Observable<Boolean> observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        if (!subscriber.isUnsubscribed()) {
                            Boolean isOk = ImageLoadProxy.clearCache();
                            DataCleanManager.cleanSharedPreference(aContext);
                            subscriber.onNext(isOk);
                            subscriber.onCompleted();
                        }
                    }
                });

                // Shown before subscribing; onCompleted or onError dismisses it, so it stays up
                // until the background work ends.
                final Dialog loadDialog = ViewTools.showHintDialog(aContext, "清理缓存...", false);
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                                loadDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadDialog.dismiss();
                                ToastUtils.showNetMessage(e.getMessage());
                            }

                            @Override
                            public void onNext(Boolean result) {
                                Logger.d("result : " + result);
                                // The toast is shown in onNext, which comes before onCompleted
                                // closes the dialog.
                                if (result) {
                                    ToastUtils.showShortMessage("清理完成");
                                } else {
                                    ToastUtils.showShortMessage("清理出错");
                                }

                            }
                        });
            }
        });

        //注销
        btnLoginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button logs out: it clears the user held by BaseApplication
                // and the shared preferences, then opens the login screen; this activity is not
                // finished here.
                ViewTools.showAppSystemMessage(aContext, "退出提示", "真的要退出当前账户吗?", "退出", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseApplication.getInstance().setUserInfoBean(null);
                        DataCleanManager.cleanSharedPreference(aContext);
                        JumpHelper.toUserLogin(aContext);
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });


        bindPushSetting();
    }


    /**
     * Sends an empty parameter map; when the result is not "1" the server message is toasted and
     * bindViews never runs, so neither radio group gets a listener.
     */
    private void bindPushSetting() {
        Map<String, Object> params = MapParamsProxy.Builder().builder();
        final Dialog dialog = ViewTools.showHintDialog(aContext, "获取设置信息...");
        ModelApiUtil.getInstance().getApi().GetPushService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MPushSettingsBean>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(MPushSettingsBean response) {
                        if ("1".equals(response.result)) {
                            bindViews(response);
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });


    }


    /**
     * ispush is 1 for open and 0 for closed; the radio button keeps its new state whatever the
     * reply.
     */
    private void updatePushSettings(int ispush) {
        Map<String, Object> params = MapParamsProxy.Builder().addParam("ispush", ispush).builder();
        final Dialog dialog = ViewTools.showHintDialog(aContext, "更新推送设置...");
        ModelApiUtil.getInstance().getApi().UpdatePushService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResultBean>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultBean response) {
                        if ("1".equals(response.result)) {
                            ToastUtils.showShortMessage("更新成功");
                        } else {
                            ToastUtils.showShortMessage(response.message);
                        }
                    }
                });


    }


    private void bindViews(MPushSettingsBean bean) {

        // Only the exact string "1" checks push open; null, "0" or any other value checks push
        // closed.
        if (bean.getIspush() != null && bean.getIspush().equals("1")) {
            rbPushOpen.setChecked(true);
        } else {
            rbPushClose.setChecked(true);
        }


        // Defaults to true, so without a stored value sound shows as open.
        Boolean isOpenSound = SharedPreUtils.getBoolean(BaseApplication.getContext(), "sound", true);
        if (isOpenSound) {
            rbSoundOpen.setChecked(true);
        } else {
            rbSoundClose.setChecked(true);
        }


        // Attached only after the initial setChecked calls above, so showing the loaded state
        // sends no update and writes no preference.
        rgPush.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checkedId matching neither button, such as -1 when the group is cleared, sends
                // nothing.
                if (checkedId == R.id.rbPushOpen) {
                    updatePushSettings(1);

                } else if (checkedId == R.id.rbPushClose) {
                    updatePushSettings(0);

                }
            }
        });


        rgSound.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbSoundOpen) {
                    // Sound is only written to local preferences; no request goes to the server.
                    SharedPreUtils.setBoolean(BaseApplication.getContext(),"sound",true);

                } else if (checkedId == R.id.rbSoundClose) {
                    SharedPreUtils.setBoolean(BaseApplication.getContext(),"sound",false);

                }
            }
        });


    }


}
