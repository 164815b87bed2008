/*
 * Stand-in for the crash reporter com.crashlytics.android.Crashlytics (an SDK that no package
 * registry serves). Started by Fabric.with, it records every uncaught exception as a report file
 * (time, thread, stack trace) in the app's files/crashlytics directory and then hands the
 * exception on to the handler that was there before; no report leaves the device.
 */
package com.crashlytics.android;

import android.content.Context;

import io.fabric.sdk.android.Kit;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

public class Crashlytics extends Kit {

    private static volatile File reportDir;
    private static boolean handlerInstalled;

    @Override
    protected void onInit(Context context) {
        reportDir = new File(context.getFilesDir(), "crashlytics");
        synchronized (Crashlytics.class) {
            // Installed once per process; later starts only move the report directory.
            if (!handlerInstalled) {
                final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable throwable) {
                        record(thread, throwable);
                        if (previous != null) {
                            previous.uncaughtException(thread, throwable);
                        }
                    }
                });
                handlerInstalled = true;
            }
        }
    }

    private static void record(Thread thread, Throwable throwable) {
        File dir = reportDir;
        if (dir == null) {
            return;
        }
        PrintWriter out = null;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return;
            }
            long now = System.currentTimeMillis();
            out = new PrintWriter(new FileWriter(new File(dir, "crash-" + now + ".txt")));
            out.println(new Date(now) + " thread " + thread.getName());
            throwable.printStackTrace(out);
        } catch (Throwable ignored) {
            // A failing report must not hide the crash itself, which is passed on regardless.
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }
}
