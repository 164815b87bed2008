/*
 * Registers a user by phone in two stages: the SMS service first sends and then checks a
 * verification code, and only after it confirms the code does the activity hand the form to
 * UserRegisterPresenter for the server call. Button clicks start SMS requests and show loadDialog.
 * Results come back through one EventHandler, which dismisses that dialog, posts toasts through
 * toastHandler, and either starts the resend countdown or calls presenter.register. The presenter
 * then drives showProgress, showFailed and showSuccess through SingleMvpView. The handler is
 * registered in onResume and removed in onPause, so SMS results are handled only while the
 * activity is in front.
 */
package com.mg.werewolfandroid.module.user.register;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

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

public class RegisterActivity extends BaseActivity implements
        SingleMvpView {

    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.etUsername)
    EditText etUsername;
    @InjectView(R.id.etPassword)
    EditText etPassword;
    @InjectView(R.id.etNickname)
    EditText etNickname;
    @InjectView(R.id.etCode)
    EditText etCode;
    @InjectView(R.id.btnGetCode)
    Button btnGetCode;
    @InjectView(R.id.btnRegister)
    Button btnRegister;
    @InjectView(R.id.rbMan)
    RadioButton rbMan;
    /**
     * Holds whichever progress dialog was shown last. Each show call overwrites it, so a dismiss
     * always targets the most recent dialog.
     */
    private Dialog loadDialog;
    EventHandler eventHandler;
    private Handler toastHandler; // 显示验证码相关提示

    private final static int RETRY_INTERVAL = 60;    // 秒
    /**
     * Seconds left on the resend countdown. ClassTime counts it down from RETRY_INTERVAL and
     * resets it when done.
     */
    private int time = RETRY_INTERVAL;
    /**
     * Created during construction on the main thread, so its posts run there; ClassTime uses it to
     * update the button from its background thread.
     */
    private Handler mHandler = new Handler();// 计时器

    String code = "+86";           //国家代号，中国为+86
    /**
     * Created and attached in onCreate; the SMS event handler calls it once the code is confirmed.
     */
    UserRegisterPresenter presenter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_register);
    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, and keeps the keyboard
        // hidden when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Relies on the view fields already being filled when super.onCreate returns; otherwise
        // these calls would throw.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取验证码
                if(StringUtils.isMobile(etUsername.getText().toString())){
                    // Only a number that passes StringUtils.isMobile starts an SMS request.
                    getMobVerificationCode(etUsername.getText().toString());
                }else{
                    ToastUtils.showShortMessage("请输入正确的手机号");
                }
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate checks only local field rules. The account is created later, in the
                // event handler, after the SMS service confirms the code.
                if(validate()){
                    submitMobVerificationCode();
                }
            }
        });
        presenter=new UserRegisterPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {// 重写onResume方法
        super.onResume();
        // Initialises the SDK and registers a fresh EventHandler on every resume, which pairs with
        // the unregister in onPause.
        initSMSSDK();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes every registered SMS handler, so results that arrive while the activity is
        // paused are not handled here.
        SMSSDK.unregisterAllEventHandler();
    }

    @Override
    public void showProgress(String msg) {
        // Replaces any earlier dialog reference; the older dialog can then no longer be dismissed
        // through loadDialog.
        loadDialog = ViewTools.showHintDialog(aContext, msg,false);
    }

    @Override
    public void hideProgress() {
        if(loadDialog!=null){
            loadDialog.dismiss();
        }

    }

    @Override
    public void showFailed(String msg) {
        // Dismisses the dialog itself, so the presenter does not need to call hideProgress first.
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
        // The presenter calls hideProgress before this, so the dialog may already be dismissed by
        // the time this runs.
        navigateToHome();
    }

    public void navigateToHome() {
        JumpHelper.toMainTab(aContext);
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted. For example, username
     * "1380013800" (10 characters) stops at the 11-digit rule. A password is accepted at 6 to 20
     * characters inclusive.
     */
    public boolean validate(){
        boolean result=false;
        if(etUsername.getText().toString().equals("")){
            ToastUtils.showShortMessage("请输入手机号码");
        }else if(etUsername.getText().toString().length()<11){
            ToastUtils.showShortMessage("手机号码至少11位");
        }else if(etNickname.getText().toString().equals("")){
            ToastUtils.showShortMessage("请输入昵称");
        }else if(etCode.getText().toString().equals("")){
            ToastUtils.showShortMessage("请输入验证码");
        }else if(etNickname.getText().toString().length()>6){
            ToastUtils.showShortMessage("昵称最多6位字符");
        }else if(etPassword.getText().toString().length()<6){
            ToastUtils.showShortMessage("密码至少6位");
        }else if(etPassword.getText().toString().length()>20){
            ToastUtils.showShortMessage("密码最多20位");
        }else {
            result=true;
        }
        return result;
    }

    /**
     * Must run before any SMS request, because the event handler and toastHandler it creates are
     * what receive the results.
     */
    private void initSMSSDK(){
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET", false);
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (result == -1) { // 操作成功
                    if (event == 3) { // 提交验证码
                        // Closes the "正在验证" dialog opened by submitMobVerificationCode.
                        loadDialog.dismiss();
                        /** 提交验证码成功,并且返回国家代码及手机号码,可执行后续操作:注册、登录等等* */
                        String sex=String.valueOf(1);
                        // The starting value of "1" is always overwritten: "1" when rbMan is
                        // checked, "0" otherwise.
                        if(rbMan.isChecked()){
                            sex=String.valueOf(1);
                        }else{
                            sex=String.valueOf(0);
                        }
                        // Reads the form fields as they are when the code is confirmed, not as
                        // they were when register was tapped.
                        Map<String ,Object> params=MapParamsProxy.Builder()
                                .addParam("username",etUsername.getText().toString())
                                .addParam("password",etPassword.getText().toString())
                                .addParam("nickname", etNickname.getText().toString())
                                .addParam("logintype", 1)
                                .addParam("fromtype", 2)
                                .addParam("sex", sex)
                                .builder();
                        // The password and the literal "1" are passed separately so the interactor
                        // can save them as password and logintype after a successful reply.
                        presenter.register(params,etPassword.getText().toString(),String.valueOf(1));
                    } else if (event == 2) { // 获取验证码
                        loadDialog.dismiss();
                        /** 服务器验证码发送成功*/
                        toastHandler.sendEmptyMessage(2);
                        //启动倒计时
                        new Thread(new ClassTime()).start();
                        // Stays unclickable until ClassTime finishes and re-enables it.
                        btnGetCode.setClickable(false);
                    }
                } else {
                    //验证码验证不正确也走这
                    Throwable throwable;
                    int status;
                    String detail;
                    try {
                        Logger.d("SMS",data.toString());
                        // Expects data to be a Throwable whose message is a JSON object. A failed
                        // cast or parse falls into the catch block.
                        throwable = (Throwable) data;
                        JSONObject object = new JSONObject(throwable.getMessage());
                        detail = object.optString("detail");
                        String description=object.optString("description");
                        status = object.optInt("status");
                        Bundle bundle=new Bundle();
                        Message msg=new Message();
                        msg.setData(bundle);
                        // optString returns an empty string for a missing key, so a missing
                        // description falls back to detail.
                        if(description!=null&&!description.equals("")){
                            bundle.putString("description",description);
                        }else{
                            bundle.putString("description",detail);
                        }
                        // The message keeps what 0, so handleMessage shows only the bundled text.
                        toastHandler.sendMessage(msg);
                    }catch (Exception e){ //如果发生异常执行这里的
                        e.printStackTrace();
                        // Signals the generic code-error toast when the error data could not be
                        // read.
                        toastHandler.sendEmptyMessage(1);
                    }
                    // Runs on both the parsed path and the exception path.
                    loadDialog.dismiss();
                }
            }
        };


        //实例化 toastHandler
        toastHandler = new Handler(new Handler.Callback() {

            // Runs on the thread that created the handler, the main thread in onResume, so toasts
            // are safe to show even when afterEvent arrives elsewhere.
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    if (msg.what == 1) {
                        ToastUtils.showShortMessage(getResources().getString(R.string.toast_hint_code_error));
                    } else if (msg.what == 2) {
                        ToastUtils.showShortMessage(getResources().getString(R.string.toast_hint_code_ok));
                    }
                    // Checked for every message. getData never yields null, so what 1 or 2 without
                    // a description shows only the fixed string.
                    if(msg!=null &&msg.getData()!=null){
                        Bundle bundle=msg.getData();
                        String description=bundle.getString("description");
                        if(description!=null){
                            ToastUtils.showShortMessage(bundle.getString("description"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning false passes the message on to Handler.handleMessage, which a plain
                // Handler leaves empty.
                return false;
            }
        });
        // After this, SMS results reach afterEvent until onPause unregisters it.
        SMSSDK.registerEventHandler(eventHandler); //注册短信回调

    }

    /**
     * 校验手机号后提交验证码,验证成功后提交注册信息
     */
    private void submitMobVerificationCode(){
        String phone = etUsername.getText().toString();
        if(!StringUtils.isMobile(phone)){
            ToastUtils.showShortMessage("请输入正确的手机号");
        }else{
            loadDialog = ViewTools.showHintDialog(aContext, "正在验证");
            // The code is trimmed but the phone number is not; both go out with the fixed country
            // code.
            SMSSDK.submitVerificationCode(code, phone, etCode.getText().toString().trim());
        }
    }

    /**
     * 获取短信校验码
     * @param phone
     */
    private void getMobVerificationCode(String phone) {
        // The dialog stays open until afterEvent dismisses it.
        loadDialog = ViewTools.showHintDialog(aContext, "正在获取验证码");
        //获取验证码成功后的执行动作，是在 EventHandler可以监听到，所以这边不需要处理
        SMSSDK.getVerificationCode(code,phone);
    }

    /**
     * 定时类
     *
     */
    class ClassTime implements Runnable {
        /**
         * Runs on its own thread and never touches views directly; every button change is posted
         * to mHandler.
         */
        @Override
        public void run() {
            // Starting at 60, the first pass sets time to 59 and shows "59秒后重发". After 60 passes
            // of about one second each, the loop ends.
            while (time > 0) {
                time--;
                // The posted Runnable reads time when it runs, not when it was posted.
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
            // Restores the button text and clickability once the count reaches zero.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    btnGetCode.setText("重新获取");
                    btnGetCode.setClickable(true);
                }
            });
            // Resets the counter so the next countdown starts again from RETRY_INTERVAL.
            time = RETRY_INTERVAL;
        }
    }


}
