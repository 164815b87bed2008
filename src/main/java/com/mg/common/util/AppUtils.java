/*
 * Tells whether the app has a live screen by asking ActivityManager, where BaseActivity records
 * each activity between onCreate and onDestroy.
 */
package com.mg.common.util;

import android.content.Context;

import com.torratix.commonutils.ActivityManager;

/**
 * 应用运行状态
 */
public class AppUtils {

    /**
     * 应用是否正在运行：进程中有尚未销毁的 Activity（由 ActivityManager 记录）。
     * 进程只是被广播之类拉起、还没有界面时返回 false
     */
    public static boolean isRunning(Context context) {
        return ActivityManager.getAppManager().currentActivity() != null;
    }
}
