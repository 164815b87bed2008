/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (an SDK that no package registry
 * serves): one sign-in/share platform. Sign-in is local (see PlatformDb); showUser() signs in when
 * there is no valid token and answers with the stored user; share() records the content with
 * ShareSDK. Results go to the PlatformActionListener, posted to the main looper as the real SDK
 * delivers them asynchronously.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class Platform {

    static final int ACTION_AUTHORIZING = 1;
    static final int ACTION_USER_INFOR = 8;
    static final int ACTION_SHARE = 9;

    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(Context context, String name) {
        this.db = new PlatformDb(context, name);
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * true turns single sign-on through the platform's client app off. This stand-in has no
     * client app to hand over to, so sign-in is always its own local flow either way.
     */
    public void SSOSetting(boolean disable) {
        this.ssoDisabled = disable;
    }

    /** Drops the authorisation (the token); the next showUser/share signs in again. */
    public void removeAccount(boolean removeCookie) {
        // removeCookie is ignored in this stub, which has no web sign-in whose cookies could be
        // cleared. In the SDK, true also clears those cookies.
        db.removeAccount();
    }

    /**
     * Signs in if needed and reports the user's data: account null means the signed-in user
     * itself; any other account is unknown to a local sign-in and reported as an error.
     */
    public void showUser(final String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!db.isValid()) {
                    db.authorize();
                }
                if (account != null && !account.equals(db.getUserId()) && !account.equals(db.getUserName())) {
                    if (listener != null) {
                        listener.onError(Platform.this, ACTION_USER_INFOR, new Throwable("unknown user: " + account));
                    }
                    return;
                }
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, db.userInfo());
                }
            }
        });
    }

    /**
     * Shares the content: signs in if needed, then records it with ShareSDK (see
     * ShareSDK.lastShared). Content without any text, title, link or picture is an error.
     */
    public void share(ShareParams params) {
        final HashMap<String, Object> content = params.toMap();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isBlank(content.get("text")) && isBlank(content.get("title")) && isBlank(content.get("url"))
                        && isBlank(content.get("imageUrl")) && isBlank(content.get("imagePath"))) {
                    if (listener != null) {
                        listener.onError(Platform.this, ACTION_SHARE, new Throwable("nothing to share"));
                    }
                    return;
                }
                if (!db.isValid()) {
                    db.authorize();
                }
                ShareSDK.recordShare(getName(), content);
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>(content));
                }
            }
        });
    }

    private static boolean isBlank(Object value) {
        return value == null || TextUtils.isEmpty(value.toString());
    }

    /** The content of one share, kept as the SDK keeps it: a map of named fields. */
    public static class ShareParams {

        private final HashMap<String, Object> params;

        public ShareParams(HashMap<String, Object> params) {
            this.params = new HashMap<String, Object>(params);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        HashMap<String, Object> toMap() {
            return new HashMap<String, Object>(params);
        }
    }
}
