/*
 * Forwards each LogTool level call straight to the matching android.util.Log method, with tag and
 * text unchanged. Settings creates one when no other output target has been set.
 */
package com.torratix.commonutils.logger;

import android.util.Log;

/**
 * LogTool writing to android.util.Log.
 */
class AndroidLogTool implements LogTool {

    @Override
    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void wtf(String tag, String msg) {
        Log.wtf(tag, msg);
    }
}
