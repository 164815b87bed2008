/*
 * Runs a purchase in two steps. A request on the io scheduler fetches an order from the server;
 * then, on the main thread, a result of "1" passes the raw response to PayService.pay, whose
 * callbacks only show toasts. A progress dialog covers the request and closes on completion or
 * error.
 */
package com.mg.werewolfandroid.module.shop;

import android.app.Activity;
import android.app.Dialog;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.util.JSONUtils;
import com.mg.common.util.ToastUtils;
import com.sz.pay.PayService;
import com.torratix.commonutils.ViewTools;

import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Buying with real money (gold packs, VIP): asks the pay service for an order and hands it to the
 * payment SDK. The client grants nothing itself; the server credits the account once the payment
 * is made, and an unpaid order only shows a toast.
 */
public class PayHelper {

    /**
     * @param params what is bought, e.g. "goldid" or "vipid"
     */
    public static void pay(final Activity activity, Map<String, Object> params) {
        // The dialog opens before subscribing and is closed in onCompleted or onError, one of
        // which ends the stream.
        final Dialog dialog = ViewTools.showHintDialog(activity, "下单中...");
        // The network call runs on the io scheduler and the callbacks on the main thread, because
        // they touch the dialog and toasts.
        ModelApiUtil.getInstance().getApi().postGetWXpayService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        // The throwable's message is shown as it is.
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            // Bad JSON falls into the catch and shows the fixed failure toast.
                            // onCompleted still follows and closes the dialog.
                            JSONObject jsonObject = new JSONObject(response);
                            // Only result "1" carries an order; anything else shows the server
                            // message.
                            if ("1".equals(JSONUtils.getString(jsonObject, "result"))) {
                                // The whole response string is handed over, not a single field of
                                // it.
                                PayService.pay(activity, response, new PayService.PayCallback() {
                                    @Override
                                    public void onPaid(String order) {
                                        // The order argument is not used here; the callback only
                                        // reports the outcome.
                                        ToastUtils.showShortMessage("支付成功");
                                    }

                                    @Override
                                    public void onUnpaid(String order) {
                                        ToastUtils.showShortMessage("取消支付");
                                    }
                                });
                            } else {
                                // A result other than "1", including a missing one, shows the
                                // server's "message".
                                ToastUtils.showShortMessage(JSONUtils.getString(jsonObject, "message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortMessage("支付失败");
                        }
                    }
                });
    }
}
