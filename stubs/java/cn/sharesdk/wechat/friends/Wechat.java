/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat platform (an SDK that no package registry serves).
 * Sign-in and sharing are the local ones of the stand-in Platform.
 */
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context, NAME);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
