/*
 * Deletes every file in the app's shared_prefs directory, first clearing through the
 * SharedPreferences API each one named with .xml, so the cached in-memory copy is emptied as well.
 * Afterwards the SharedPreUtils.SP_NAME preferences are cleared once more through the API.
 */
package com.torratix.commonutils;

import android.content.Context;

import java.io.File;

/**
 * 本应用数据清理
 */
public class DataCleanManager {

    /**
     * 清除本应用所有的 SharedPreference（/data/data/包名/shared_prefs 下的全部文件）
     */
    public static void cleanSharedPreference(Context context) {
        File prefsDir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        // listFiles returns null when the directory does not exist, as before any preference has
        // been written, and then the loop is skipped.
        File[] files = prefsDir.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (name.endsWith(".xml")) {
                    // 先清空内存中的内容，再删除文件，避免已加载的 SharedPreferences 再次写回旧值
                    String prefsName = name.substring(0, name.length() - ".xml".length());
                    context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().clear().commit();
                }
                // Files not ending in .xml are deleted without the clear step.
                file.delete();
            }
        }
        // 本应用自己的配置文件也在这里清空（即使它尚未写到磁盘上）
        context.getSharedPreferences(SharedPreUtils.SP_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
