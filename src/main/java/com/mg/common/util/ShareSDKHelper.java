/*
 * Sharing helpers built on ShareSDK's one-key share panel. showShare fills the panel with the
 * content, adds an in-app entry that opens an input fragment, and reports each platform's outcome
 * by toast. showDialogEdit collects a comment in a dialog and hands it to shareRecordToAction.
 * shareRecordToAction posts that comment, with the link's title, URL and picture, to the app's
 * server through Rx, and toasts the parsed result.
 */
package com.mg.common.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.mg.common.services.ModelApiUtil;
import com.mg.common.services.okhttp.MapParamsProxy;
import com.mg.werewolfandroid.module.FragmentHelper;
import com.sz.pay.R;
import com.torratix.commonutils.ViewTools;
import com.torratix.commonutils.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareSDKHelper {

    /**
     * text is the share text for every platform except SinaWeibo, where the callback below
     * replaces it. url serves as title link, content link and site link. initSDK runs first
     * because the panel relies on the SDK being set up.
     */
    public static void showShare(final Context context, final String title, String text, final String url, final String imageurl) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();// 关闭sso授权

// title标题
        oks.setTitle(title);
// titleUrl是标题的网络链接
        oks.setTitleUrl(url);
// text是分享文本
        oks.setText(text);
        oks.setImageUrl(imageurl);

        oks.setUrl(url);
// site是分享此内容的网站名称
        oks.setSite(context.getResources().getString(R.string.app_name));
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
        oks.setSilent(false);
// 高级属性, 主题
        oks.setTheme(OnekeyShareTheme.CLASSIC);

        // Adds an extra entry to the panel with this bitmap and label. Tapping it bypasses the
        // third-party platforms and opens an in-app input fragment with an empty first argument,
        // the share title, url and image url.
        Bitmap share_logo = BitmapFactory.decodeResource(context.getResources(), com.mg.werewolfandroid.R.mipmap.share_logo);
        String label = "手狼圈";
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                FragmentHelper.showEditTextInputFragment(context,"",title,url,imageurl);
            }
        };
        oks.setCustomerLogo(share_logo, label, listener);
// 新浪微博单独定制分享内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (SinaWeibo.NAME.equals(platform.getName())) {
                    String ti = title;
                    // Example: title T and url U give the fixed hashtag prefix followed by "T U".
                    // The text argument of showShare is not used for this platform.
                    String tx = "#手狼#" + ti + " " + url;
                    paramsToShare.setText(tx);
                    paramsToShare.setImageUrl(null); //不用发送
                }
            }
        });
        // 分享动作回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                Logger.d("onComplete");
                // These callbacks only log and toast; no other state changes when a share
                // finishes.
                ToastUtils.showShortMessage("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Logger.d("onError"+throwable.getMessage());
                ToastUtils.showShortMessage("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Logger.d("onCancel");
                ToastUtils.showShortMessage("取消分享");
            }
        });
        oks.show(context);
    }

    /**
     * 分享内容到手狼圈
     */
    public static void showDialogEdit(final Context context, String title, String message, String btnText, String cancelText, final String urltitle, final String url, final String picurl) {
        // title and message label the dialog, and btnText and cancelText label its two buttons.
        // urltitle, url and picurl are passed unchanged to shareRecordToAction together with the
        // typed text.
        final EditText etContent;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View inputDialogView = inflater.inflate(com.mg.werewolfandroid.R.layout.dialog_edit,null);
        etContent = (EditText)inputDialogView.findViewById(com.mg.werewolfandroid.R.id.etContent);
        etContent.setHint("说点什么吧");
        // A text input type without the multi-line flag keeps the entry to a single line.
        etContent.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        final AlertDialog.Builder editDialog = new AlertDialog.Builder(context);
        editDialog.setTitle(title)
                .setMessage(message)
                .setView(inputDialogView)
                .setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Default AlertDialog buttons close the dialog after this handler returns,
                        // so an empty entry shows the toast and the dialog still closes. Non-empty
                        // text becomes the record's title.
                        if (TextUtils.isEmpty(etContent.getText().toString())) {
                            ToastUtils.showShortMessage("请输入内容");
                        } else {
                            // 开始发布
                            shareRecordToAction(context, etContent.getText().toString(), urltitle, url, picurl);
                        }
                    }

                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }

                }).show();
    }
    /**
     * title is the user's own text, while urltitle, url and picurl describe the shared link. The
     * service replies with a raw String, which is parsed as JSON in onNext.
     */
    public static void shareRecordToAction(final Context context, String title, String urltitle, String url, String picurl){
        Map<String,Object> params = MapParamsProxy.Builder()
                .addParam("title", title)
                .addParam("urltitle", urltitle )
                .addParam("url", url)
                .addParam("picurl", picurl)
                .builder();
        // The loading dialog is dismissed by whichever terminal event arrives, completion or
        // error.
        final Dialog loadDialog = ViewTools.showHintDialog(context,"发布动态...");
        ModelApiUtil.getInstance().getApi().AddActionService(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDialog.dismiss();
                        ToastUtils.showShortMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            // "1" means success, "2" shows the server's message, and "3" shows a
                            // generic server-error toast. Any other value shows nothing. Invalid
                            // JSON or a missing key throws JSONException, which the catch only
                            // prints, so the user then sees no toast.
                            if ("1".equals(result.getString("result"))) {
                                ToastUtils.showShortMessage("发布成功");
                            } else if ("2".equals(result.getString("result"))) {
                                ToastUtils.showShortMessage(result.getString("message"));
                            } else if ("3".equals(result.getString("result"))) {
                                ToastUtils.showShortMessage("服务器错误");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }
}
