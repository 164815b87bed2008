/*
 * Runs the change-password screen for the signed-in user. It checks the old password and two
 * copies of the new one, then sends them through UserUpdatePasswordPresenter.updatePassword. The
 * username comes from the user info held by BaseApplication, and isforget 0 separates this request
 * from the recovery screen, which sends 1. The presenter reports back through the SingleMvpView
 * callbacks; success shows a toast and closes the screen.
 */
package com.mg.werewolfandroid.module.user.update;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import com.mg.base.BaseActivity;
import com.mg.base.BaseApplication;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.common.util.ToastUtils;
import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.torratix.commonutils.TextUtil;
import com.torratix.commonutils.ViewTools;
import com.torratix.greendao.BaseBean;

import java.util.Map;

public class PasswordUpdateActivity extends BaseActivity implements SingleMvpView {

    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.etPassword)
    EditText etPassword;
    @InjectView(R.id.etPasswordNew)
    EditText etPasswordNew;
    @InjectView(R.id.etPasswordNewAgain)
    EditText etPasswordNewAgain;
    @InjectView(R.id.btnSave)
    Button btnSave;

    UserUpdatePasswordPresenter presenter;
    private Dialog loadDialog;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_updatepassword);
    }

    @Override
    protected void initViewVisible() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Params are built only after validatePsd passes. The new password goes into the
                // map and is also passed as a separate argument.
                if(validatePsd()){
                    //提交
                    Map<String,Object> params = MapParamsProxy.Builder()
                            .addParam("username",BaseApplication.getInstance().getUserInfoBean().getUsername())
                            .addParam("oldpassword",etPassword.getText().toString())
                            .addParam("password",etPasswordNew.getText().toString())
                            .addParam("isforget",0)
                            .builder();
                    presenter.updatePassword(params,etPasswordNew.getText().toString());
                }

            }
        });
        // Attached here, before any click can call updatePassword.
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
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showProgress(String msg) {
        // Replaces loadDialog, so hideProgress, showFailed and showSuccess dismiss only the newest
        // dialog.
        loadDialog = ViewTools.showHintDialog(aContext,msg ,false);
    }

    @Override
    public void hideProgress() {
        if (loadDialog != null) {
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
        ToastUtils.showShortMessage("修改密码成功");
        // Closing returns the user to the previous screen; nothing else is refreshed here.
        finish();
    }

    /**
     * Checks fields in a fixed order and toasts only the first problem. Emptiness uses
     * TextUtil.isNull, and the match test runs before the length tests. Example: a 5-character new
     * password typed differently the second time shows the mismatch message, not the length one.
     */
    private boolean validatePsd() {
        boolean validate = true;
        if (TextUtil.isNull(etPassword.getText().toString())) {
            validate = false;
            ToastUtils.showShortMessage("请输入旧密码");
        } else if (TextUtil.isNull(etPasswordNew.getText().toString())) {
            validate = false;
            ToastUtils.showShortMessage("请输入新密码");
        }else if (TextUtil.isNull(etPasswordNewAgain.getText().toString())) {
            validate = false;
            ToastUtils.showShortMessage("请确认新密码");
        }else if (!etPasswordNew.getText().toString().equals(etPasswordNewAgain.getText().toString())) {
            validate = false;
            ToastUtils.showShortMessage("新密码两次输入不同");
        }else if (etPasswordNew.getText().toString().length()<6) {
            validate = false;
            ToastUtils.showShortMessage("密码至少6位");
        }else if (etPasswordNew.getText().toString().length()>20) {
            validate = false;
            ToastUtils.showShortMessage("密码最多20位");
        }
        return validate;
    }
}
