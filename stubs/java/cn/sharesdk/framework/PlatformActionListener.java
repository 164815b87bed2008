/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.PlatformActionListener (an SDK that no package
 * registry serves): the callback a platform reports a sign-in, user-info or share result to.
 * Callbacks arrive on the main thread.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
