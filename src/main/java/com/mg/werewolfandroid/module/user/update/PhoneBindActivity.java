/*
 * Binds a phone number to the user account after the number is checked by SMS. The get-code button
 * checks the number's format and asks SMSSDK to send a code. Save checks the inputs and submits
 * the code. SMSSDK answers through `eventHandler.afterEvent`. When a code has been sent, it starts
 * the `ClassTime` countdown and locks the button. When the code is accepted, it calls
 * `presenter.bindPhone`, whose outcome comes back through the `SingleMvpView` methods. The handler
 * is registered in `onResume`, and every handler is unregistered in `onPause`, so SDK results only
 * reach this screen while it is resumed.
 */
package com.mg.werewolfandroid.module.user.update;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.mg.werewolfandroid.module.base.SingleMvpView;
import com.torratix.commonutils.StringUtils;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.logger.Logger;
import com.torratix.greendao.BaseBean;

import java.util.Map;

import org.json.JSONObject;

public class PhoneBindActivity extends BaseActivity implements SingleMvpView {

	@InjectView(R.id.ivClose)
	ImageView ivClose;
	@InjectView(R.id.etUsername)
	EditText etUsername;
	@InjectView(R.id.etCode)
	EditText etCode;
	@InjectView(R.id.btnGetCode)
	Button btnGetCode;
	@InjectView(R.id.btnSave)
	Button btnSave;
	String currentPhone="";
	private Dialog loadDialog;
	/**
	 * Seconds left before a new code may be requested. `ClassTime` counts it down from
	 * `RETRY_INTERVAL` and restores it afterwards.
	 */
	private int time = 60;
	private static final int RETRY_INTERVAL = 60;
	private Handler mHandler = new Handler();
	EventHandler eventHandler;
	/**
	 * Country prefix passed with both the request and the submit of a code.
	 */
	String code = "+86";
	private Handler toastHandler;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_user_phonebind);
	}

	@Override
	protected void initViewVisible() {

	}

	/**
	 * The injected views are used right after `super.onCreate`, so they must already be bound at
	 * that point.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});
		btnGetCode.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Only the number's format is checked here; whether the code arrives depends on
				// the SDK callback.
				if(!StringUtils.isMobile(etUsername.getText().toString())){
					ToastUtils.showShortMessage("请输入正确的手机号");
				}else {
					getMobVerificationCode(etUsername.getText().toString());
				}
			}
		});
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// `validate` checks only for empty fields and the number's length. The code itself
				// is judged by SMSSDK after submission.
				if(validate()){
					submitMobVerificationCode();
				}

			}
		});
		presenter=new UserUpdatePasswordPresenter();
		presenter.attachView(this);
	}

	@Override protected void initData() {

	}

	@Override public void showProgress(String msg) {
		// The dialog is kept in a field so that `hideProgress`, `showFailed` and `showSuccess` can
		// dismiss it.
		loadDialog = ViewTools.showHintDialog(aContext, msg, false);
	}

	@Override public void hideProgress() {
		if (loadDialog != null) loadDialog.dismiss();
	}

	@Override public void showFailed(String msg) {
		if (loadDialog != null) loadDialog.dismiss();
		ToastUtils.showShortMessage(msg);
	}

	@Override public void showSuccess(BaseBean bean) {
		if (loadDialog != null) loadDialog.dismiss();
		ToastUtils.showLongMessage("绑定手机号,默认密码为: 123456");
		this.finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A fresh handler is built and registered on every resume, to match
		// `unregisterAllEventHandler` in `onPause`.
		initSMSSDK();
	}
	@Override public void onPause() {
		super.onPause();
		SMSSDK.unregisterAllEventHandler();
	}
	/**
	 * Checks run in order and stop at the first failure, each showing its own toast. For example,
	 * a seven-digit number gives the "at least 11 digits" toast and returns false. The code field
	 * is compared untrimmed, so a code of only spaces passes here.
	 */
	public boolean validate() {
		boolean valid = false;
		if (etUsername.getText().toString().equals("")) {
			ToastUtils.showShortMessage("请输入手机号码");
		}else if (etUsername.getText().toString().length() < 11) {
			ToastUtils.showShortMessage("手机号码至少11位");
		} else if (etCode.getText().toString().equals("")) {
			ToastUtils.showShortMessage("请输入验证码");
		} else {
			valid = true;
		}
		return valid;
	}

	String validcode;
	private void initSMSSDK() {
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET", false);
		eventHandler = new EventHandler() {
			@Override public void afterEvent(int event, int result, Object data) {
				// Any result other than complete falls to the error branch, whichever event caused
				// it.
				if (result == SMSSDK.RESULT_COMPLETE) {
					//回调完成
					if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
						//提交验证码成功
						loadDialog.dismiss();
						//绑定手机号
						Map<String, Object> params = MapParamsProxy.Builder()
								.addParam("phonenum", etUsername.getText().toString())
								.builder();
						// Only the phone number is sent. The server's answer comes back through
						// the presenter as `showSuccess` or `showFailed`.
						presenter.bindPhone(params);

					} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
						//获取验证码成功
						loadDialog.dismiss();
						// `what` 2 makes `toastHandler` show the "code sent" string.
						toastHandler.sendEmptyMessage(2);
						//开启计时器
						Thread thread = new Thread(new ClassTime());
						thread.start();
						btnGetCode.setClickable(false);
					}
				} else {
					// On failure, `data` is expected to be a Throwable whose message is JSON. The
					// `description` field is preferred, and `detail` is used when that field is
					// empty. If the cast or the parse throws, `what` 1 shows the generic code
					// error toast.
					try {
						Logger.d("SMS",data.toString());
						Throwable throwable = (Throwable) data;
						JSONObject object = new JSONObject(throwable.getMessage());
						String des = object.optString("detail");//错误描述
						String description = object.optString("description");//错误描述
						int status = object.optInt("status");//错误代码
						Bundle bundle = new Bundle();
						// A new Message has `what` 0, so the handler only shows the bundled
						// description.
						Message msg = new Message();
						msg.setData(bundle);
						if (description != null && !description.equals("")) {
							bundle.putString("description", description);
						} else {
							bundle.putString("description", des);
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
		//设置Toast提示
		toastHandler = new Handler(new Handler.Callback() {
			// `what` 1 and 2 choose a fixed string resource. A `description` in the data bundle is
			// then shown as well. Returning false leaves the message to any further handling.
			@Override public boolean handleMessage(Message msg) {
				try {
					//业务提示
					if (msg.what == 1) {
						ToastUtils.showShortMessage(getResources().getString(R.string.toast_hint_code_error));
					} else if (msg.what == 2) {
						ToastUtils.showShortMessage(getResources().getString(R.string.toast_hint_code_ok));
					}
					//错误描述
					if (msg != null && msg.getData() != null) {
						Bundle bundle = msg.getData();
						String str = bundle.getString("description");
						if (str != null) {
							ToastUtils.showShortMessage(bundle.getString("description"));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
		});
		SMSSDK.registerEventHandler(eventHandler);
	}

	/**
	 * Each second it decrements `time` and posts the label to `mHandler`, which was created with
	 * the activity on its thread. Starting from 60, the first label reads "59秒后重发". After 60
	 * passes `time` is 0, the button is re-enabled with "重新获取", and `time` returns to 60.
	 */
	class ClassTime implements Runnable {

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
			// Restoring the value lets the next countdown start again from the full interval.
			time = RETRY_INTERVAL;

		}

	}

	/**
	 * The code is checked again after trimming, which catches input of only spaces that `validate`
	 * let through. The dialog shown here is dismissed in `afterEvent`.
	 */
	private void submitMobVerificationCode() {
		String phone = etUsername.getText().toString();
		validcode = etCode.getText().toString().trim();
		if (TextUtils.isEmpty(validcode)) {
			ToastUtils.showShortMessage("请输入验证码");
			return;
		} else {
			loadDialog = ViewTools.showHintDialog(aContext, "正在验证");
			//验证验证码
			SMSSDK.submitVerificationCode(code, phone, etCode.getText().toString().trim());
		}
	}


	/**
	 * The loading dialog is dismissed in `afterEvent` on both success and failure.
	 */
	private void getMobVerificationCode(String phone) {
		loadDialog = ViewTools.showHintDialog(aContext,"正在获取验证码");
		SMSSDK.getVerificationCode(code, phone);
	}

	UserUpdatePasswordPresenter presenter;

}
