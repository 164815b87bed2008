/*
 * Stand-in for ShareSDK's one-key share UI, cn.sharesdk.onekeyshare.OnekeyShare (an SDK that no
 * package registry serves). show(context) shows a grid (a list dialog) of the platforms plus the
 * caller's custom logos, or goes straight to the platform set with setPlatform. Unless silent, an
 * edit dialog lets the user change the text first (cancel reports onCancel). The customize
 * callback then rewrites the content for the chosen platform, and the platform "shares" it
 * (records it, see ShareSDK.lastShared) and reports to the callback.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnekeyShare {

    private static final int ACTION_SHARE = 9;

    private final HashMap<String, Object> params = new HashMap<String, Object>();
    private final List<String> customerLabels = new ArrayList<String>();
    private final List<View.OnClickListener> customerListeners = new ArrayList<View.OnClickListener>();
    private String platform;
    private boolean silent;
    private boolean dialogMode;
    private boolean disableSSO;
    private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    /** true shares without the edit dialog. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * The theme is stored but never read in this stub, which draws one look only; the real
     * OnekeyShare styles its grid and edit page after it.
     */
    public void setTheme(OnekeyShareTheme theme) {
        this.theme = theme;
    }

    /** Shares to this platform directly, without the grid. */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** Shows the edit page as a dialog (the stand-in's edit page is always a dialog). */
    public void setDialogMode() {
        this.dialogMode = true;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** Signs in through the SDK's own flow instead of the platform's client app. */
    public void disableSSOWhenAuthorize() {
        this.disableSSO = true;
    }

    /** Adds a custom entry to the grid; tapping it runs the listener instead of sharing. */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        // The logo bitmap is ignored in this stub, so the entry shows only its label; the real
        // OnekeyShare draws the logo as the entry's icon.
        customerLabels.add(label);
        customerListeners.add(listener);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(final Context context) {
        ShareSDK.initSDK(context);
        if (platform != null) {
            edit(context, platform);
            return;
        }
        // This stub's grid always lists these three platforms, whatever the app has set up; the
        // real OnekeyShare lists the platforms that ShareSDK has for the app.
        final String[] names = {Wechat.NAME, QQ.NAME, SinaWeibo.NAME};
        String[] items = new String[names.length + customerLabels.size()];
        System.arraycopy(names, 0, items, 0, names.length);
        for (int i = 0; i < customerLabels.size(); i++) {
            items[names.length + i] = customerLabels.get(i);
        }
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which < names.length) {
                            edit(context, names[which]);
                        } else {
                            customerListeners.get(which - names.length).onClick(null);
                        }
                    }
                })
                .show();
    }

    private void edit(Context context, final String platformName) {
        final Platform plat = ShareSDK.getPlatform(platformName);
        if (plat == null) {
            throw new IllegalArgumentException("unknown platform: " + platformName);
        }
        plat.SSOSetting(disableSSO);
        plat.setPlatformActionListener(callback);
        if (silent) {
            share(plat, params);
            return;
        }
        final EditText input = new EditText(context);
        Object text = params.get("text");
        input.setText(text == null ? "" : text.toString());
        new AlertDialog.Builder(context)
                .setTitle(platformName)
                .setView(input)
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, Object> edited = new HashMap<String, Object>(params);
                        edited.put("text", input.getText().toString());
                        share(plat, edited);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onCancel(plat, ACTION_SHARE);
                        }
                    }
                })
                .show();
    }

    private void share(Platform plat, HashMap<String, Object> content) {
        Platform.ShareParams sp = new Platform.ShareParams(content);
        if (customizeCallback != null) {
            customizeCallback.onShare(plat, sp);
        }
        plat.share(sp);
    }
}
