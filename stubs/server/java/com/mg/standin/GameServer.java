/*
 * Stand-in for the game's server (the "WereWolfService" HTTP API the app calls through
 * com.mg.common.services.ApiService, plus the game server's part in the XMPP rooms).
 * It is not a rebuild of that server: it answers every service the app calls, checks a login
 * against its seed users, and keeps what a call adds only where a later screen reads it back.
 * Data comes from the JSON files in stubs/server/seed and lives in memory only.
 */
package com.mg.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torratix.commonutils.Des;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {

    private static final String SERVICE = "/WereWolfService/";
    /** 1x1 transparent PNG, served for every picture url of the seed data (base + "img/..."). */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    /** Served for every download url (base + "download/..."), e.g. the installer an update answer names. */
    private static final byte[] DOWNLOAD = "werewolf installer stand-in".getBytes(StandardCharsets.UTF_8);

    interface Service {
        JsonObject call(Req r) throws Exception;
    }

    /** One decoded request: its parameters and the logged-in user they name (or null). */
    static final class Req {
        final String service;
        final JsonObject p;
        JsonObject me;
        byte[] file;
        String fileName;

        Req(String service, JsonObject p) {
            this.service = service;
            this.p = p;
        }

        String s(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String s(String key, String def) {
            String v = s(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }

    private final Map<String, Service> services = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private final JsonObject db = new JsonObject();
    private final Gson gson = new Gson();
    private HttpServer http;
    private String baseUrl;
    private String xmppAddress = "";
    private RoomChat xmpp;
    private JsonObject updateInfo;

    // ------------------------------------------------------------------ start / stop / api

    /** Starts the HTTP part only, on 127.0.0.1 and a free port. */
    public static GameServer start() throws IOException {
        return start(null, 0, null);
    }

    /** Starts with the XMPP part: host is also the XMPP domain (e.g. "localhost"). */
    public static GameServer start(String xmppHost, int xmppPort) throws IOException {
        return start(xmppHost, xmppPort, xmppHost);
    }

    /**
     * Starts the server. With a null xmppHost the XMPP part stays off and only HTTP answers.
     * The settings answer gives the app "xmppHost:xmppPort" as openfireurl (and as each room
     * class's roomclassopenfire); the stand-in's own connection logs in anonymously to xmppDomain.
     */
    public static GameServer start(String xmppHost, int xmppPort, String xmppDomain) throws IOException {
        GameServer server = new GameServer();
        // seed directory: the property "gameserver.seed", else stubs/server/seed under the working directory
        server.load(new File(System.getProperty("gameserver.seed", "stubs/server/seed")));
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.http.createContext("/", server::exchange);
        server.http.start();
        server.baseUrl = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
        if (xmppHost != null) {
            server.xmppAddress = xmppHost + ":" + xmppPort;
            try {
                server.xmpp = new RoomChat(xmppHost, xmppPort, xmppDomain == null ? xmppHost : xmppDomain, server);
            } catch (IOException e) {
                server.stop();
                throw e;
            }
        }
        return server;
    }

    /** Base address in the form ModelApiUtil.HTTP expects, e.g. "http://127.0.0.1:40123/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** The XMPP address handed to the app as openfireurl, "" without XMPP. */
    public String xmppAddress() {
        return xmppAddress;
    }

    public void stop() {
        if (xmpp != null) {
            xmpp.close();
        }
        if (http != null) {
            http.stop(0);
        }
    }

    /**
     * Posts one event (a JSON text like {"action":"startnight",...}) into a room, as the game
     * server does for the phases only it starts, and keeps the room's state in step with it:
     * startnight sets roomstate "0", startday "1", startvote "2", gameover "-1", and the fields
     * roomstate, daynum, gameid, rtmpurl, roomplayer, roomob, roompm of the event (e.g. of a
     * "roominfo" event) replace the room's own. Returns true once the event went out over XMPP;
     * false without XMPP or on failure (the state is updated anyway).
     */
    public boolean postEvent(String roomname, String eventJson) {
        JsonObject event = new JsonParser().parse(eventJson).getAsJsonObject();
        synchronized (this) {
            JsonObject room = find("rooms", "roomname", roomname);
            if (room != null) {
                String[][] states = {{"startnight", "0"}, {"startday", "1"}, {"startvote", "2"}, {"gameover", "-1"}};
                for (String[] state : states) {
                    if (state[0].equals(str(event, "action"))) {
                        room.addProperty("roomstate", state[1]);
                    }
                }
                for (String key : new String[]{"roomstate", "daynum", "gameid", "rtmpurl", "roomplayer", "roomob", "roompm"}) {
                    if (event.has(key)) {
                        room.add(key, event.get(key).deepCopy());
                    }
                }
            }
        }
        return xmpp != null && xmpp.postAndWait(roomname, eventJson.replace("{base}", baseUrl));
    }

    /** The "roominfo" event of a room as the stand-in would post it now, or null. */
    public synchronized String roomInfo(String roomname) {
        JsonObject room = find("rooms", "roomname", roomname);
        return room == null ? null : roomInfoEvent(room).toString().replace("{base}", baseUrl);
    }

    /**
     * Sets what GetUpdateInfoService answers, e.g. {"result":"1","message":..,"downloadurl":"{base}download/a.apk",
     * "size":..,"ismust":0} to offer an update; null gives back the seed answer (settings.json "updateinfo").
     */
    public synchronized void setUpdateInfo(String json) {
        updateInfo = json == null ? null : new JsonParser().parse(json).getAsJsonObject();
    }

    /** Every call received so far, as "ServiceName {params}". */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public static void main(String[] args) throws Exception {
        GameServer server = args.length >= 2 ? start(args[0], Integer.parseInt(args[1])) : start();
        System.out.println("game server stand-in at " + server.baseUrl() + " xmpp " + server.xmppAddress());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private GameServer() {
        register();
    }

    private void load(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("seed directory not found: " + dir.getAbsolutePath());
        }
        for (File f : files) {
            if (f.getName().endsWith(".json")) {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                db.add(f.getName().substring(0, f.getName().length() - 5), new JsonParser().parse(text));
            }
        }
        // seed players name only who sits where; the other seat flags start at their defaults
        for (JsonObject room : list("rooms")) {
            JsonArray players = new JsonArray();
            for (JsonElement e : room.getAsJsonArray("roomplayer")) {
                JsonObject p = playerOut(find("users", "userid", str(e.getAsJsonObject(), "userid")), room, num(e.getAsJsonObject(), "seatnum"));
                for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                    p.add(field.getKey(), field.getValue());
                }
                players.add(p);
            }
            room.add("roomplayer", players);
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] bytes = path.startsWith("/img/") ? PIXEL : path.startsWith("/download/") ? DOWNLOAD : uploads.get(path);
                send(ex, bytes == null ? 404 : 200, path.startsWith("/img/") ? "image/png" : "application/octet-stream",
                        bytes == null ? new byte[0] : bytes);
                return;
            }
            if (!path.startsWith(SERVICE)) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            String name = path.substring(SERVICE.length());
            Service service = services.get(name);
            Req req = decode(name, ex);
            calls.add(name + " " + req.p);
            JsonObject answer;
            if (service == null) {
                answer = fail("未知服务: " + name);
                send(ex, 404, "application/json;charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (this) {
                req.me = find("users", "userid", req.s("userid"));
                answer = service.call(req);
            }
            String text = answer.toString().replace("{base}", baseUrl);
            send(ex, 200, "application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", fail(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /** Reads the form field "json" (Base64 of DES-encrypted JSON) or a multipart upload. */
    private Req decode(String name, HttpExchange ex) throws Exception {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Req req = new Req(name, new JsonObject());
        if (type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (byte[][] part : multipart(body, boundary)) {
                String head = new String(part[0], StandardCharsets.UTF_8);
                String file = lastQuoted(head, "filename=\"");
                if (file != null && !file.isEmpty()) {
                    req.file = part[1];
                    req.fileName = file;
                } else if (head.contains("name=\"json\"")) {
                    String value = new String(part[1], StandardCharsets.UTF_8).trim();
                    try {
                        mergeEncrypted(req.p, value.startsWith("\"") ? new JsonParser().parse(value).getAsString() : value);
                    } catch (Exception e) {
                        System.err.println("unreadable json part of " + name + ": " + e);
                    }
                }
            }
            return req;
        }
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
            String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (key.equals("json")) {
                mergeEncrypted(req.p, value);
            } else {
                req.p.addProperty(key, value);
            }
        }
        return req;
    }

    private static void mergeEncrypted(JsonObject into, String base64) throws Exception {
        byte[] plain = new Des("werewolf").decrypt(Base64.getMimeDecoder().decode(base64));
        JsonObject params = new JsonParser().parse(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            into.add(e.getKey(), e.getValue());
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Splits a multipart body into {headers, content} pairs. */
    private static List<byte[][]> multipart(byte[] body, String boundary) {
        List<byte[][]> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (split > 0 && split < next) {
                byte[] head = Arrays.copyOfRange(body, start, split);
                byte[] content = Arrays.copyOfRange(body, split + 4, Math.max(split + 4, next - 2));
                parts.add(new byte[][]{head, content});
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String lastQuoted(String text, String prefix) {
        int at = text.lastIndexOf(prefix);
        if (at < 0) {
            return null;
        }
        int end = text.indexOf('"', at + prefix.length());
        return end < 0 ? null : text.substring(at + prefix.length(), end);
    }

    // ------------------------------------------------------------------ data helpers

    JsonArray arr(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    JsonObject find(String coll, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : arr(coll)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    List<JsonObject> where(String coll, String... keyValues) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(coll)) {
            JsonObject o = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= keyValues[i + 1] != null && keyValues[i + 1].equals(str(o, keyValues[i]));
            }
            if (match) {
                list.add(o);
            }
        }
        return list;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static void add(JsonObject o, String key, int delta) {
        o.addProperty(key, String.valueOf(num(o, key) + delta));
    }

    String nextId(String coll, String key) {
        int max = 0;
        for (JsonElement e : arr(coll)) {
            max = Math.max(max, num(e.getAsJsonObject(), key));
        }
        return String.valueOf(max + 1);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("message", message);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "0");
        o.addProperty("message", message);
        return o;
    }

    /** A bean answer: the object's fields plus result "1". */
    static JsonObject okBean(JsonObject bean, String message) {
        JsonObject o = bean.deepCopy();
        o.addProperty("result", "1");
        o.addProperty("message", message);
        return o;
    }

    /** A BaseResponse answer (result, message, list, allcount) for one page of items. */
    static JsonObject page(Req r, List<JsonObject> items) {
        int size = r.i("pagesize", 20);
        int index = Math.max(1, r.i("pageindex", 1));
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(items.size(), index * size); i++) {
            list.add(items.get(i));
        }
        JsonObject o = ok("");
        o.add("list", list);
        o.addProperty("allcount", items.size());
        return o;
    }

    JsonObject userOut(JsonObject user) {
        JsonObject o = user.deepCopy();
        for (String internal : new String[]{"password", "ispush", "chenghaoid", "logintype"}) {
            o.remove(internal);
        }
        return o;
    }

    // ------------------------------------------------------------------ dispatch table

    private void register() {
        // settings and version
        services.put("GetAndroidSettingService", this::settings);
        services.put("GetIosSettingService", this::settings);
        services.put("GetUpdateInfoService", r -> (updateInfo != null ? updateInfo
                : db.getAsJsonObject("settings").getAsJsonObject("updateinfo")).deepCopy());
        services.put("AddDeviceService", r -> ok("设备已记录"));
        services.put("AddIostokenService", r -> ok(""));
        services.put("GetWerewolfWXpayService", this::payOrder);
        // account
        services.put("LoginService", this::login);
        services.put("RegisterService", this::registerUser);
        services.put("UpdatePasswordService", this::updatePassword);
        services.put("UpdatePhonenumService", r -> {
            if (r.me == null) return fail("请先登录");
            r.me.addProperty("phonenum", r.s("phonenum"));
            return okBean(userOut(r.me), "绑定成功");
        });
        services.put("GetUserInfoService", r -> {
            JsonObject user = find("users", "userid", r.s("userid"));
            return user == null ? fail("用户不存在") : okBean(userOut(user), "");
        });
        services.put("GetPushService", r -> {
            if (r.me == null) return fail("请先登录");
            JsonObject o = ok("");
            o.addProperty("userid", str(r.me, "userid"));
            o.addProperty("ispush", str(r.me, "ispush") == null ? "1" : str(r.me, "ispush"));
            return o;
        });
        services.put("UpdatePushService", r -> {
            if (r.me == null) return fail("请先登录");
            r.me.addProperty("ispush", r.s("ispush", "1"));
            return ok("设置成功");
        });
        services.put("GetUserSortListService", this::sortList);
        services.put("GetRecordListService", r -> page(r, where("records", "userid", str(r.me, "userid"))));
        services.put("GetEventListService", r -> page(r, list("events")));
        services.put("GetSigninListService", this::signinList);
        services.put("AddSigninService", this::signin);
        services.put("GetUserChenghaoListService", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : list("chenghaos")) {
                JsonObject o = c.deepCopy();
                o.addProperty("isuse", c.get("chenghaoid").getAsString().equals(str(r.me, "chenghaoid")) ? "1" : "0");
                items.add(o);
            }
            return page(r, items);
        });
        services.put("UpdateUserChenghaoService", r -> {
            if (r.me == null) return fail("请先登录");
            if (find("chenghaos", "chenghaoid", r.s("chenghaoid")) == null) return fail("称号不存在");
            r.me.addProperty("chenghaoid", r.s("chenghaoid"));
            return ok("更新成功");
        });
        // labels
        services.put("GetLabelListService", r -> page(r, list("labels")));
        services.put("GetUserLabelService", r -> page(r, userLabels(r.s("labeluserid"))));
        services.put("UpdateUserLabelService", this::addUserLabel);
        // friends and messages
        services.put("GetUserListService", this::userList);
        services.put("AddFriendService", this::addFriend);
        services.put("RemoveFriendService", this::removeFriend);
        services.put("GetFriendListService", this::friendList);
        services.put("GetFriendService", this::contacts);
        services.put("AddFriendClassService", this::addFriendClass);
        services.put("UpdateFriendClassService", this::updateFriendClass);
        services.put("DeleteFriendClassService", this::deleteFriendClass);
        services.put("MoveFriendClassService", this::moveFriendClass);
        services.put("AddFriendBlackService", this::addBlack);
        services.put("RemoveBlackListService", r -> {
            if (r.me == null) return fail("请先登录");
            arr("blacks").remove(find2("blacks", "userid", str(r.me, "userid"), "blackid", r.s("blackid")));
            return ok("已移出黑名单");
        });
        services.put("GetFriendBlackListService", r -> page(r, blackList(r.me)));
        services.put("GetMessageListService", this::conversations);
        services.put("RemoveMessageService", r -> {
            if (r.me == null) return fail("请先登录");
            for (JsonObject m : chat(str(r.me, "userid"), r.s("friendid"))) arr("messages").remove(m);
            return ok("删除成功");
        });
        services.put("GetFriendChatListService", this::chatList);
        services.put("AddFriendMessageService", this::addMessage);
        // marriage
        services.put("GetMarryGiftService", r -> page(r, list("marrygifts")));
        services.put("GetMarryListService", this::marryList);
        services.put("AskMarryService", this::askMarry);
        services.put("UpdateMarryService", this::updateMarry);
        services.put("OutMarryService", r -> {
            JsonObject m = find("marrys", "marryid", r.s("marryid"));
            String me = str(r.me, "userid");
            if (m == null || me == null || !(me.equals(str(m, "userid")) || me.equals(str(m, "friendid")))) return fail("婚约不存在");
            m.addProperty("state", "-1");
            return ok("已解除婚约");
        });
        // moments
        services.put("GetActionListService", this::actionList);
        services.put("AddActionService", this::addAction);
        services.put("AddActionCommentService", this::addComment);
        services.put("DeleteActionCommentService", this::deleteComment);
        services.put("AddActionSupportService", this::support);
        services.put("DeleteActionService", r -> {
            JsonObject a = find("actions", "actionid", r.s("actionid"));
            if (a == null) return fail("动态不存在");
            if (!str(a, "userid").equals(str(r.me, "userid"))) return fail("只能删除自己的动态");
            arr("actions").remove(a);
            return ok("删除成功");
        });
        services.put("UploadFileService", this::upload);
        services.put("UploadFaceFileService", this::upload);
        // shop
        services.put("GetGoldListService", r -> page(r, list("golds")));
        services.put("GetVipListService", r -> page(r, list("vips")));
        services.put("GetProductClassListService", r -> page(r, list("productclasses")));
        services.put("GetProductListService", r -> page(r, r.s("productclassid") == null ? list("products")
                : where("products", "productclassid", r.s("productclassid"))));
        services.put("GetMyProductListService", this::myProducts);
        services.put("UpdateProductUseService", this::useProduct);
        services.put("BuyProductService", this::buy);
        services.put("SendProductService", this::sendProduct);
        services.put("AddCartService", this::addCart);
        services.put("GetCartListService", this::cartList);
        services.put("RemoveCartService", r -> {
            for (String id : split(r.s("cartids"))) {
                arr("carts").remove(find2("carts", "cartid", id, "userid", str(r.me, "userid")));
            }
            return ok("删除成功");
        });
        services.put("GetLoudNumListService", this::loudList);
        services.put("AddLoudSpeakService", this::loudSpeak);
        // rooms
        services.put("GetRoomClassListService", this::roomClasses);
        services.put("GetRoomListService", this::roomList);
        services.put("GetRoleListService", r -> page(r, list("roles")));
        services.put("CreateRoomService", this::createRoom);
        services.put("InRoomService", this::inRoom);
        services.put("GetRoomInfoService", r -> {
            JsonObject room = find("rooms", "roomname", r.s("roomname"));
            return room == null ? fail("房间不存在") : roomInfoEvent(room);
        });
        services.put("JoinFriendService", r -> {
            JsonObject room = roomOf(r.s("friendid"));
            return room == null ? fail("好友不在房间中") : okBean(roomOut(room), "");
        });
        services.put("InviteFriendService", r -> find("rooms", "roomname", r.s("roomname")) == null ? fail("房间不存在") : ok("邀请已发送"));
        services.put("UpdateReadyService", this::ready);
        services.put("UpdateObService", this::observe);
        services.put("KickUserService", this::kick);
        services.put("AddRoomMessageService", this::roomMessage);
        services.put("AddPaiMaiService", this::paimai);
        services.put("AddNightSpeakService", r -> inGame(r) == null ? fail("当前不能抢麦") : ok("抢麦成功"));
        services.put("StopSpeakingService", r -> seat(r) == null ? fail("你不在房间中") : ok("结束发言"));
        services.put("AddVoteService", r -> inGame(r) == null ? fail("当前不能操作") : ok("操作成功"));
        services.put("RenLangService", r -> inGame(r) == null ? fail("游戏未开始") : ok("认狼成功"));
        services.put("AddGiftService", this::gift);
    }

    List<JsonObject> list(String coll) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : arr(coll)) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    JsonObject find2(String coll, String k1, String v1, String k2, String v2) {
        List<JsonObject> found = where(coll, k1, v1, k2, v2);
        return found.isEmpty() ? null : found.get(0);
    }

    static List<String> split(String csv) {
        List<String> parts = new ArrayList<>();
        if (csv != null) {
            for (String s : csv.split(",")) {
                if (!s.trim().isEmpty()) {
                    parts.add(s.trim());
                }
            }
        }
        return parts;
    }

    // ------------------------------------------------------------------ settings and account

    private JsonObject settings(Req r) {
        JsonObject s = db.getAsJsonObject("settings");
        JsonObject o = ok("");
        for (String key : new String[]{"welcomepicurl", "isandroidtest", "shareurl", "loudertext", "showlabel"}) {
            o.add(key, s.get(key));
        }
        o.addProperty("http", baseUrl);
        o.addProperty("openfireurl", xmppAddress);
        return o;
    }

    private JsonObject login(Req r) {
        String username = r.s("username");
        String logintype = r.s("logintype", "1");
        JsonObject user = null;
        for (JsonObject u : list("users")) {
            boolean sameType = logintype.equals(str(u, "logintype")) || ("1".equals(logintype) && username != null && username.equals(str(u, "phonenum")));
            if (sameType && username != null && (username.equals(str(u, "username")) || username.equals(str(u, "phonenum")))) {
                user = u;
            }
        }
        if (user == null) {
            return fail("1".equals(logintype) ? "账号不存在" : "用户未注册");
        }
        if (!str(user, "password").equals(r.s("password"))) {
            return fail("密码错误");
        }
        return okBean(userOut(user), "登录成功");
    }

    private JsonObject registerUser(Req r) {
        String username = r.s("username");
        if (username == null || username.isEmpty() || r.s("password", "").isEmpty()) {
            return fail("请输入账号和密码");
        }
        if (find("users", "username", username) != null || find("users", "phonenum", username) != null) {
            return fail("该账号已注册");
        }
        JsonObject user = db.getAsJsonObject("settings").getAsJsonObject("newuser").deepCopy();
        String id = nextId("users", "userid");
        String logintype = r.s("logintype", "1");
        user.addProperty("userid", id);
        user.addProperty("username", username);
        user.addProperty("phonenum", "1".equals(logintype) ? username : "");
        user.addProperty("password", r.s("password"));
        user.addProperty("logintype", logintype);
        user.addProperty("nickname", r.s("nickname", "玩家" + id));
        user.addProperty("sex", r.s("sex", "1"));
        arr("users").add(user);
        JsonObject contactClass = new JsonObject();
        contactClass.addProperty("friendclassid", nextId("contactclasses", "friendclassid"));
        contactClass.addProperty("classname", "我的好友");
        contactClass.addProperty("creatorid", id);
        arr("contactclasses").add(contactClass);
        return okBean(userOut(user), "注册成功");
    }

    private JsonObject updatePassword(Req r) {
        JsonObject user = find("users", "username", r.s("username"));
        if (user == null) {
            user = find("users", "phonenum", r.s("username"));
        }
        if (user == null) {
            return fail("账号不存在");
        }
        if (!"1".equals(r.s("isforget")) && !str(user, "password").equals(r.s("oldpassword"))) {
            return fail("原密码错误");
        }
        if (r.s("password", "").isEmpty()) {
            return fail("请输入新密码");
        }
        user.addProperty("password", r.s("password"));
        return okBean(userOut(user), "修改成功");
    }

    private JsonObject sortList(Req r) {
        String[] fields = {"totalnum", "meili", "abilitynum", "petnum", "cashnum", "vipnum"};
        // a role's ranking (roleid 1 to 11, as roles.json numbers them) goes by the wins in that role
        String[] roles = {"villager", "werewolf", "prophet", "hunter", "witch", "guard", "robber", "cupid", "half", "moron", "langwang"};
        int type = r.i("sorttype", 0);
        int role = r.i("roleid", 0);
        final String field = role >= 1 && role <= roles.length ? roles[role - 1] + "win" : fields[type >= 0 && type < fields.length ? type : 0];
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : list("users")) {
            users.add(userOut(u));
        }
        users.sort((a, b) -> num(b, field) - num(a, field));
        return page(r, users);
    }

    private JsonObject signinList(Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : list("signins")) {
            JsonObject o = s.deepCopy();
            o.addProperty("issignin", find2("signinlog", "userid", str(r.me, "userid"), "signinid", str(s, "id")) != null ? "1" : "0");
            items.add(o);
        }
        return page(r, items);
    }

    private JsonObject signin(Req r) {
        if (r.me == null) return fail("请先登录");
        String me = str(r.me, "userid");
        JsonObject day = find("signins", "id", r.s("signinid"));
        if (day == null) return fail("签到项不存在");
        if (find2("signinlog", "userid", me, "signinid", r.s("signinid")) != null) return fail("已经签到过了");
        String today = now().substring(0, 10);
        for (JsonObject log : where("signinlog", "userid", me)) {
            if (str(log, "createtime").startsWith(today)) return fail("今天已经签到过了");
        }
        JsonObject log = new JsonObject();
        log.addProperty("userid", me);
        log.addProperty("signinid", r.s("signinid"));
        log.addProperty("createtime", now());
        arr("signinlog").add(log);
        add(r.me, "goldnum", num(day, "goldnum"));
        return ok("签到成功," + str(day, "signindescription"));
    }

    // ------------------------------------------------------------------ labels

    private List<JsonObject> userLabels(String userid) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject ul : where("userlabels", "userid", userid)) {
            JsonObject o = find("labels", "labelid", str(ul, "labelid")).deepCopy();
            o.addProperty("labelnnum", str(ul, "labelnnum"));
            items.add(o);
        }
        return items;
    }

    private JsonObject addUserLabel(Req r) {
        if (r.me == null) return fail("请先登录");
        if (find("labels", "labelid", r.s("labelid")) == null) return fail("标签不存在");
        if (find("users", "userid", r.s("labeluserid")) == null) return fail("用户不存在");
        JsonObject ul = find2("userlabels", "userid", r.s("labeluserid"), "labelid", r.s("labelid"));
        if (ul == null) {
            ul = new JsonObject();
            ul.addProperty("userid", r.s("labeluserid"));
            ul.addProperty("labelid", r.s("labelid"));
            ul.addProperty("labelnnum", "0");
            arr("userlabels").add(ul);
        }
        add(ul, "labelnnum", 1);
        return ok("贴标签成功");
    }

    // ------------------------------------------------------------------ friends

    /** A user as one entry of a friend/user list (MFriendBean). */
    private JsonObject friendOut(String ownerId, JsonObject other) {
        JsonObject o = new JsonObject();
        o.addProperty("userid", ownerId);
        o.addProperty("friendid", str(other, "userid"));
        for (String key : new String[]{"nickname", "facepicurl", "friendfacepicurl", "picurl", "sex", "totalnum", "level"}) {
            o.add(key, other.get(key));
        }
        return o;
    }

    private JsonObject userList(Req r) {
        String me = str(r.me, "userid");
        String nickname = r.s("nickname", "");
        String sex = "1".equals(r.s("sextype")) ? "1" : "2".equals(r.s("sextype")) ? "0" : null;
        List<String> labelIds = split(r.s("labelids"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject u : list("users")) {
            String id = str(u, "userid");
            if (id.equals(me) || !str(u, "nickname").contains(nickname) || (sex != null && !sex.equals(str(u, "sex")))) {
                continue;
            }
            boolean labelled = labelIds.isEmpty();
            for (String labelId : labelIds) {
                labelled |= find2("userlabels", "userid", id, "labelid", labelId) != null;
            }
            if (!labelled) {
                continue;
            }
            JsonObject o = friendOut(id, u);
            o.addProperty("distance", "");
            o.add("labels", gson.toJsonTree(userLabels(id)));
            items.add(o);
        }
        return page(r, items);
    }

    private JsonObject addFriend(Req r) {
        if (r.me == null) return fail("请先登录");
        String me = str(r.me, "userid");
        String other = r.s("friendid");
        if (find("users", "userid", other) == null) return fail("用户不存在");
        if (other.equals(me)) return fail("不能添加自己为好友");
        if (find2("friends", "userid", me, "friendid", other) != null) return fail("已经是好友了");
        link(me, other);
        if (find2("friends", "userid", other, "friendid", me) == null) {
            link(other, me);
        }
        return ok("添加好友成功");
    }

    private void link(String userid, String friendid) {
        JsonObject f = new JsonObject();
        f.addProperty("userid", userid);
        f.addProperty("friendid", friendid);
        f.addProperty("friendclassid", defaultClass(userid));
        arr("friends").add(f);
    }

    /** The user's first contact class, created when missing. */
    private String defaultClass(String userid) {
        List<JsonObject> classes = where("contactclasses", "creatorid", userid);
        if (!classes.isEmpty()) {
            return str(classes.get(0), "friendclassid");
        }
        JsonObject c = new JsonObject();
        c.addProperty("friendclassid", nextId("contactclasses", "friendclassid"));
        c.addProperty("classname", "我的好友");
        c.addProperty("creatorid", userid);
        arr("contactclasses").add(c);
        return str(c, "friendclassid");
    }

    private JsonObject removeFriend(Req r) {
        String me = str(r.me, "userid");
        JsonObject f = find2("friends", "userid", me, "friendid", r.s("friendid"));
        if (f == null) return fail("对方不是你的好友");
        arr("friends").remove(f);
        arr("friends").remove(find2("friends", "userid", r.s("friendid"), "friendid", me));
        return ok("删除好友成功");
    }

    private List<JsonObject> friendsOf(String me) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject f : where("friends", "userid", me)) {
            if (find2("blacks", "userid", me, "blackid", str(f, "friendid")) != null) {
                continue;
            }
            JsonObject o = friendOut(me, find("users", "userid", str(f, "friendid")));
            o.addProperty("friendclassid", str(f, "friendclassid"));
            List<JsonObject> talk = chat(me, str(f, "friendid"));
            if (!talk.isEmpty()) {
                o.addProperty("content", str(talk.get(0), "content"));
                o.addProperty("createtime", str(talk.get(0), "createtime"));
            }
            items.add(o);
        }
        return items;
    }

    private JsonObject friendList(Req r) {
        if (r.me == null) return fail("请先登录");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject f : friendsOf(str(r.me, "userid"))) {
            if (str(f, "nickname").contains(r.s("nickname", ""))) {
                items.add(f);
            }
        }
        return page(r, items);
    }

    private List<JsonObject> blackList(JsonObject me) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject b : where("blacks", "userid", str(me, "userid"))) {
            JsonObject o = friendOut(str(me, "userid"), find("users", "userid", str(b, "blackid")));
            o.addProperty("blackid", str(b, "blackid"));
            o.addProperty("friendclassid", "-1");
            items.add(o);
        }
        return items;
    }

    private JsonObject contacts(Req r) {
        if (r.me == null) return fail("请先登录");
        String me = str(r.me, "userid");
        defaultClass(me);
        List<JsonObject> friends = friendsOf(me);
        JsonArray classes = new JsonArray();
        for (JsonObject c : where("contactclasses", "creatorid", me)) {
            JsonObject o = c.deepCopy();
            int count = 0;
            for (JsonObject f : friends) {
                count += str(c, "friendclassid").equals(str(f, "friendclassid")) ? 1 : 0;
            }
            o.addProperty("classnum", String.valueOf(count));
            o.add("list", new JsonArray());
            o.add("blacklist", new JsonArray());
            classes.add(o);
        }
        JsonObject o = ok("");
        o.add("list", classes);
        o.add("userlist", gson.toJsonTree(friends));
        o.add("blacklist", gson.toJsonTree(blackList(r.me)));
        return o;
    }

    private JsonObject addFriendClass(Req r) {
        if (r.me == null) return fail("请先登录");
        if (r.s("classname", "").trim().isEmpty()) return fail("请输入分组名称");
        defaultClass(str(r.me, "userid"));
        JsonObject c = new JsonObject();
        c.addProperty("friendclassid", nextId("contactclasses", "friendclassid"));
        c.addProperty("classname", r.s("classname").trim());
        c.addProperty("creatorid", str(r.me, "userid"));
        arr("contactclasses").add(c);
        return ok("创建成功");
    }

    private JsonObject updateFriendClass(Req r) {
        JsonObject c = find2("contactclasses", "friendclassid", r.s("friendclassid"), "creatorid", str(r.me, "userid"));
        if (c == null) return fail("分组不存在");
        if (r.s("classname", "").trim().isEmpty()) return fail("请输入分组名称");
        c.addProperty("classname", r.s("classname").trim());
        return ok("修改成功");
    }

    private JsonObject deleteFriendClass(Req r) {
        String me = str(r.me, "userid");
        JsonObject c = find2("contactclasses", "friendclassid", r.s("friendclassid"), "creatorid", me);
        if (c == null) return fail("分组不存在");
        if (str(c, "friendclassid").equals(defaultClass(me))) return fail("默认分组不能删除");
        arr("contactclasses").remove(c);
        for (JsonObject f : where("friends", "userid", me, "friendclassid", str(c, "friendclassid"))) {
            f.addProperty("friendclassid", defaultClass(me));
        }
        return ok("删除成功");
    }

    private JsonObject moveFriendClass(Req r) {
        String me = str(r.me, "userid");
        JsonObject f = find2("friends", "userid", me, "friendid", r.s("friendid"));
        if (f == null) return fail("对方不是你的好友");
        if (find2("contactclasses", "friendclassid", r.s("toclassid"), "creatorid", me) == null) return fail("分组不存在");
        f.addProperty("friendclassid", r.s("toclassid"));
        return ok("移动成功");
    }

    private JsonObject addBlack(Req r) {
        if (r.me == null) return fail("请先登录");
        String me = str(r.me, "userid");
        if (find("users", "userid", r.s("blackid")) == null) return fail("用户不存在");
        if (find2("blacks", "userid", me, "blackid", r.s("blackid")) != null) return fail("已在黑名单中");
        JsonObject b = new JsonObject();
        b.addProperty("userid", me);
        b.addProperty("blackid", r.s("blackid"));
        arr("blacks").add(b);
        return ok("已加入黑名单");
    }

    /** Messages between two users, newest first. */
    private List<JsonObject> chat(String a, String b) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : list("messages")) {
            if ((str(m, "fromid").equals(a) && str(m, "toid").equals(b)) || (str(m, "fromid").equals(b) && str(m, "toid").equals(a))) {
                items.add(m);
            }
        }
        items.sort((x, y) -> num(y, "messageid") - num(x, "messageid"));
        return items;
    }

    private JsonObject conversations(Req r) {
        if (r.me == null) return fail("请先登录");
        String me = str(r.me, "userid");
        List<String> others = new ArrayList<>();
        List<JsonObject> all = list("messages");
        all.sort((x, y) -> num(y, "messageid") - num(x, "messageid"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : all) {
            String other = me.equals(str(m, "fromid")) ? str(m, "toid") : me.equals(str(m, "toid")) ? str(m, "fromid") : null;
            if (other != null && !others.contains(other)) {
                others.add(other);
                JsonObject o = friendOut(me, find("users", "userid", other));
                o.addProperty("content", str(m, "content"));
                o.addProperty("createtime", str(m, "createtime"));
                items.add(o);
            }
        }
        return page(r, items);
    }

    private JsonObject chatList(Req r) {
        if (r.me == null) return fail("请先登录");
        String me = r.s("userid");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : chat(me, r.s("friendid"))) {
            JsonObject o = m.deepCopy();
            JsonObject from = find("users", "userid", str(m, "fromid"));
            JsonObject to = find("users", "userid", str(m, "toid"));
            o.addProperty("fromnickname", str(from, "nickname"));
            o.addProperty("frompicurl", str(from, "friendfacepicurl"));
            o.addProperty("tonickname", str(to, "nickname"));
            o.addProperty("topicurl", str(to, "friendfacepicurl"));
            items.add(o);
        }
        return page(r, items);
    }

    private JsonObject addMessage(Req r) {
        if (r.me == null) return fail("请先登录");
        if (r.s("content", "").trim().isEmpty()) return fail("请输入消息");
        if (find("users", "userid", r.s("friendid")) == null) return fail("用户不存在");
        if (find2("blacks", "userid", r.s("friendid"), "blackid", str(r.me, "userid")) != null) return fail("对方已将你拉黑");
        JsonObject m = new JsonObject();
        m.addProperty("messageid", nextId("messages", "messageid"));
        m.addProperty("fromid", str(r.me, "userid"));
        m.addProperty("toid", r.s("friendid"));
        m.addProperty("content", r.s("content"));
        m.addProperty("createtime", now());
        arr("messages").add(m);
        return ok("发送成功");
    }

    // ------------------------------------------------------------------ marriage

    private JsonObject marryList(Req r) {
        if (r.me == null) return fail("请先登录");
        String me = str(r.me, "userid");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : list("marrys")) {
            if (!me.equals(str(m, "userid")) && !me.equals(str(m, "friendid"))) {
                continue;
            }
            JsonObject o = m.deepCopy();
            JsonObject user = find("users", "userid", str(m, "userid"));
            JsonObject friend = find("users", "userid", str(m, "friendid"));
            o.addProperty("nickname", str(user, "nickname"));
            o.addProperty("picurl", str(user, "friendfacepicurl"));
            o.addProperty("friendnickname", str(friend, "nickname"));
            o.addProperty("friendpicurl", str(friend, "friendfacepicurl"));
            o.addProperty("gifturl", str(find("marrygifts", "giftid", str(m, "giftid")), "gifturl"));
            items.add(o);
        }
        items.sort((x, y) -> num(y, "marryid") - num(x, "marryid"));
        return page(r, items);
    }

    private JsonObject askMarry(Req r) {
        if (r.me == null) return fail("请先登录");
        String me = str(r.me, "userid");
        String friend = r.s("friendid");
        if (find("users", "userid", friend) == null || friend.equals(me)) return fail("用户不存在");
        if (find("marrygifts", "giftid", r.s("marrygiftid")) == null) return fail("请选择订婚礼物");
        for (JsonObject m : list("marrys")) {
            boolean pair = (me.equals(str(m, "userid")) && friend.equals(str(m, "friendid"))) || (friend.equals(str(m, "userid")) && me.equals(str(m, "friendid")));
            if (pair && ("0".equals(str(m, "state")) || "1".equals(str(m, "state")))) {
                return fail("0".equals(str(m, "state")) ? "已有待接受的求婚" : "你们已经订婚了");
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("marryid", nextId("marrys", "marryid"));
        m.addProperty("userid", me);
        m.addProperty("friendid", friend);
        m.addProperty("giftid", r.s("marrygiftid"));
        m.addProperty("state", "0");
        m.addProperty("createtime", now());
        arr("marrys").add(m);
        return ok("求婚已发送");
    }

    private JsonObject updateMarry(Req r) {
        if (r.me == null) return fail("请先登录");
        String me = str(r.me, "userid");
        String state = r.s("state");
        if ("1".equals(r.s("isall"))) {
            // clear: pending proposals to me are refused, refused or ended ones disappear
            for (JsonObject m : list("marrys")) {
                boolean mine = me.equals(str(m, "userid")) || me.equals(str(m, "friendid"));
                if (mine && ("2".equals(str(m, "state")) || "-1".equals(str(m, "state")) || "-2".equals(str(m, "state")))) {
                    arr("marrys").remove(m);
                } else if (me.equals(str(m, "friendid")) && "0".equals(str(m, "state"))) {
                    arr("marrys").remove(m);
                }
            }
            return ok("清除成功");
        }
        JsonObject m = null;
        for (JsonObject x : where("marrys", "userid", r.s("friendid"), "friendid", me)) {
            if ("0".equals(str(x, "state"))) {
                m = x;
            }
        }
        if (m == null) return fail("求婚不存在");
        if (!"1".equals(state) && !"2".equals(state)) return fail("状态不正确");
        m.addProperty("state", state);
        return ok("1".equals(state) ? "已接受" : "已拒绝");
    }

    // ------------------------------------------------------------------ moments

    private JsonObject actionOut(JsonObject a) {
        JsonObject o = a.deepCopy();
        JsonObject author = find("users", "userid", str(a, "userid"));
        o.addProperty("nickname", str(author, "nickname"));
        o.addProperty("picurl", str(author, "picurl"));
        o.addProperty("friendfacepicurl", str(author, "friendfacepicurl"));
        JsonArray comments = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("actioncomments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("nickname", str(find("users", "userid", str(c, "userid")), "nickname"));
            JsonObject to = find("users", "userid", str(c, "touserid"));
            if (to != null) {
                c.addProperty("tonickname", str(to, "nickname"));
            }
            comments.add(c);
        }
        o.add("actioncomments", comments);
        JsonArray supports = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (JsonElement e : a.getAsJsonArray("actionsupports")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("nickname", str(find("users", "userid", str(s, "userid")), "nickname"));
            names.append(names.length() == 0 ? "" : ",").append(str(s, "nickname"));
            supports.add(s);
        }
        o.add("actionsupports", supports);
        o.addProperty("supportnum", String.valueOf(supports.size()));
        o.addProperty("supportnames", names.toString());
        return o;
    }

    private JsonObject actionList(Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : list("actions")) {
            if (r.s("friendid") == null || r.s("friendid").equals(str(a, "userid"))) {
                items.add(actionOut(a));
            }
        }
        items.sort((x, y) -> num(y, "actionid") - num(x, "actionid"));
        return page(r, items);
    }

    private JsonObject addAction(Req r) {
        if (r.me == null) return fail("请先登录");
        if (r.s("title", "").trim().isEmpty() && r.s("picurl", "").isEmpty() && r.s("url", "").isEmpty()) {
            JsonObject o = fail("请输入内容");
            o.addProperty("result", "2");
            return o;
        }
        JsonObject a = new JsonObject();
        a.addProperty("actionid", nextId("actions", "actionid"));
        a.addProperty("userid", str(r.me, "userid"));
        a.addProperty("title", r.s("title", ""));
        a.addProperty("actionpicurl", r.s("picurl", ""));
        a.addProperty("url", r.s("url", ""));
        a.addProperty("urltitle", r.s("urltitle", ""));
        a.addProperty("createtime", now());
        a.add("actioncomments", new JsonArray());
        a.add("actionsupports", new JsonArray());
        arr("actions").add(a);
        return ok("发布成功");
    }

    private JsonObject addComment(Req r) {
        JsonObject a = find("actions", "actionid", r.s("actionid"));
        if (a == null) return fail("动态不存在");
        if (r.me == null) return fail("请先登录");
        if (r.s("content", "").trim().isEmpty()) return fail("请输入评论内容");
        JsonObject c = new JsonObject();
        int max = 0;
        for (JsonObject x : list("actions")) {
            for (JsonElement e : x.getAsJsonArray("actioncomments")) {
                max = Math.max(max, num(e.getAsJsonObject(), "commentid"));
            }
        }
        c.addProperty("commentid", String.valueOf(max + 1));
        c.addProperty("userid", str(r.me, "userid"));
        c.addProperty("content", r.s("content"));
        c.addProperty("touserid", "");
        for (JsonElement e : a.getAsJsonArray("actioncomments")) {
            if (str(e.getAsJsonObject(), "commentid").equals(r.s("tocommentid"))) {
                c.addProperty("touserid", str(e.getAsJsonObject(), "userid"));
            }
        }
        c.addProperty("createtime", now());
        a.getAsJsonArray("actioncomments").add(c);
        return okBean(actionOut(a), "评论成功");
    }

    private JsonObject deleteComment(Req r) {
        JsonObject a = find("actions", "actionid", r.s("actionid"));
        if (a == null) return fail("动态不存在");
        for (JsonElement e : a.getAsJsonArray("actioncomments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "commentid").equals(r.s("commentid"))) {
                if (!str(c, "userid").equals(str(r.me, "userid")) && !str(a, "userid").equals(str(r.me, "userid"))) {
                    return fail("只能删除自己的评论");
                }
                a.getAsJsonArray("actioncomments").remove(e);
                return okBean(actionOut(a), "删除成功");
            }
        }
        return fail("评论不存在");
    }

    private JsonObject support(Req r) {
        JsonObject a = find("actions", "actionid", r.s("actionid"));
        if (a == null) return fail("动态不存在");
        if (r.me == null) return fail("请先登录");
        JsonArray supports = a.getAsJsonArray("actionsupports");
        for (JsonElement e : supports) {
            if (str(e.getAsJsonObject(), "userid").equals(str(r.me, "userid"))) {
                supports.remove(e);
                return okBean(actionOut(a), "已取消赞");
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("userid", str(r.me, "userid"));
        supports.add(s);
        return okBean(actionOut(a), "点赞成功");
    }

    private JsonObject upload(Req r) {
        if (r.file == null) return fail("没有收到文件");
        String name = (uploads.size() + 1) + "-" + r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put("/upload/" + name, r.file);
        JsonObject o = ok("上传成功");
        o.addProperty("path", baseUrl + "upload/" + name);
        return o;
    }

    // ------------------------------------------------------------------ shop

    private JsonObject packItem(JsonObject pack) {
        JsonObject o = find("products", "productid", str(pack, "productid")).deepCopy();
        o.addProperty("productnum", str(pack, "productnum"));
        o.addProperty("isuse", str(pack, "isuse"));
        o.addProperty("leaveday", str(pack, "leaveday"));
        return o;
    }

    private JsonObject myProducts(Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject pack : where("packs", "userid", str(r.me, "userid"))) {
            JsonObject item = packItem(pack);
            if (r.s("productclassid") == null || r.s("productclassid").equals(str(item, "productclassid"))) {
                items.add(item);
            }
        }
        return page(r, items);
    }

    private JsonObject useProduct(Req r) {
        JsonObject pack = find2("packs", "userid", str(r.me, "userid"), "productid", r.s("productid"));
        if (pack == null) return fail("背包中没有该道具");
        pack.addProperty("isuse", "1".equals(r.s("isuse")) ? "1" : "0");
        return ok("更新成功");
    }

    private void give(String userid, String productid, int count) {
        JsonObject pack = find2("packs", "userid", userid, "productid", productid);
        if (pack == null) {
            pack = new JsonObject();
            pack.addProperty("userid", userid);
            pack.addProperty("productid", productid);
            pack.addProperty("productnum", "0");
            pack.addProperty("isuse", "0");
            pack.addProperty("leaveday", str(find("products", "productid", productid), "keepday"));
            arr("packs").add(pack);
        }
        add(pack, "productnum", count);
        if (num(pack, "productnum") <= 0) {
            arr("packs").remove(pack);
        }
    }

    private JsonObject buy(Req r) {
        if (r.me == null) return fail("请先登录");
        int buytype = r.i("buytype", 1);
        List<JsonObject[]> lines = new ArrayList<>();   // {product, cart or null} with count in cart/param
        List<Integer> counts = new ArrayList<>();
        if (r.s("cartids") != null) {
            for (String id : split(r.s("cartids"))) {
                JsonObject cart = find2("carts", "cartid", id, "userid", str(r.me, "userid"));
                if (cart == null) return fail("购物车商品不存在");
                lines.add(new JsonObject[]{find("products", "productid", str(cart, "productid")), cart});
                counts.add(num(cart, "productnum"));
            }
        } else {
            JsonObject product = find("products", "productid", r.s("productid"));
            if (product == null) return fail("商品不存在");
            lines.add(new JsonObject[]{product, null});
            counts.add(Math.max(1, r.i("productnum", 1)));
        }
        if (lines.isEmpty()) return fail("请选择商品");
        int gold = 0, stone = 0, cash = 0;
        for (int i = 0; i < lines.size(); i++) {
            JsonObject p = lines.get(i)[0];
            int n = counts.get(i);
            int g = num(p, "goldnum"), s = num(p, "stonenum"), c = num(p, "cashnum");
            if (buytype == 3) {
                if (c == 0) return fail(str(p, "productname") + "不能用点券购买");
                cash += c * n;
            } else if (buytype == 2) {
                if (s == 0) return fail(str(p, "productname") + "不能用钻石购买");
                stone += s * n;
            } else if (g > 0) {
                gold += g * n;
            } else if (s > 0 && r.s("cartids") != null) {
                stone += s * n;
            } else {
                return fail(str(p, "productname") + "不能用金币购买");
            }
        }
        if (gold > num(r.me, "goldnum")) return fail("金币不足");
        if (stone > num(r.me, "stonenum")) return fail("钻石不足");
        if (cash > num(r.me, "cashnum")) return fail("点券不足");
        add(r.me, "goldnum", -gold);
        add(r.me, "stonenum", -stone);
        add(r.me, "cashnum", -cash);
        for (int i = 0; i < lines.size(); i++) {
            give(str(r.me, "userid"), str(lines.get(i)[0], "productid"), counts.get(i));
            if (lines.get(i)[1] != null) {
                arr("carts").remove(lines.get(i)[1]);
            }
        }
        return ok("购买成功");
    }

    /**
     * An order for a gold pack or a VIP offer, handed by the app to the payment SDK. Nothing is credited here: only
     * a real payment would, and none reaches the stand-in.
     */
    private JsonObject payOrder(Req r) {
        if (r.me == null) return fail("请先登录");
        JsonObject item = r.s("goldid") != null ? find("golds", "goldid", r.s("goldid")) : find("vips", "vipid", r.s("vipid"));
        if (item == null) return fail("商品不存在");
        JsonObject o = ok("下单成功");
        o.addProperty("orderid", String.valueOf(System.currentTimeMillis()));
        o.addProperty("totalfee", item.has("goldcost") ? str(item, "goldcost") : str(item, "vipcost"));
        return o;
    }

    private JsonObject sendProduct(Req r) {
        if (r.me == null) return fail("请先登录");
        List<String> friends = split(r.s("friendids"));
        int n = Math.max(1, r.i("productnum", 1));
        if (friends.isEmpty()) return fail("请选择好友");
        JsonObject pack = find2("packs", "userid", str(r.me, "userid"), "productid", r.s("productid"));
        if (pack == null || num(pack, "productnum") < n * friends.size()) return fail("道具数量不足");
        for (String friend : friends) {
            if (find("users", "userid", friend) == null) return fail("用户不存在");
        }
        give(str(r.me, "userid"), r.s("productid"), -n * friends.size());
        for (String friend : friends) {
            give(friend, r.s("productid"), n);
        }
        return ok("赠送成功");
    }

    private JsonObject addCart(Req r) {
        if (r.me == null) return fail("请先登录");
        if (find("products", "productid", r.s("productid")) == null) return fail("商品不存在");
        JsonObject cart = find2("carts", "userid", str(r.me, "userid"), "productid", r.s("productid"));
        if (cart == null) {
            cart = new JsonObject();
            cart.addProperty("cartid", nextId("carts", "cartid"));
            cart.addProperty("userid", str(r.me, "userid"));
            cart.addProperty("productid", r.s("productid"));
            cart.addProperty("productnum", "0");
            arr("carts").add(cart);
        }
        add(cart, "productnum", r.i("productnum", 1));
        if (num(cart, "productnum") <= 0) {
            arr("carts").remove(cart);
        }
        return ok("已加入购物车");
    }

    private JsonObject cartList(Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject cart : where("carts", "userid", str(r.me, "userid"))) {
            JsonObject o = find("products", "productid", str(cart, "productid")).deepCopy();
            int n = num(cart, "productnum");
            o.addProperty("cartid", str(cart, "cartid"));
            o.addProperty("productnum", String.valueOf(n));
            o.addProperty("totalgold", String.valueOf(num(o, "goldnum") * n));
            o.addProperty("totalstone", String.valueOf(num(o, "stonenum") * n));
            o.addProperty("totalcash", String.valueOf(num(o, "cashnum") * n));
            items.add(o);
        }
        return page(r, items);
    }

    private JsonObject loudList(Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject l : list("louds")) {
            JsonObject o = l.deepCopy();
            o.addProperty("loudnum", String.valueOf(num(find2("packs", "userid", str(r.me, "userid"), "productid", str(l, "productid")), "productnum")));
            items.add(o);
        }
        return page(r, items);
    }

    private JsonObject loudSpeak(Req r) {
        if (r.me == null) return fail("请先登录");
        if (r.s("content", "").trim().isEmpty()) return fail("请输入喇叭内容");
        JsonObject loud = find("louds", "loudtype", r.s("loudtype", "1"));
        if (loud == null) return fail("喇叭类型不存在");
        String productid = str(loud, "productid");
        if (num(find2("packs", "userid", str(r.me, "userid"), "productid", productid), "productnum") <= 0) return fail("喇叭数量不足,请先购买");
        give(str(r.me, "userid"), productid, -1);
        JsonObject event = new JsonObject();
        event.addProperty("action", "usermessage");
        event.addProperty("type", "3");
        event.addProperty("loudtype", str(loud, "loudtype"));
        event.addProperty("userid", str(r.me, "userid"));
        event.addProperty("nickname", str(r.me, "nickname"));
        event.addProperty("content", r.s("content"));
        event.addProperty("createtime", now());
        if (xmpp != null) {
            xmpp.announce(event.toString());
        }
        return ok("发送成功");
    }

    // ------------------------------------------------------------------ rooms

    private JsonObject roomClasses(Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : list("roomclasses")) {
            JsonObject o = c.deepCopy();
            o.addProperty("roomclassnum", String.valueOf(where("rooms", "roomclassid", str(c, "roomclassid")).size()));
            o.addProperty("roomclassopenfire", xmppAddress);
            items.add(o);
        }
        return page(r, items);
    }

    private JsonObject roomList(Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject room : list("rooms")) {
            if (r.s("roomclassid") == null || r.s("roomclassid").equals(str(room, "roomclassid"))) {
                items.add(roomOut(room));
            }
        }
        return page(r, items);
    }

    /** A room with every field the room beans and the game screen read, defaults filled in. */
    private JsonObject roomOut(JsonObject room) {
        JsonObject o = room.deepCopy();
        String[][] defaults = {{"roomstate", "-1"}, {"daynum", "0"}, {"gameid", "0"}, {"rtmpurl", ""}, {"soundurl", ""}};
        for (String[] d : defaults) {
            if (!o.has(d[0])) {
                o.addProperty(d[0], d[1]);
            }
        }
        o.addProperty("islock", str(room, "password") == null || str(room, "password").isEmpty() ? "0" : "1");
        o.addProperty("nownum", String.valueOf(room.getAsJsonArray("roomplayer").size()));
        o.addProperty("roomclassopenfire", xmppAddress);
        for (String key : new String[]{"roomob", "roompm"}) {
            if (!o.has(key)) {
                o.add(key, new JsonArray());
            }
        }
        o.remove("ownerid");
        return o;
    }

    JsonObject roomInfoEvent(JsonObject room) {
        JsonObject o = roomOut(room);
        o.addProperty("action", "roominfo");
        // the app plays any soundurl an event carries: a room without a sound sends none
        if ("".equals(str(o, "soundurl"))) {
            o.remove("soundurl");
        }
        o.addProperty("fullroomname", str(room, "roomname") + "@conference." + (xmpp == null ? "localhost" : xmpp.domain));
        if (!o.has("actiondata")) {
            o.addProperty("actiondata", "");
        }
        return o;
    }

    private void post(JsonObject room, JsonObject event) {
        if (xmpp != null) {
            xmpp.post(str(room, "roomname"), event.toString().replace("{base}", baseUrl));
        }
    }

    void postRoomInfo(JsonObject room) {
        post(room, roomInfoEvent(room));
    }

    private JsonObject playerOut(JsonObject user, JsonObject room, int seat) {
        JsonObject p = new JsonObject();
        p.addProperty("userid", str(user, "userid"));
        p.addProperty("nickname", str(user, "nickname"));
        p.addProperty("picurl", str(user, "picurl"));
        p.addProperty("seatnum", String.valueOf(seat));
        p.addProperty("roomid", str(room, "roomid"));
        p.addProperty("gameid", str(room, "gameid") == null ? "0" : str(room, "gameid"));
        p.addProperty("roleid", "0");
        for (String flag : new String[]{"isready", "isspeak", "isspeaking", "isdead", "isleader", "isknow", "deadtype", "isbaichi", "canvote"}) {
            p.addProperty(flag, "0");
        }
        p.addProperty("isonline", "1");
        p.addProperty("isconnect", "1");
        p.addProperty("shipin", str(user, "shipin") == null ? "" : str(user, "shipin"));
        return p;
    }

    private static JsonObject entry(JsonArray array, String userid) {
        for (JsonElement e : array) {
            if (userid != null && userid.equals(str(e.getAsJsonObject(), "userid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray obs(JsonObject room) {
        if (!room.has("roomob")) {
            room.add("roomob", new JsonArray());
        }
        return room.getAsJsonArray("roomob");
    }

    /** The room a user sits or watches in, or null. */
    JsonObject roomOf(String userid) {
        for (JsonObject room : list("rooms")) {
            if (entry(room.getAsJsonArray("roomplayer"), userid) != null || entry(obs(room), userid) != null) {
                return room;
            }
        }
        return null;
    }

    /** Takes a user out of a room (seat, observers and mic queue); true when anything changed. */
    boolean leave(JsonObject room, String userid) {
        boolean changed = false;
        for (String key : new String[]{"roomplayer", "roomob", "roompm"}) {
            if (room.has(key)) {
                JsonObject e = entry(room.getAsJsonArray(key), userid);
                changed |= e != null && room.getAsJsonArray(key).remove(e);
            }
        }
        return changed;
    }

    /** Called by the XMPP part when a participant leaves a room before the game started. */
    synchronized void participantLeft(String roomname, String userid) {
        JsonObject room = find("rooms", "roomname", roomname);
        if (room != null && "-1".equals(roomOut(room).get("roomstate").getAsString()) && leave(room, userid)) {
            postRoomInfo(room);
        }
    }

    private int freeSeat(JsonObject room) {
        int seat = 1;
        while (true) {
            boolean taken = false;
            for (JsonElement e : room.getAsJsonArray("roomplayer")) {
                taken |= num(e.getAsJsonObject(), "seatnum") == seat;
            }
            if (!taken) {
                return seat;
            }
            seat++;
        }
    }

    private void sit(JsonObject room, JsonObject user) {
        JsonArray players = room.getAsJsonArray("roomplayer");
        players.add(playerOut(user, room, freeSeat(room)));
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : players) {
            sorted.add(e.getAsJsonObject());
        }
        sorted.sort((a, b) -> num(a, "seatnum") - num(b, "seatnum"));
        room.add("roomplayer", gson.toJsonTree(sorted));
    }

    private JsonObject createRoom(Req r) {
        if (r.me == null) return fail("请先登录");
        String title = r.s("roomtitle", "").trim();
        int maxnum = r.i("maxnum", 0);
        if (title.isEmpty()) return fail("请输入房间名称");
        int wolves = maxnum == 9 ? 3 : maxnum == 12 || maxnum == 14 ? 4 : maxnum == 16 ? 5 : -1;
        if (wolves < 0) return fail("请选择房间人数");
        List<String> special = new ArrayList<>();
        for (String id : split(r.s("roomrole"))) {
            if (!id.equals("1") && !id.equals("2") && find("roles", "roleid", id) != null && !special.contains(id)) {
                special.add(id);
            }
        }
        int villagers = maxnum - wolves - special.size();
        if (villagers < 0) return fail("角色数量超过房间人数");
        JsonArray roles = new JsonArray();
        roles.add(roomRole("1", villagers));
        roles.add(roomRole("2", wolves));
        for (String id : special) {
            roles.add(roomRole(id, 1));
        }
        String roomclassid = r.s("roomclassid");
        if (find("roomclasses", "roomclassid", roomclassid) == null) {
            roomclassid = str(list("roomclasses").get(0), "roomclassid");
        }
        JsonObject room = new JsonObject();
        String id = nextId("rooms", "roomid");
        room.addProperty("id", id);
        room.addProperty("roomid", id);
        room.addProperty("roomname", "room" + id);
        room.addProperty("roomtitle", title);
        room.addProperty("roomclassid", roomclassid);
        room.addProperty("password", r.s("password", ""));
        room.addProperty("maxnum", String.valueOf(maxnum));
        room.addProperty("roomspeaktime", r.s("roomspeaktime", "60"));
        room.addProperty("ownerid", str(r.me, "userid"));
        room.add("roomrole", roles);
        room.add("roomplayer", new JsonArray());
        arr("rooms").add(room);
        return okBean(roomOut(room), "创建成功");
    }

    private JsonObject roomRole(String roleid, int count) {
        JsonObject o = find("roles", "roleid", roleid).deepCopy();
        o.remove("roledescription");
        o.addProperty("rolenum", String.valueOf(count));
        return o;
    }

    private JsonObject inRoom(Req r) {
        if (r.me == null) return fail("请先登录");
        JsonObject room = find("rooms", "roomname", r.s("roomname"));
        if (room == null) return fail("房间不存在");
        if (xmpp != null && !xmpp.open(str(room, "roomname"))) return fail("房间连接失败");
        String me = str(r.me, "userid");
        JsonObject old = roomOf(me);
        if (old != null && old != room && leave(old, me)) {
            postRoomInfo(old);
        }
        if (old != room) {
            boolean waiting = "-1".equals(roomOut(room).get("roomstate").getAsString());
            if (waiting && room.getAsJsonArray("roomplayer").size() < num(room, "maxnum")) {
                sit(room, r.me);
            } else {
                obs(room).add(playerOut(r.me, room, 0));
            }
        }
        postRoomInfo(room);
        return okBean(roomOut(room), "进入房间");
    }

    /** The caller's seat entry in the room the request names, or null. */
    private JsonObject seat(Req r) {
        JsonObject room = find("rooms", "roomname", r.s("roomname"));
        return room == null ? null : entry(room.getAsJsonArray("roomplayer"), str(r.me, "userid"));
    }

    /** The caller's seat when the room's game is running, or null. */
    private JsonObject inGame(Req r) {
        JsonObject room = find("rooms", "roomname", r.s("roomname"));
        if (room == null) {
            room = find("rooms", "roomid", r.s("roomid"));
        }
        if (room == null || "-1".equals(roomOut(room).get("roomstate").getAsString())) {
            return null;
        }
        return entry(room.getAsJsonArray("roomplayer"), str(r.me, "userid"));
    }

    private JsonObject ready(Req r) {
        JsonObject room = find("rooms", "roomname", r.s("roomname"));
        JsonObject seat = seat(r);
        if (seat == null) return fail("你不在座位上");
        if (!"-1".equals(roomOut(room).get("roomstate").getAsString())) return fail("游戏已经开始");
        seat.addProperty("isready", "1".equals(r.s("isready")) ? "1" : "0");
        postRoomInfo(room);
        return ok("更新成功");
    }

    private JsonObject observe(Req r) {
        if (r.me == null) return fail("请先登录");
        JsonObject room = find("rooms", "roomname", r.s("roomname"));
        if (room == null) return fail("房间不存在");
        String me = str(r.me, "userid");
        boolean waiting = "-1".equals(roomOut(room).get("roomstate").getAsString());
        if ("1".equals(r.s("isob"))) {
            if (entry(room.getAsJsonArray("roomplayer"), me) == null) return fail("你已经在旁观");
            if (!waiting) return fail("游戏中不能旁观");
            leave(room, me);
            obs(room).add(playerOut(r.me, room, 0));
        } else {
            if (entry(obs(room), me) == null) return fail("你已经在座位上");
            if (!waiting) return fail("游戏已经开始");
            if (room.getAsJsonArray("roomplayer").size() >= num(room, "maxnum")) return fail("座位已满");
            leave(room, me);
            sit(room, r.me);
        }
        postRoomInfo(room);
        return ok("操作成功");
    }

    private JsonObject kick(Req r) {
        if (r.me == null) return fail("请先登录");
        JsonObject room = find("rooms", "roomname", r.s("roomname"));
        if (room == null) return fail("房间不存在");
        if (!str(r.me, "userid").equals(str(room, "ownerid"))) return fail("只有房主才能踢人");
        if (!"-1".equals(roomOut(room).get("roomstate").getAsString())) return fail("游戏中不能踢人");
        if (!leave(room, r.s("kickid"))) return fail("该玩家不在房间中");
        if (xmpp != null) {
            xmpp.kick(str(room, "roomname"), r.s("kickid"));
        }
        postRoomInfo(room);
        return ok("已踢出房间");
    }

    private JsonObject roomMessage(Req r) {
        JsonObject room = find("rooms", "roomname", r.s("roomname"));
        if (room == null) return fail("房间不存在");
        String me = str(r.me, "userid");
        JsonObject seat = entry(room.getAsJsonArray("roomplayer"), me);
        if (seat == null && entry(obs(room), me) == null) return fail("你不在房间中");
        if (r.s("content", "").trim().isEmpty()) return fail("请输入消息");
        JsonObject event = new JsonObject();
        event.addProperty("action", "usermessage");
        // chat of observers and dead players goes to the chat tab ("2"), the rest to the room tab ("1")
        event.addProperty("type", seat == null || "1".equals(str(seat, "isdead")) ? "2" : "1");
        event.addProperty("userid", me);
        event.addProperty("nickname", r.s("nickname", str(r.me, "nickname")));
        event.addProperty("seatnum", seat == null ? "" : str(seat, "seatnum"));
        event.addProperty("content", r.s("content"));
        event.addProperty("createtime", now());
        post(room, event);
        return ok("发送成功");
    }

    private JsonObject paimai(Req r) {
        JsonObject room = find("rooms", "roomname", r.s("roomname"));
        JsonObject seat = seat(r);
        if (seat == null) return fail("你不在座位上");
        if (!room.has("roompm")) {
            room.add("roompm", new JsonArray());
        }
        if (entry(room.getAsJsonArray("roompm"), str(seat, "userid")) != null) return fail("你已经在排麦");
        JsonObject pm = new JsonObject();
        pm.addProperty("userid", str(seat, "userid"));
        pm.addProperty("nickname", str(seat, "nickname"));
        pm.addProperty("seatnum", str(seat, "seatnum"));
        room.getAsJsonArray("roompm").add(pm);
        postRoomInfo(room);
        return ok("排麦成功");
    }

    private JsonObject gift(Req r) {
        if (r.me == null) return fail("请先登录");
        JsonObject to = find("users", "userid", r.s("toid"));
        if (to == null) return fail("用户不存在");
        JsonObject room = roomOf(str(r.me, "userid"));
        if (room != null && room == roomOf(r.s("toid"))) {
            JsonObject event = new JsonObject();
            event.addProperty("action", "sendgift");
            event.addProperty("fromid", str(r.me, "userid"));
            event.addProperty("toid", r.s("toid"));
            event.addProperty("type", r.s("type", ""));
            post(room, event);
        }
        return ok("赠送成功");
    }
}
