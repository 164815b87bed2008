/*
 * Shows toasts from any thread. show drops empty text, then either shows the toast at once on the
 * main thread or posts the same work to a Handler bound to the main looper.
 */
package com.mg.common.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mg.base.BaseApplication;

/**
 * Toast 提示，使用 Application Context，可在任意线程调用（非主线程时转到主线程显示）
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so it works even when first touched from a
     * background thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 短时间提示；消息为 null 或空时不提示
     */
    public static void showShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间提示；消息为 null 或空时不提示
     */
    public static void showLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    /**
     * 网络请求出错提示：“网络异常”加上错误信息
     */
    public static void showNetMessage(String message) {
        // A null or empty message still shows the bare 网络异常 text, unlike the other two methods.
        show(message == null || message.length() == 0 ? "网络异常" : "网络异常: " + message, Toast.LENGTH_SHORT);
    }

    private static void show(final String message, final int duration) {
        if (message == null || message.length() == 0) {
            return;
        }
        // Comparing loopers shows the toast directly only on the main thread; every other thread
        // posts, including other Looper threads.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getContext(), message, duration).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getContext(), message, duration).show();
                }
            });
        }
    }
}
