/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (an SDK that no package registry
 * serves): the platform's stored account. The stand-in signs in locally, so the account is its
 * own: the first sign-in on a device creates a user (a random 32-hex open id and a name made from
 * the platform name and the end of that id) and keeps it in SharedPreferences; each authorisation
 * issues a fresh random token that removeAccount() clears. The user itself stays, as an account on
 * a real platform would.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;

public class PlatformDb {

    private static final long TOKEN_LIFETIME_MS = 90L * 24 * 60 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String platformName;
    private final SharedPreferences prefs;

    PlatformDb(Context context, String platformName) {
        this.platformName = platformName;
        this.prefs = context.getSharedPreferences("cn.sharesdk.db." + platformName, Context.MODE_PRIVATE);
    }

    /** The platform's name (the SDK's own spelling of the method name). */
    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return prefs.getString("userId", null);
    }

    public String getUserName() {
        return prefs.getString("userName", null);
    }

    public String getUserIcon() {
        return prefs.getString("userIcon", "");
    }

    /** "m", "f", or null when the user has not told the platform. */
    public String getUserGender() {
        return prefs.getString("userGender", null);
    }

    public String getToken() {
        return prefs.getString("token", null);
    }

    boolean isValid() {
        return getToken() != null && prefs.getLong("expiresTime", 0) > System.currentTimeMillis();
    }

    /** Signs in: creates the local user on first use and issues a new token. */
    synchronized void authorize() {
        SharedPreferences.Editor editor = prefs.edit();
        String userId = getUserId();
        if (userId == null) {
            userId = randomHex(16);
            editor.putString("userId", userId);
            editor.putString("userName", platformName + "用户" + userId.substring(userId.length() - 4));
            editor.putString("userIcon", "");
        }
        editor.putString("token", randomHex(16));
        editor.putLong("expiresTime", System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        editor.commit();
    }

    /** Signs out: the token goes, the user stays. */
    synchronized void removeAccount() {
        prefs.edit().remove("token").remove("expiresTime").commit();
    }

    /** The user's data as the platform's user-info answer carries it. */
    HashMap<String, Object> userInfo() {
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", getUserId());
        res.put("nickname", getUserName());
        res.put("icon", getUserIcon());
        res.put("gender", getUserGender());
        return res;
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.US, "%02X", x & 0xff));
        }
        return sb.toString();
    }
}
