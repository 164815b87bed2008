/*
 * Holds one lazily built OkHttpClient for the whole process; the first call fixes its timeouts and
 * its response cache directory under the app's cache dir.
 */
package com.mg.common.services.okhttp;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * 全局唯一的 OkHttpClient: OKConfig 的连接/读/写超时, 缓存放在应用缓存目录下的 OKConfig.RESPONSE_CACHE.
 */
public class OkHttpUtils {

    private static OkHttpClient mOkHttpClient;

    /**
     * synchronized so two first calls on different threads cannot build two clients. The Context
     * is used only on the first call, and later calls get the same client whatever Context they
     * pass.
     */
    public static synchronized OkHttpClient getInstance(Context context) {
        if (mOkHttpClient == null) {
            File cacheDir = new File(context.getCacheDir(), OKConfig.RESPONSE_CACHE);
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(OKConfig.HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(OKConfig.HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(OKConfig.HTTP_WRIGHT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .cache(new Cache(cacheDir, OKConfig.RESPONSE_CACHE_SIZE))
                    .build();
        }
        return mOkHttpClient;
    }
}
