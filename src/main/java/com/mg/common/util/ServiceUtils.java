/*
 * Starts SmackService with the host and name passed as Intent extras, plus a boolean serviceFlag.
 * The three-argument form is the four-argument form with the flag fixed to false.
 */
package com.mg.common.util;

import android.content.Context;
import android.content.Intent;

import com.mg.common.xmpp.SmackService;

public class ServiceUtils {
    public static void startSmackService(Context context, String serviceHost, String serviceName){
        Intent serviceIntent = new Intent(context,SmackService.class);
        serviceIntent.putExtra("serviceHost",serviceHost);
        serviceIntent.putExtra("serviceName",serviceName);
        serviceIntent.putExtra("serviceFlag", false);
        // startService creates the service only if it is not already running. Otherwise the Intent
        // is delivered to the running instance's onStartCommand.
        context.startService(serviceIntent);
    }

    public static void startSmackService(Context context,boolean flag,String serviceHost, String serviceName){
        Intent serviceIntent = new Intent(context,SmackService.class);
        serviceIntent.putExtra("serviceHost",serviceHost);
        serviceIntent.putExtra("serviceName",serviceName);
        serviceIntent.putExtra("serviceFlag", flag);
        context.startService(serviceIntent);
    }
}
