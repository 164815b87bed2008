/*
 * Runs the forgotten-password screen: the user enters a phone number, requests an SMS code through
 * SMSSDK, types the code and a new password twice, and submits. Both SMS requests are
 * asynchronous, and their outcome arrives in the EventHandler registered in onResume and removed
 * in onPause, so results only reach this screen while it is in the foreground. A confirmed code
 * triggers presenter.findPassword with the phone as username; the presenter reports back through
 * the SingleMvpView callbacks and, on success, opens the main tab. SMS failures become toasts
 * through toastHandler, and a ClassTime thread locks the request button during a sixty-second
 * countdown.
 */
package com.mg.werewolfandroid.module.user.update;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.mg.base.BaseActivity;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.BaseBean;

import java.util.Map;

import org.json.JSONObject;

public class PasswordFindActivity extends BaseActivity implements SingleMvpView{

    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.etUsername)
    EditText etUsername;
    @InjectView(R.id.etPassword)
    EditText etPassword;
    @InjectView(R.id.etPasswordAgain)
    EditText etPasswordAgain;
    @InjectView(R.id.etCode)
    EditText etCode;
    @InjectView(R.id.btnGetCode)
    Button btnGetCode;
    @InjectView(R.id.btnRegister)
    Button btnRegister;


    /**
     * Created and attached in onCreate, and used by the SMS callback once the code is confirmed.
     */
    UserUpdatePasswordPresenter presenter;
    /**
     * Holds whichever progress dialog was shown last; showProgress, both SMS request methods and
     * the SDK callback reassign or dismiss it.
     */
    private Dialog loadDialog;
    /**
     * Rebuilt on every initSMSSDK call. Message what 1 shows the error toast, what 2 the code-sent
     * toast, and any message carrying a description in its bundle shows that text.
     */
    private Handler toastHandler;
    private final static int RETRY_INTERVAL = 60;
    /**
     * Seconds left in the resend countdown. ClassTime decrements it and sets it back to
     * RETRY_INTERVAL when done, so each new request starts again at 60.
     */
    private int time = RETRY_INTERVAL;
    /**
     * Created during activity construction on the main thread, so the runnables ClassTime posts to
     * it update the button on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Passed as the first argument to both SMSSDK calls, together with the phone number.
     */
    String code = "+86";
    EventHandler eventHandler;
    String validcode;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_findpassword);
    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the keyboard hidden when the screen opens, and pans the window instead of resizing
        // it when the keyboard appears.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only a number passing StringUtils.isMobile starts a request. The button stays clickable
        // until the SDK confirms the code was sent.
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isMobile(etUsername.getText().toString())) {
                    ToastUtils.showShortMessage("请输入正确的手机号");
                } else {
                    // 获取手机验证码
                    getMobVerificationCode(etUsername.getText().toString());
                }
            }
        });
        // validate checks only empty fields and lengths. The code itself is checked by SMSSDK, and
        // the password is sent only after that check succeeds.
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {
                    //提交手机验证码
                    submitMobVerificationCode();
                }
            }
        });
        presenter = new UserUpdatePasswordPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh handler pair is built and registered on each resume, matching the unregister in
        // onPause.
        initSMSSDK();
    }

    @Override
    public void onPause() {
        super.onPause();
        //注消回调监听EventHandler接口
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    public void showProgress(String msg) {
        // Replaces loadDialog, so the later callbacks can dismiss only the newest dialog.
        loadDialog = ViewTools.showHintDialog(aContext, msg, false);
    }

    @Override
    public void hideProgress() {
        if(loadDialog!=null){
            loadDialog.dismiss();
        }
    }

    @Override
    public void showFailed(String msg) {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        ToastUtils.showShortMessage(msg);
    }

    @Override
    public void showSuccess(BaseBean bean) {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        navigateToHome();
    }

    public void navigateToHome() {
        JumpHelper.toMainTab(aContext);
    }

    /**
     * Checks fields in a fixed order and toasts only the first problem. Example: a 5-character
     * password with a different repeat shows only the minimum-length message. Here the phone is
     * only required to have at least 11 characters; the stricter isMobile test runs in
     * submitMobVerificationCode.
     */
    public boolean validate() {
        boolean validate = true;
        if (etUsername.getText().toString().equals("")) {
            validate = false;
            ToastUtils.showShortMessage("请输入手机号码");
        } else if (etUsername.getText().toString().length() < 11) {
            validate = false;
            ToastUtils.showShortMessage("手机号码至少11位");
        } else if (etCode.getText().toString().equals("")) {
            validate = false;
            ToastUtils.showShortMessage("请输入验证码");
        } else if (etPassword.getText().toString().length() < 6) {
            validate = false;
            ToastUtils.showShortMessage("密码至少6位");
        } else if (etPassword.getText().toString().length() > 20) {
            validate = false;
            ToastUtils.showShortMessage("密码最多20位");
        } else if (!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
            validate = false;
            ToastUtils.showShortMessage("两次密码不一致");
        }
        return validate;
    }

    /**
     * 初始化SMSSDK
     */
    private void initSMSSDK() {
        SMSSDK.initSDK(this, "YOUR_MOB_APPKEY", "YOUR_MOB_APPSECRET", false);
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    // Code accepted: the new password is sent with isforget set to 1, and the same
                    // password is also passed to findPassword as a separate argument.
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 提交验证码成功
                        //发送用户信息
                        loadDialog.dismiss();
                        Map<String,Object> params = MapParamsProxy.Builder()
                                .addParam("username",etUsername.getText().toString())
                                .addParam("password",etPassword.getText().toString())
                                .addParam("isforget",1)
                                .builder();
                        presenter.findPassword(params,etPassword.getText().toString());
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//获取验证码成功
                        loadDialog.dismiss();
                        toastHandler.sendEmptyMessage(2);
                        //启动验证计时器60s
                        Thread myThread = new Thread(new ClassTime());
                        myThread.start();
                        btnGetCode.setClickable(false);
                    }
                } else {
                    try {
                        Logger.d("SMS",data.toString());
                        // The error payload is read as a Throwable whose message holds JSON. A
                        // non-Throwable payload or a non-JSON message drops into the catch and
                        // shows the generic error toast instead.
                        Throwable throwable = (Throwable) data;
                        JSONObject object = new JSONObject(throwable.getMessage());
                        String des = object.optString("detail");
                        String description = object.optString("description");
                        int status = object.optInt("status");

                        Bundle bundle = new Bundle();
                        // The message keeps what 0, so handleMessage shows only the text in its
                        // bundle.
                        Message msg = new Message();
                        msg.setData(bundle);
                        // Prefers description and falls back to detail. optString returns an empty
                        // string for a missing key, which is why the empty check is needed.
                        if(description==null || description.equals("")) {
                            bundle.putString("description", des);
                        }else{
                            bundle.putString("description", description);
                        }
                        toastHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        toastHandler.sendEmptyMessage(1);
                    }
                    loadDialog.dismiss();
                }

            }
        };
        // Created on the main thread during onResume, so toasts sent from the SDK callback run
        // there. Returning false lets the Handler's own handleMessage run as well.
        toastHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    if (msg.what == 1) {
                        ToastUtils.showShortMessage(getResources().getString(R.string.toast_hint_code_error));
                    }else if (msg.what == 2) {
                        ToastUtils.showShortMessage(getResources().getString(R.string.toast_hint_code_ok));
                    }
                    // A Message's getData creates an empty Bundle when none was set, so messages
                    // with what 1 and 2 find a null description and show only one toast.
                    if (msg != null && msg.getData() != null) {
                        Bundle bundle = msg.getData();
                        String description = bundle.getString("description");
                        if (description != null) {
                            ToastUtils.showShortMessage(bundle.getString("description"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        SMSSDK.registerEventHandler(eventHandler); // 注册短信回调

    }

    //提交手机验证码
    private void submitMobVerificationCode() {
        String phone = etUsername.getText().toString();
        if (!StringUtils.isMobile(phone)) {
            ToastUtils.showShortMessage("请输入正确的手机号");
        } else {
            loadDialog = ViewTools.showHintDialog(aContext, "正在验证");
            // The typed code is trimmed; the phone is sent as entered.
            SMSSDK.submitVerificationCode(code, phone, etCode.getText().toString().trim());
        }
    }

    /**
     * 获取手机验证码
     */
    private void getMobVerificationCode(String phone) {
        loadDialog = ViewTools.showHintDialog(aContext, "正在获取验证码");
        SMSSDK.getVerificationCode(code, phone);
    }

    /**
     * Runs on its own thread and counts time down once a second, posting each value to the button
     * through mHandler. When the count ends it restores the label, makes the button clickable
     * again and resets time. With the default 60, the first label shows 59 and the last shows 0
     * before the retry text.
     */
    class ClassTime implements Runnable {

        public ClassTime() {

        }

        @Override
        public void run() {
            while (time > 0) {
                time--;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        btnGetCode.setText(time + "秒后重发");
                    }

                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    btnGetCode.setText("重新获取");
                    btnGetCode.setClickable(true);
                }

            });
            time = RETRY_INTERVAL;
        }
    }
}
