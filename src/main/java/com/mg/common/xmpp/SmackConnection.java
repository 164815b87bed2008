/*
 * Wraps one XMPPTCPConnection. connect builds its configuration from the bean's "host[:port]"
 * texts, registers this object as connection listener plus a listener for service messages, turns
 * on automatic reconnection and logs in. The listener callbacks turn Smack's events into
 * broadcasts, and authenticated registers the connection in SmackService.hashMapConnection under
 * its service host, where the first one stored wins and a later duplicate closes itself. mQuiet is
 * the shared switch: once set, broadcasts stop and a further login closes the connection again.
 * disconnect stops reconnection and closes on a background thread.
 */
package com.mg.common.xmpp;

import android.content.Context;
import android.content.Intent;

import com.torratix.commonutils.logger.Logger;

import java.io.IOException;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.MessageWithBodiesFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

/**
 * One anonymous XMPP connection to the service named by an XmppConnectBean. Its state changes are
 * broadcast as "com.mg.werewolf.SmackConnection.state" with the ConnectionState ordinal under
 * "connect_state_key" (and, while reconnecting, the seconds left under "connect_state_second").
 * Messages that reach the connection outside a chat room (server notices such as the world
 * loudspeaker) go to RoomManager.processRoomMessage, the same handler the room messages use.
 */
public class SmackConnection implements ConnectionListener {

    /**
     * Receivers get the ordinal, so they depend on this order: CONNECTED 0, DISCONNECTED 1,
     * RECONNECTING 2; reordering changes the numbers sent.
     */
    public enum ConnectionState {
        CONNECTED, DISCONNECTED, RECONNECTING
    }

    public static final String ACTION_STATE = "com.mg.werewolf.SmackConnection.state";
    public static final String KEY_STATE = "connect_state_key";
    public static final String KEY_SECOND = "connect_state_second";

    /**
     * The standard XMPP client port, used when the service host names no port.
     */
    private static final int DEFAULT_PORT = 5222;

    private final Context mApplicationContext;
    private final XmppConnectBean mConnectBean;
    /**
     * Null until connect runs; each connect call replaces it.
     */
    private XMPPTCPConnection mConnection;
    /**
     * Set once this connection is being closed on purpose as a duplicate, so that closing it sends
     * no state broadcast and it never puts itself back into the map.
     */
    private volatile boolean mQuiet = false;

    public SmackConnection(Context context, XmppConnectBean connectBean) {
        mApplicationContext = context.getApplicationContext();
        mConnectBean = connectBean;
    }

    public XMPPTCPConnection getmConnection() {
        return mConnection;
    }

    /**
     * Opens the connection and logs in anonymously. It blocks on the network, so it must run off
     * the main thread; on failure the half-open connection is closed again and the error thrown.
     */
    public void connect() throws IOException, XMPPException, SmackException {
        String serviceHost = mConnectBean.getServiceHost();
        // hostOf is applied to the service name as well, so a port written there is dropped.
        XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                .setHost(hostOf(serviceHost))
                .setPort(portOf(serviceHost))
                .setServiceName(hostOf(mConnectBean.getServiceName()))
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .build();
        mConnection = new XMPPTCPConnection(config);
        mConnection.addConnectionListener(this);
        // The filter passes only normal, chat and headline messages that carry a body, so
        // groupchat messages never reach this listener.
        mConnection.addAsyncStanzaListener(new StanzaListener() {
            @Override
            public void processPacket(Stanza packet) {
                // The cast holds because the filter lets only Message stanzas through.
                Message message = (Message) packet;
                String hostName = hostOf(mConnectBean.getServiceHost());
                // Only messages from the service itself (its host, with or without a resource) count.
                String from = message.getFrom();
                // Case-insensitive: with host "svc", a sender of "svc" or "SVC/abc" is accepted,
                // while "u@svc" is not.
                if (from != null && (from.equalsIgnoreCase(hostName)
                        || from.regionMatches(true, 0, hostName + "/", 0, hostName.length() + 1))) {
                    RoomManager.processRoomMessage(message.getBody());
                }
            }
        }, new AndFilter(MessageTypeFilter.NORMAL_OR_CHAT_OR_HEADLINE, MessageWithBodiesFilter.INSTANCE));
        // Smack's ReconnectionManager then retries after an unexpected close, and its countdown
        // reaches reconnectingIn.
        ReconnectionManager.getInstanceFor(mConnection).enableAutomaticReconnection();
        try {
            mConnection.connect();
            // No user name is configured, so login() signs in anonymously.
            mConnection.login();
        } catch (IOException | XMPPException | SmackException e) {
            // closeQuietly sets mQuiet first, so this cleanup sends no DISCONNECTED broadcast
            // before the error is rethrown.
            closeQuietly();
            throw e;
        }
    }

    /**
     * Closes the connection and stops automatic reconnection. The network part runs on its own
     * thread, so this may be called from the main thread; listeners get DISCONNECTED.
     */
    public void disconnect() {
        // Copied into a final local so the background thread closes this exact connection even if
        // a later connect replaces mConnection.
        final XMPPTCPConnection connection = mConnection;
        if (connection == null) {
            return;
        }
        ReconnectionManager.getInstanceFor(connection).disableAutomaticReconnection();
        // Smack's disconnect blocks while the stream is closed, hence the separate thread; this
        // method returns before the connection has closed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                connection.disconnect();
            }
        }, "SmackConnection-disconnect").start();
    }

    /**
     * Closes this connection without any state broadcast.
     */
    private void closeQuietly() {
        // Set before disconnect starts, so the connectionClosed callback on the other thread
        // already sees it.
        mQuiet = true;
        disconnect();
    }

    /**
     * Host part of a "host[:port]" text.
     */
    static String hostOf(String address) {
        if (address == null) {
            return "";
        }
        // Only the first colon counts: "svc:5223" gives "svc", and "svc" is returned as it is.
        int colon = address.indexOf(':');
        return colon >= 0 ? address.substring(0, colon) : address;
    }

    /**
     * Port part of a "host[:port]" text, 5222 when none is given.
     */
    static int portOf(String address) {
        if (address != null) {
            int colon = address.indexOf(':');
            if (colon >= 0) {
                try {
                    // Example: "svc: 5223" gives 5223 after trim; "svc:abc" is logged and falls
                    // back to 5222.
                    return Integer.parseInt(address.substring(colon + 1).trim());
                } catch (NumberFormatException e) {
                    Logger.d("bad xmpp port in " + address);
                }
            }
        }
        return DEFAULT_PORT;
    }

    private void sendState(ConnectionState state, int seconds) {
        // Once mQuiet is set, every state is suppressed, including the DISCONNECTED of the
        // duplicate's own close.
        if (mQuiet) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_STATE);
        intent.putExtra(KEY_STATE, state.ordinal());
        // The seconds extra is added only for RECONNECTING, so for other states it is absent from
        // the intent.
        if (state == ConnectionState.RECONNECTING) {
            intent.putExtra(KEY_SECOND, seconds);
        }
        mApplicationContext.sendBroadcast(intent);
    }

    @Override
    public void connected(XMPPConnection connection) {
        Logger.d("SmackConnection connected " + mConnectBean.getServiceHost());
    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {
        Logger.d("SmackConnection authenticated " + connection.getUser());
        // A quiet connection that is authenticated again is closed at once rather than registered.
        if (mQuiet) {
            closeQuietly();
            return;
        }
        // The first connection logged in for a host is the one kept; a later one for the same
        // host (e.g. an old connection that reconnected after being replaced) closes itself.
        SmackConnection current = SmackService.hashMapConnection.putIfAbsent(mConnectBean.getServiceHost(), this);
        if (current != null && current != this) {
            closeQuietly();
            return;
        }
        sendState(ConnectionState.CONNECTED, 0);
    }

    @Override
    public void connectionClosed() {
        Logger.d("SmackConnection connectionClosed " + mConnectBean.getServiceHost());
        // A normal close and a close on error both go out as DISCONNECTED; only the log tells them
        // apart.
        sendState(ConnectionState.DISCONNECTED, 0);
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        Logger.d("SmackConnection connectionClosedOnError " + e);
        sendState(ConnectionState.DISCONNECTED, 0);
    }

    @Override
    public void reconnectionSuccessful() {
        Logger.d("SmackConnection reconnectionSuccessful " + mConnectBean.getServiceHost());
    }

    @Override
    public void reconnectingIn(int seconds) {
        // Smack calls this during its countdown before a reconnection attempt, and the seconds
        // left go out under KEY_SECOND.
        sendState(ConnectionState.RECONNECTING, seconds);
    }

    @Override
    public void reconnectionFailed(Exception e) {
        // A failed attempt sends no broadcast, so the last state sent stays in effect until the
        // next event.
        Logger.d("SmackConnection reconnectionFailed " + e);
    }
}
