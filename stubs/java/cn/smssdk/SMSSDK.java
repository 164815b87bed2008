/*
 * Stand-in for the SMS verification SDK's cn.smssdk.SMSSDK (an SDK that no package registry
 * serves). getVerificationCode makes a random 4-digit code for the number and keeps it (no SMS
 * leaves the device; the code is logged under the tag "SMSSDK" and can be read back through the
 * stand-in-only hook lastCode(phone)). submitVerificationCode checks the typed code against the
 * one kept for that country and number; a code is good for ten minutes and for one successful
 * check. Every request is answered to all registered handlers on the main thread through
 * afterEvent(event, result, data): on success result is RESULT_COMPLETE and data a HashMap with
 * "country" and "phone"; on error result is RESULT_ERROR and data a Throwable whose message is
 * JSON {"status":..,"detail":..,"description":..}.
 */
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

    private static final int STATUS_NOT_INITIALISED = 400;
    private static final int STATUS_BAD_PHONE = 603;
    private static final int STATUS_NO_CODE = 466;
    private static final int STATUS_WRONG_CODE = 468;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
    private static final Map<String, SentCode> sentCodes = new HashMap<String, SentCode>();
    private static final Map<String, String> lastCodeByPhone = new HashMap<String, String>();
    private static String appKey;

    private static class SentCode {
        final String code;
        final long sentAt;

        SentCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /**
     * Only the app key is kept in this stub; context, appSecret and warnOnReadContact are ignored,
     * and the key is never checked with a server, unlike the real SDK, which uses key and secret
     * to sign in to its service.
     */
    public static synchronized void initSDK(Context context, String appkey, String appSecret, boolean warnOnReadContact) {
        appKey = appkey;
    }

    public static void registerEventHandler(EventHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregisterAllEventHandler() {
        handlers.clear();
    }

    /** Sends (makes and keeps) a new code for the number. */
    public static void getVerificationCode(String country, String phone) {
        final int event = EVENT_GET_VERIFICATION_CODE;
        Throwable error = checkRequest(country, phone);
        if (error != null) {
            dispatch(event, RESULT_ERROR, error);
            return;
        }
        String code = String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
        synchronized (SMSSDK.class) {
            sentCodes.put(key(country, phone), new SentCode(code, System.currentTimeMillis()));
            lastCodeByPhone.put(phone, code);
        }
        Log.i(TAG, "verification code for " + country + " " + phone + ": " + code);
        dispatch(event, RESULT_COMPLETE, numberData(country, phone));
    }

    /** Checks the typed code against the one sent to the number. */
    public static void submitVerificationCode(String country, String phone, String code) {
        final int event = EVENT_SUBMIT_VERIFICATION_CODE;
        Throwable error = checkRequest(country, phone);
        if (error != null) {
            dispatch(event, RESULT_ERROR, error);
            return;
        }
        synchronized (SMSSDK.class) {
            SentCode sent = sentCodes.get(key(country, phone));
            if (sent == null || System.currentTimeMillis() - sent.sentAt > CODE_LIFETIME_MS) {
                error = error(STATUS_NO_CODE, "no valid verification code was sent to this number", "请先获取验证码");
            } else if (code == null || !sent.code.equals(code.trim())) {
                error = error(STATUS_WRONG_CODE, "the verification code does not match", "验证码错误");
            } else {
                sentCodes.remove(key(country, phone));
            }
        }
        if (error != null) {
            dispatch(event, RESULT_ERROR, error);
        } else {
            dispatch(event, RESULT_COMPLETE, numberData(country, phone));
        }
    }

    /**
     * Stand-in-only hook: the last code sent to the number (in any country), or null when none
     * was sent.
     */
    public static synchronized String lastCode(String phone) {
        return lastCodeByPhone.get(phone);
    }

    private static Throwable checkRequest(String country, String phone) {
        synchronized (SMSSDK.class) {
            if (TextUtils.isEmpty(appKey)) {
                return error(STATUS_NOT_INITIALISED, "SMSSDK.initSDK has not been called", "短信服务未初始化");
            }
        }
        if (TextUtils.isEmpty(country) || TextUtils.isEmpty(phone) || !phone.matches("\\d{5,20}")) {
            return error(STATUS_BAD_PHONE, "invalid phone number: " + phone, "手机号码格式错误");
        }
        return null;
    }

    private static String key(String country, String phone) {
        String c = country.startsWith("+") ? country.substring(1) : country;
        return c + " " + phone;
    }

    private static HashMap<String, Object> numberData(String country, String phone) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("country", country);
        data.put("phone", phone);
        return data;
    }

    private static Throwable error(int status, String detail, String description) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("detail", detail);
            json.put("description", description);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Throwable(json.toString());
    }

    private static void dispatch(final int event, final int result, final Object data) {
        // This stub runs every afterEvent on the main thread; the real SDK calls afterEvent on a
        // background thread, so its handlers post to the UI thread themselves.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : handlers) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
