/*
 * Keeps one process-wide registry of live activities in a Stack, ordered by when each was first
 * added. Every read and change of the stack happens under the instance lock. The two finishing
 * methods copy the matching entries and change the stack under the lock, then call finish only
 * after releasing it. The loop that calls finish therefore walks a private list that
 * removeActivity calls during teardown cannot change.
 */
package com.torratix.commonutils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用内 Activity 栈管理：BaseActivity 创建时 addActivity，销毁时 removeActivity
 */
public class ActivityManager {

    /**
     * Created lazily by getAppManager under the class lock and never reset.
     */
    private static ActivityManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    /**
     * 单例
     */
    public static synchronized ActivityManager getAppManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈顶
     */
    public synchronized void addActivity(Activity activity) {
        // An activity already present is not added again and keeps its old place, e.g. with A then
        // B stored, adding A again leaves B as current.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 从栈中移除 Activity（不 finish，用于 Activity 自身销毁时）
     */
    public synchronized void removeActivity(Activity activity) {
        if (activity != null) {
            // Removing an activity that is not stored does nothing.
            activityStack.remove(activity);
        }
    }

    /**
     * 结束并移除指定类名（Class.getName()）的所有 Activity
     */
    public void removeActivity(String className) {
        List<Activity> toFinish = new ArrayList<>();
        synchronized (this) {
            for (Activity activity : activityStack) {
                // Compares the full class name exactly, so a simple name matches nothing and
                // subclasses are not matched.
                if (activity.getClass().getName().equals(className)) {
                    toFinish.add(activity);
                }
            }
            activityStack.removeAll(toFinish);
        }
        for (Activity activity : toFinish) {
            // Activities already finishing are not finished again, but they are still dropped from
            // the stack.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 当前 Activity（栈顶），栈为空时返回 null
     */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束栈中所有 Activity 并清空栈；此后才创建的 Activity 不受影响
     */
    public void finishAllActivity() {
        List<Activity> toFinish;
        synchronized (this) {
            toFinish = new ArrayList<>(activityStack);
            activityStack.clear();
        }
        for (Activity activity : toFinish) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有 Activity 并退出应用进程
     */
    public void finishAllActivityAndExit() {
        finishAllActivity();
        // finish only requests closing, so the process is killed without waiting for the
        // activities' teardown.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
