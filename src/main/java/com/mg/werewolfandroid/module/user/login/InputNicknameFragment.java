/*
 * Runs the nickname step of a third-party sign-up: a dialog fragment that receives the
 * ShareUserInfo of a QQ or WeChat user and asks for a nickname. On OK it builds a registration
 * request from that info and hands it to a UserRegisterPresenter. The presenter reports back
 * through an anonymous SingleMvpView, which shows and dismisses a loading dialog and, on success,
 * opens the main tab. initData must run before any click, because the OK handler reads
 * shareUserInfo without a null check.
 */
package com.mg.werewolfandroid.module.user.login;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mg.base.BaseDialogFragment;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.JumpHelper;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.mg.werewolfandroid.module.user.register.UserRegisterPresenter;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.BaseBean;

import java.util.Map;

public class InputNicknameFragment extends BaseDialogFragment {

    public static final String KEY = "data";
    @InjectView(R.id.btnOK)
    Button btnOK;
    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.etContent)
    EditText etContent;
    /**
     * Filled once in initData from the Serializable stored under KEY. The caller must put a
     * ShareUserInfo there, or the cast and the later getters fail.
     */
    private ShareUserInfo shareUserInfo;

    /**
     * Created in onActivityCreated after the click listeners are set. It is still ready before any
     * tap, because listeners only fire once the user acts.
     */
    UserRegisterPresenter registerPresenter;

    /**
     * Holds the most recent progress dialog, so the hide, failure and success callbacks can close
     * it. It stays null until showProgress first runs, hence the null checks.
     */
    private Dialog loadDialog;

    @Override
    protected void initData() {
        shareUserInfo = (ShareUserInfo) getArguments().getSerializable(KEY);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_inputnickname, container, false);
        return view;
    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The close icon just dismisses the fragment. Nothing is sent.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(shareUserInfo.toString());
                // A blank nickname stops here with a toast and sends no request.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtils.showShortMessage("请输入昵称");
                } else {
                    String logintype = String.valueOf(3);
                    String sex;
                    // Only a gender of exactly "f" maps to "0". Null and any other value map to
                    // "1".
                    if (shareUserInfo.getUserGender() != null && "f".equals(shareUserInfo.getUserGender())) {
                        sex = String.valueOf(0);
                    } else {
                        sex = String.valueOf(1);
                    }
                    // 3 = QQ, 2 = WeChat
                    if (shareUserInfo.getPlatformName().equals(QQ.NAME)) {
                        logintype = String.valueOf(3);
                    } else if (shareUserInfo.getPlatformName().equals(Wechat.NAME)) {
                        logintype = String.valueOf(2);
                    }
                    // The account's username is the platform user id, paired with the fixed
                    // password "123456". The same password and logintype are passed to register
                    // separately.
                    Map<String, Object> params = MapParamsProxy.Builder()
                        .addParam("username", shareUserInfo.getUserId())
                        .addParam("password", "123456")
                        .addParam("nickname", etContent.getText().toString())
                        .addParam("fromtype", 2)
                        .addParam("logintype", logintype)
                        .addParam("sex", sex).builder();
                    registerPresenter.register(params, "123456", logintype);
                }
            }
        });

        registerPresenter = new UserRegisterPresenter();
        // The view callbacks run in whatever order the presenter invokes them. Each closing
        // callback guards against a dialog that was never shown.
        registerPresenter.attachView(new SingleMvpView() {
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
            }

            @Override
            public void showSuccess(BaseBean bean) {
                if (loadDialog != null)
                    loadDialog.dismiss();
                navigateToHome();
            }
        });
    }

    /**
     * Leaves through JumpHelper to the main tab. The dialog is not dismissed here.
     */
    public void navigateToHome() {
        JumpHelper.toMainTab(aContext);
    }
}
