/*
 * Base class that gives subclasses the application Context and string codes for success and
 * failure.
 */
package com.mg.werewolfandroid.module.base;

import android.content.Context;

import com.mg.base.BaseApplication;

public class BaseInteractor {

    public Context context;
    public static final String SUCCESS = "1",FAILED = "2";
    public BaseInteractor(){
        context = BaseApplication.getInstance().getApplicationContext();
    }
}
