/*
 * Reads this app's version code, version name and package name, and the application meta-data of
 * any package, through PackageManager. A NameNotFoundException is printed and replaced by a
 * default (0, "" or an internal null) instead of being thrown.
 */
package com.torratix.commonutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 应用包信息
 */
public class PackageUtils {

    /**
     * 当前应用的 versionCode，读取失败返回 0
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 当前应用的 versionName，读取失败返回 ""
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 当前应用的包名
     */
    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 读取指定包 application 节点下的 meta-data 值
     *
     * @return meta-data 的值（按字符串），不存在或读取失败时返回 ""
     */
    public static String getMetaDataApplication(Context context, String packageName, String key) {
        try {
            // GET_META_DATA is needed; without it metaData stays null.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null && metaData.get(key) != null) {
                // Values of any type become strings, and the manifest stores numeric values as
                // numbers, e.g. a value written 007 reads back as 7.
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for the basic fields only, which include versionCode and versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
