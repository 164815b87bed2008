/*
 * Stand-in for the Baidu push SDK's com.baidu.android.pushservice.PushSettings (an SDK that no
 * package registry serves). In debug mode the stand-in push service logs what it does under the
 * tag "BaiduPush".
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {

    private static volatile boolean debugMode;

    public static void enableDebugMode(Context context, boolean debug) {
        debugMode = debug;
    }

    static boolean isDebugMode() {
        return debugMode;
    }
}
