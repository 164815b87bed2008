/*
 * Stand-in for Fabric's io.fabric.sdk.android.Kit (an SDK that no package registry serves): a
 * component that Fabric.with starts.
 */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    /** Starts the kit for the application. */
    protected abstract void onInit(Context context);
}
