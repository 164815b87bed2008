/*
 * Stand-in for the ShareSDK framework entry point (cn.sharesdk.framework.ShareSDK), an SDK that no
 * package registry serves. It keeps the application context and hands out the platforms that are
 * built into this stand-in (Wechat, QQ, SinaWeibo). Sign-in is local: each platform keeps its own
 * account on the device (see PlatformDb). Shares are recorded per platform; lastShared(name) is a
 * stand-in-only hook that returns what was last shared to a platform.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static Context appContext;
    private static final Map<String, HashMap<String, Object>> lastShares = new HashMap<String, HashMap<String, Object>>();

    public static synchronized void initSDK(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /**
     * Returns the platform with the given name (e.g. QQ.NAME), or null when this stand-in has no
     * such platform. The SDK must have been initialised first.
     */
    public static synchronized Platform getPlatform(String name) {
        if (appContext == null) {
            throw new IllegalStateException("ShareSDK.initSDK(context) has not been called");
        }
        // Platforms keep their account in PlatformDb's storage, so a new object per call sees the
        // same account.
        if (Wechat.NAME.equals(name)) {
            return new Wechat(appContext);
        } else if (QQ.NAME.equals(name)) {
            return new QQ(appContext);
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo(appContext);
        }
        return null;
    }

    static synchronized void recordShare(String platformName, HashMap<String, Object> content) {
        lastShares.put(platformName, new HashMap<String, Object>(content));
    }

    /**
     * Stand-in-only hook: the content (keys title, titleUrl, text, imageUrl, imagePath, url, site,
     * siteUrl) last shared to the named platform, or null when nothing was shared to it.
     */
    public static synchronized HashMap<String, Object> lastShared(String platformName) {
        HashMap<String, Object> content = lastShares.get(platformName);
        return content == null ? null : new HashMap<String, Object>(content);
    }
}
