/*
 * Stand-in for the game server's part in XMPP: it logs in to its own account
 * (gameserver@server.<domain>, which prosody.sh makes and the server's config names as admin),
 * joins a game room ("<roomname>@conference.<domain>", as RoomManager names it) under the
 * nickname "server" and posts the room events as message bodies; a notice for every player
 * online (the loudspeaker) goes out as an announcement, which the server sends on to each of
 * them from its own address. Sending runs on one background thread in order,
 * so the HTTP answers never wait for XMPP, except InRoomService, which waits until the stand-in
 * has opened (and so owns) the room.
 */
package com.mg.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.DefaultParticipantStatusListener;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.xdata.Form;
import org.jivesoftware.smackx.xdata.packet.DataForm;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class RoomChat {
    static final String NICKNAME = "server";

    final String domain;
    private final GameServer server;
    private final XMPPTCPConnection connection;
    private final Map<String, MultiUserChat> rooms = new ConcurrentHashMap<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    RoomChat(String host, int port, String domain, GameServer server) throws IOException {
        this.domain = domain;
        this.server = server;
        connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setHost(host)
                .setPort(port)
                .setServiceName("server." + domain)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setConnectTimeout(10000)
                .build());
        try {
            connection.connect();
            connection.login("gameserver", "gameserver");
        } catch (Exception e) {
            throw new IOException("XMPP login to " + host + ":" + port + " failed", e);
        }
    }

    /**
     * Joins a room now unless joined already (false on failure or after 10 s). The first to join
     * a room creates and owns it, so the stand-in opens a room before letting any player in:
     * only then can it kick players from the room's chat.
     */
    boolean open(String roomname) {
        try {
            return sender.submit(() -> join(roomname) != null).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            System.err.println("open " + roomname + ": " + e);
            return false;
        }
    }

    /** Queues one message body for a room, joining the room first if needed. */
    void post(final String roomname, final String body) {
        sender.submit(() -> send(roomname, body));
    }

    /** Queues one message body for every player online on the domain, in a room or not. */
    void announce(final String body) {
        sender.submit(() -> {
            try {
                connection.sendStanza(new Message(domain + "/announce/online", body));
            } catch (Exception e) {
                System.err.println("announcement failed: " + e);
            }
        });
    }

    /** Like post, but waits until the message went out; false on failure or after 10 s. */
    boolean postAndWait(String roomname, String body) {
        try {
            return sender.submit(() -> send(roomname, body)).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            return false;
        }
    }

    /** Kicks a player from the room's chat (its nickname is {"userid":"..."}), if allowed. */
    void kick(final String roomname, final String userid) {
        sender.submit(() -> {
            try {
                JsonObject nick = new JsonObject();
                nick.addProperty("userid", userid);
                join(roomname).kickParticipant(nick.toString(), "kicked");
            } catch (Exception e) {
                System.err.println("kick " + userid + " from " + roomname + ": " + e);
            }
        });
    }

    private boolean send(String roomname, String body) {
        try {
            join(roomname).sendMessage(body);
            return true;
        } catch (Exception e) {
            System.err.println("post to " + roomname + " failed: " + e);
            return false;
        }
    }

    private MultiUserChat join(final String roomname) throws Exception {
        MultiUserChat muc = rooms.get(roomname);
        if (muc != null && muc.isJoined()) {
            return muc;
        }
        muc = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(roomname + "@conference." + domain);
        if (muc.createOrJoin(NICKNAME)) {
            try {
                muc.sendConfigurationForm(new Form(DataForm.Type.submit));
            } catch (Exception e) {
                // the room was created unlocked already
            }
        }
        muc.addParticipantStatusListener(new DefaultParticipantStatusListener() {
            @Override
            public void left(String participant) {
                String nick = participant.substring(participant.indexOf('/') + 1);
                try {
                    String userid = new JsonParser().parse(nick).getAsJsonObject().get("userid").getAsString();
                    server.participantLeft(roomname, userid);
                } catch (Exception e) {
                    // not a player's nickname
                }
            }
        });
        rooms.put(roomname, muc);
        return muc;
    }

    void close() {
        sender.shutdownNow();
        connection.disconnect();
    }
}
