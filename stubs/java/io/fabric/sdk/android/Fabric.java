/*
 * Stand-in for Fabric's io.fabric.sdk.android.Fabric (an SDK that no package registry serves):
 * with(context, kits...) starts each kit for the application.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private final Context context;
    private final Kit[] kits;

    private Fabric(Context context, Kit[] kits) {
        this.context = context;
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Fabric fabric = new Fabric(app, kits);
        for (Kit kit : fabric.kits) {
            kit.onInit(fabric.context);
        }
        return fabric;
    }
}
