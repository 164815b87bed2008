/*
 * Drives the login screen along two paths into one UserLoginPresenter: a phone or account login
 * from the two text fields, and a QQ or WeChat login. The third-party path first authorises
 * through ShareSDK and collects the platform profile. It then posts that profile to
 * userinfoHandler, which logs in with the platform user id and a fixed password. If a third-party
 * login fails, the shared isThirdPlat flag makes the failure callback open the nickname dialog
 * with the saved shareUserInfo, so the user can register instead. The success callbacks of both
 * paths open the main tab.
 */
package com.mg.werewolfandroid.module.user.login;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mg.base.BaseActivity;
import com.mg.base.BaseApplication;
import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.mg.werewolfandroid.module.user.register.UserRegisterPresenter;
import com.torratix.commonutils.SharedPreUtils;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.TextUtil;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.BaseBean;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @InjectView(R.id.etUsername)
    EditText etUsername;
    @InjectView(R.id.etPassword)
    EditText etPassword;
    @InjectView(R.id.btnRegister)
    Button btnRegister;
    @InjectView(R.id.btnLogin)
    Button btnLogin;
    @InjectView(R.id.btnWeixin)
    Button btnWeixin;
    @InjectView(R.id.btnQQ)
    Button btnQQ;
    @InjectView(R.id.btnFindPassword)
    Button btnFindPassword;

    /**
     * Set by userinfoHandler from the latest third-party profile. It is read by the login failure
     * callback when it opens the nickname dialog.
     */
    ShareUserInfo shareUserInfo;
    UserLoginPresenter loginPresenter;
    UserRegisterPresenter registerPresenter;

    /**
     * Shared by the presenter's progress callbacks and the third-party authorisation flow.
     * Whichever flow shows a dialog last overwrites this reference.
     */
    private Dialog loadDialog;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_login);
    }

    /**
     * For a user already logged in, refills the username from the stored user bean and the
     * password from preferences. UserLoginInteractor writes that password on each successful
     * login.
     */
    @Override
    protected void initViewVisible() {
        if (BaseApplication.getInstance().isLogin()) {
            etUsername.setText(BaseApplication.getInstance().getUserInfoBean().getUsername());
            etPassword.setText(SharedPreUtils.getString(aContext, "password"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
        // keyboard does open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.toUserRegister(aContext);
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates the username first and the password second. Only when both are
                // non-empty does it log in.
                if (TextUtil.isNull(etUsername.getText().toString())) {
                    ToastUtils.showShortMessage("输入手机号");
                } else if (TextUtil.isNull(etPassword.getText().toString())) {
                    ToastUtils.showShortMessage("输入密码");
                } else {
                    autoLogin();
                }
            }
        });
        btnWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThirdUserInfo(Wechat.NAME);
            }
        });
        btnQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThirdUserInfo(QQ.NAME);
            }
        });
        btnFindPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.toPasswordFind(aContext);
            }
        });
        registerPresenter = new UserRegisterPresenter();
        registerPresenter.attachView(new SingleMvpView() {
            @Override
            public void showProgress(String msg) {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showFailed(String msg) {

            }

            @Override
            public void showSuccess(BaseBean bean) {

            }
        });
        // Login results drive the loading dialog and navigation. Failure additionally branches on
        // isThirdPlat.
        loginPresenter = new UserLoginPresenter();
        loginPresenter.attachView(new SingleMvpView() {
            @Override
            public void showProgress(String msg) {
                loadDialog = ViewTools.showHintDialog(aContext, msg, false);
            }

            @Override
            public void hideProgress() {
                if (loadDialog != null)
                    loadDialog.dismiss();
            }

            @Override
            public void showFailed(String msg) {
                if (loadDialog != null)
                    loadDialog.dismiss();
                ToastUtils.showShortMessage(msg);
                // A failed third-party login falls through to registration: the nickname dialog
                // receives the stored profile and registers that platform user.
                if (isThirdPlat) {
                    FragmentHelper.showShowInputNickname(aContext, shareUserInfo);
                }
            }

            @Override
            public void showSuccess(BaseBean bean) {
                if (loadDialog != null)
                    loadDialog.dismiss();
                JumpHelper.toMainTab(aContext);
            }
        });

        // If both fields already hold text at this point, for example from the prefill of a
        // logged-in user, login starts at once without a tap.
        if (!TextUtil.isNull(etUsername.getText().toString()) && !TextUtil.isNull(etPassword.getText().toString()))
            autoLogin();
    }

    /**
     * Picks logintype before sending the fields as typed. A username that StringUtils treats as a
     * mobile number always gives "1". Any other username reuses the logintype last saved by a
     * successful login, defaulting to "1". Example: after a WeChat login saved "2", a non-mobile
     * username is sent with logintype "2".
     */
    private void autoLogin() {
        String logintype;
        if (StringUtils.isMobile(etUsername.getText().toString())) {
            logintype = String.valueOf(1);
        } else {
            logintype = SharedPreUtils.getString(aContext, "logintype", String.valueOf(1));
        }

        Map<String, Object> params = MapParamsProxy.Builder()
            .addParam("username", etUsername.getText().toString())
            .addParam("password", etPassword.getText().toString())
            .addParam("logintype", logintype).builder();

        loginPresenter.login(params, etPassword.getText().toString(), logintype);
    }

    /**
     * Set to true only in userinfoHandler and never reset in this class. Once a third-party
     * profile arrives, it stays true for the rest of the activity's life.
     */
    private boolean isThirdPlat = false;

    /**
     *
     * @param platformName 平台类型
     */
    private void getThirdUserInfo(final String platformName) {
        ShareSDK.initSDK(BaseApplication.getInstance());
        Platform plat = ShareSDK.getPlatform(platformName);
// 清除授权
        plat.removeAccount(true);
// 禁用SSO授权
        plat.SSOSetting(false);

        loadDialog = ViewTools.showHintDialog(aContext, "获取信息...");
        plat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                loadDialog.dismiss();
                ToastUtils.showShortMessage(throwable.getMessage());
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // The profile is read from the platform's database, not from the res map. A
                // missing database or user id counts as failure.
                PlatformDb platDB = platform.getDb();

// 通过DB获取各种数据
                if (platDB != null && platDB.getUserId() != null) {
                    ShareUserInfo userInfo = new ShareUserInfo();
                    userInfo.setPlatformName(platDB.getPlatformNname());
                    userInfo.setToken(platDB.getToken());
                    userInfo.setUserGender(platDB.getUserGender());
                    userInfo.setUserIcon(platDB.getUserIcon());
                    userInfo.setUserName(platDB.getUserName());
                    userInfo.setUserId(platDB.getUserId());
                    Logger.d("userinfo: " + userInfo.toString());
                    // The Bundle is attached before it is filled. This still works because the
                    // message holds the same Bundle object that putSerializable then fills.
                    Bundle b = new Bundle();
                    Message msg = new Message();
                    msg.setData(b);
                    b.putSerializable("user", userInfo);
                    // Passing the profile through userinfoHandler moves the login and the dialog
                    // work onto the handler's thread. The handler is built during activity
                    // construction, so it is bound to that thread's looper.
                    userinfoHandler.sendMessage(msg);
                } else {
                    loadDialog.dismiss();
                    ToastUtils.showShortMessage("获取信息失败...");
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.showShortMessage("取消授权");
                loadDialog.dismiss();
            }
        });
        plat.showUser(null);//授权并获取用户信息

    }

    /**
     * Turns a posted profile into a login request. It dismisses the authorisation dialog, records
     * the profile and flag for the failure path, and maps QQ to 3 and WeChat to 2. Any other
     * platform is sent as -1. Example: a QQ profile logs in with its user id, password "123456"
     * and logintype "3". Exceptions are only printed. Returning false lets the Handler go on to
     * its own handleMessage.
     */
    private Handler userinfoHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                loadDialog.dismiss();
                if (msg != null && msg.getData() != null) {
                    Bundle b = msg.getData();
                    isThirdPlat = true;
                    ShareUserInfo userInfo = (ShareUserInfo) b.getSerializable("user");
                    shareUserInfo = userInfo;
                    // 3 = QQ, 2 = WeChat
                    int logintype = -1;
                    if (userInfo.getPlatformName().equals(QQ.NAME)) {
                        logintype = 3;
                    } else if (userInfo.getPlatformName().equals(Wechat.NAME)) {
                        logintype = 2;
                    }
                    Map<String, Object> params = MapParamsProxy.Builder().addParam("username", userInfo.getUserId())
                        .addParam("password", "123456").addParam("logintype", logintype).builder();

                    loginPresenter.login(params, "123456", String.valueOf(logintype));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    /**
     * Opens ShareSDK's share editor for the app on the platform the user came from. Non-silent
     * mode shows the editor first, and the callback only logs and toasts the outcome.
     */
    private void shareAppinfo(ShareUserInfo userInfo) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("手机玩狼人，就在狼人杀");
        oks.setTitleUrl(ModelApiUtil.SHARE_URL);
        oks.setText(getResources().getString(R.string.app_name));
        oks.setImageUrl("http://game.example/logo.png");
        oks.setUrl(ModelApiUtil.SHARE_URL);
        oks.setSite(getResources().getString(R.string.app_name));
        oks.setSiteUrl(ModelApiUtil.SHARE_URL);
// 是不是直接分享
        oks.setSilent(false);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
// 指定分享平台
        oks.setPlatform(userInfo.getPlatformName());
        oks.setDialogMode();
        oks.setCallback(new PlatformActionListener() {
            public void onError(Platform platform, int action, Throwable throwable) {
                Logger.d("onError");
                ToastUtils.showShortMessage("分享失败");
            }

            public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
                Logger.d("onComplete");
                ToastUtils.showShortMessage("分享成功");
            }

            public void onCancel(Platform platform, int action) {
                Logger.d("onCancel");
                ToastUtils.showShortMessage("取消分享");
            }
        });
        // Authorisation during sharing avoids SSO, as in getThirdUserInfo.
        oks.disableSSOWhenAuthorize();
// 启动分享GUI
        oks.show(aContext);
    }
}
