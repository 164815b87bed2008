/*
 * Keeps XMPP connections open from a sticky Android service and opens them on one background
 * HandlerThread. onStartCommand reads the host, name and force flag from the intent and falls back
 * to the stored main host. It then posts a request that connectService runs on that thread: a live
 * connection is kept, and otherwise the old one is disconnected and replaced. The static
 * hashMapConnection is shared across the process and keyed by host text. onDestroy disconnects and
 * removes every entry, then stops the thread.
 */
package com.mg.common.xmpp;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.torratix.commonutils.SharedPreUtils;
import com.torratix.commonutils.logger.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the XMPP connections of the app. Each start names a service by the extras
 * "serviceHost" and "serviceName" (see ServiceUtils) and connects it on a background thread
 * unless a live connection for that host already exists; "serviceFlag" true forces a fresh
 * connection. A start without a host (MainActivity) uses the stored main service, "openfireurl".
 * Logged-in connections are listed in hashMapConnection under their serviceHost text.
 */
public class SmackService extends Service {

    /**
     * Static, so all code in the process sees the same map. It is concurrent because
     * connectService writes to it on the service thread while onDestroy walks it on the main
     * thread.
     */
    public static final ConcurrentHashMap<String, SmackConnection> hashMapConnection = new ConcurrentHashMap<>();

    /**
     * The single thread handles connect requests one after another, in the order mHandler posts
     * them to its looper.
     */
    private HandlerThread mThread;
    private Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // The thread is started before getLooper because its looper exists only once the thread
        // runs.
        mThread = new HandlerThread("SmackService");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // These defaults cover a null intent, which is how the system restarts a START_STICKY
        // service; that case falls through to the stored main host.
        String serviceHost = null;
        String serviceName = null;
        boolean serviceFlag = false;
        if (intent != null) {
            serviceHost = intent.getStringExtra("serviceHost");
            serviceName = intent.getStringExtra("serviceName");
            serviceFlag = intent.getBooleanExtra("serviceFlag", false);
        }
        // With no host, both fields come from "openfireurl", so a serviceName sent without a host
        // is replaced too.
        if (serviceHost == null || serviceHost.equals("")) {
            serviceHost = SharedPreUtils.getString(getApplicationContext(), "openfireurl", "");
            serviceName = serviceHost;
        }
        // A host with no name uses the host as the name, e.g. "a.b:5222" for both.
        if (serviceName == null || serviceName.equals("")) {
            serviceName = serviceHost;
        }
        // If no host is stored either, no request is posted and the service just stays alive.
        if (!serviceHost.equals("")) {
            final XmppConnectBean bean = new XmppConnectBean(serviceHost, serviceName);
            // These are copied to finals so the anonymous Runnable can capture them.
            final boolean force = serviceFlag;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    connectService(bean, force);
                }
            });
        }
        // START_STICKY has the system recreate the service after its process is killed and call
        // this with a null intent.
        return START_STICKY;
    }

    /**
     * Runs on the service thread, one request at a time, so two starts for the same host never
     * open two connections.
     */
    private void connectService(XmppConnectBean bean, boolean force) {
        String key = bean.getServiceHost();
        SmackConnection existing = hashMapConnection.get(key);
        if (existing != null) {
            // Without force, a connection counts as live only if its mConnection exists and
            // reports connected; anything else is torn down and rebuilt.
            if (!force && existing.getmConnection() != null && existing.getmConnection().isConnected()) {
                return;
            }
            // The two-argument remove drops the entry only while it still maps to this object. It
            // runs before disconnect so lookups never find a closing connection.
            hashMapConnection.remove(key, existing);
            existing.disconnect();
        }
        SmackConnection connection = new SmackConnection(getApplicationContext(), bean);
        try {
            // A successful login adds the connection to hashMapConnection.
            connection.connect();
        } catch (Exception e) {
            // A failure is only logged. No map entry is left behind, so the next start for this
            // host tries again.
            Logger.d("SmackService connect failed " + key + " " + e);
        }
    }

    @Override
    public void onDestroy() {
        // The entry-set iterator of a ConcurrentHashMap supports remove, so each connection is
        // closed and then dropped while walking the map.
        Iterator<Map.Entry<String, SmackConnection>> it = hashMapConnection.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, SmackConnection> entry = it.next();
            entry.getValue().disconnect();
            it.remove();
        }
        if (mThread != null) {
            // quit discards connect requests still waiting in the queue.
            mThread.quit();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so clients reach the service only through startService.
        return null;
    }
}
