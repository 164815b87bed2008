/*
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.ShareContentCustomizeCallback (an SDK that no
 * package registry serves): lets the caller rewrite the content for one platform just before it
 * is shared.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
