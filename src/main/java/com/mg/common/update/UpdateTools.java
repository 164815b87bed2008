/*
 * Downloads a file over HTTP on a background thread into Constant.SDPATH and reports progress
 * through a Handler to the dialog. At 100 percent it dismisses the dialog and opens the package
 * installer. All progress state lives in static fields that every call shares, and downloadFile
 * resets them before it starts.
 */
package com.mg.common.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.mg.werewolfandroid.config.Constant;
import com.torratix.commonutils.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载更新安装包并启动安装
 */
public class UpdateTools {

    /**
     * Holds the byte count of each read and is added to hasRead, which keeps the percentage
     * division in floating point.
     */
    private static double len = 0;
    /**
     * The last percentage computed on the worker thread, which the handler reads on its own thread
     * for the label text.
     */
    private static int index = 0;
    // 总大小
    private static double size;
    // 已经读取
    private static double hasRead = 0;

    private static byte[] buffer = new byte[1024 * 4];

    private static Handler handler;

    /**
     * 下载
     *
     * @param context
     */
    public static void downloadFile(final Context context, final UpdateInfoDialogFragment updateInfoDialogFragment, final ProgressBar progressBar, final String urlStr
            , final String filename) {

        index = 0;
        hasRead = 0;
        buffer = new byte[1024 * 4];
        len = 0;
        size = 0;

        // The directory is created only when the file is absent. An existing file is overwritten
        // by the FileOutputStream below.
        File file = new File(Constant.SDPATH, filename);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        // Handler(Callback) binds to the calling thread's Looper, so this must be called from a
        // thread that has one, such as the main thread. message.what carries the percentage, or -1
        // for failure.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what < 0) {//下载失败，可再点下载
                    updateInfoDialogFragment.isdownloading = false;
                    updateInfoDialogFragment.tvDownloading.setText("下载失败，请重试");
                    return false;
                }
                progressBar.setProgress(message.what);
                updateInfoDialogFragment.tvDownloading.setText("正在下载（" + index + "%）");

                Logger.d("index " + index);

                // Progress can arrive at 100 more than once, because consecutive reads round to
                // the same index.
                if (message.what == 100) {//安装
                    progressBar.setVisibility(View.GONE);
                    updateInfoDialogFragment.dismiss();

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(Constant.SDPATH + filename)), "application/vnd.android.package-archive");
                    ((Activity) context).startActivity(intent);

                }
                return false;
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(urlStr);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                    // getContentLength returns -1 when the server sends no length. In that case no
                    // progress messages go out during the loop.
                    size = conn.getContentLength();

                    // 获取输入流
                    InputStream is = conn.getInputStream();
                    // 输出流
                    OutputStream out = new FileOutputStream(Constant.SDPATH + filename);


                    while ((len = is.read(buffer)) != -1) {

                        out.write(buffer, 0, (int) len);
                        hasRead += len;

                        if (size > 0) {
                            // Example: 2,048,000 bytes read of 4,096,000 gives 0.5 * 100 = 50,
                            // which is truncated to an int.
                            index = (int) (hasRead / size * 100);
                            handler.sendEmptyMessage(index);
                        }
                    }
                    is.close();
                    out.close();
                    // When the length is unknown, progress jumps straight from 0 to 100 once the
                    // stream ends.
                    if (size <= 0) {
                        index = 100;
                        handler.sendEmptyMessage(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including an HTTP error thrown by getInputStream, sends -1 so
                    // the dialog clears isdownloading and shows the retry text.
                    handler.sendEmptyMessage(-1);
                }
            }

        }).start();
    }
}
