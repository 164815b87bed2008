/*
 * Builds and caches the Retrofit client that implements ApiService. There are two lazily created
 * instances: the init instance uses HTTP as it stands, and the regular instance first replaces
 * HTTP with a non-empty stored value. Because HTTP is a mutable static, creating the regular
 * instance first also changes the address that a later getInitInstance call will use.
 */
package com.mg.common.services;

import com.mg.base.BaseApplication;
import com.mg.common.services.okhttp.MyGsonConverterFactory;
import com.mg.common.services.okhttp.OkHttpUtils;
import com.mg.common.services.okhttp.ToStringConverterFactory;
import com.torratix.commonutils.SharedPreUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ModelApiUtil {
    public static String HTTP = "http://api.example/";
    public static String SERVICE = "WereWolfService/";
    public static String SHARE_URL = "";

    private static ModelApiUtil mInitInstance;
    private static ModelApiUtil mInstance;
    private ApiService api;

    private ModelApiUtil(boolean isInit) {
        try {

            // A stored base address overrides the default, except for the init instance
            if (!isInit && !SharedPreUtils.getString(BaseApplication.getContext(), "http", "").equals("")) {
                HTTP = SharedPreUtils.getString(BaseApplication.getContext(), "http", "");
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HTTP + SERVICE)
                    .client(OkHttpUtils.getInstance(BaseApplication.getInstance().getApplicationContext()))
                    .addConverterFactory(new ToStringConverterFactory())
                    .addConverterFactory(MyGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            api = retrofit.create(ApiService.class);
        } catch (Exception e) {
            // A failed build leaves api null, but the instance is still cached, so getApi keeps
            // returning null for the rest of the process.
            e.printStackTrace();
        }
    }

    public static ModelApiUtil getInitInstance() {
        if (mInitInstance == null) {
            mInitInstance = new ModelApiUtil(true);
        }
        return mInitInstance;
    }

    public static ModelApiUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ModelApiUtil(false);
        }
        return mInstance;
    }

    public ApiService getApi() {
        return api;
    }
}
