/*
 * Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ platform (an SDK that no package registry serves).
 * Sign-in and sharing are the local ones of the stand-in Platform.
 */
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ(Context context) {
        super(context, NAME);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
