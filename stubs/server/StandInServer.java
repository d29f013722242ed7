// Stand-in for the app's back end (and the Tencent IM relay and Qiniu upload host): a small working
// replacement on the JDK HttpServer. State lives in memory, seeded from stubs/server/seed.json.
// Paths: POST /api/<Api method>, POST /im/<op>, POST /upload?key=&token= (raw file body),
// GET /<key> serves an uploaded file. Start: java server.StandInServer [port] (default 8765).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInServer {

    interface Handler {
        Object handle(Map<String, String> p, HttpExchange ex);
    }

    /** Ends a handler early with this reply. */
    static class Reply extends RuntimeException {
        final Object body;

        Reply(Object body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Handler> API = new HashMap<>();
    private static final Map<String, Handler> IM = new HashMap<>();
    private static HttpServer server;
    private static JSONObject state;
    private static final Set<String> uploadTokens = new HashSet<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Map<String, String> imSessions = new HashMap<>();
    private static final Map<String, Set<String>> imGroups = new HashMap<>();
    private static final List<JSONObject> imMessages = new ArrayList<>();
    private static final Map<String, Integer> imCursors = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        log("listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts on 127.0.0.1:port with the state freshly read from the seed file. */
    public static synchronized void start(int port) throws IOException {
        stop();
        state = JSON.parseObject(new String(readSeed(), StandardCharsets.UTF_8));
        for (Map<?, ?> m : new Map<?, ?>[]{files, imSessions, imGroups, imCursors}) m.clear();
        uploadTokens.clear();
        imMessages.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StandInServer::exchange);
        server.start();
    }

    /** Stops without holding the lock: a request still being handled needs it to finish. */
    public static void stop() {
        HttpServer s;
        synchronized (StandInServer.class) {
            s = server;
            server = null;
        }
        if (s != null) s.stop(0);
    }

    /** The server's state (users, rooms, ...), for a look at what it now holds. */
    public static JSONObject state() {
        return state;
    }

    private static byte[] readSeed() throws IOException {
        Path path = Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json"));
        if (Files.exists(path)) return Files.readAllBytes(path);
        try (InputStream in = StandInServer.class.getResourceAsStream("/server/seed.json")) {
            if (in == null) throw new IOException("seed.json not found at " + path.toAbsolutePath());
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void log(String s) {
        System.out.println("[stand-in server] " + s);
    }

    // ---------------------------------------------------------------- transport

    private static void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (StandInServer.class) {
            Object reply;
            if ("GET".equals(ex.getRequestMethod())) {
                // Only files uploaded since the last start are served, and only from memory; Qiniu
                // keeps them in the bucket.
                out = files.get(path.substring(1));
                if (out == null) {
                    out = new byte[0];
                    status = 404;
                } else {
                    String guess = URLConnection.guessContentTypeFromName(path);
                    type = guess != null ? guess : "application/octet-stream";
                }
            } else {
                Map<String, String> p = params(ex.getRequestURI().getRawQuery());
                if (path.equals("/upload")) {
                    reply = upload(p, body);
                    status = ((JSONObject) reply).containsKey("error") ? 401 : 200;
                } else {
                    p.putAll(params(new String(body, StandardCharsets.UTF_8)));
                    Handler h = path.startsWith("/api/") ? API.get(path.substring(5))
                            : path.startsWith("/im/") ? IM.get(path.substring(4)) : null;
                    if (h == null) {
                        reply = r(404, "no such call: " + path);
                        status = 404;
                    } else {
                        try {
                            reply = h.handle(p, ex);
                        } catch (Reply e) {
                            reply = e.body;
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            reply = r(500, e.toString());
                            status = 500;
                        }
                    }
                }
                out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> params(String s) {
        Map<String, String> p = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return p;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            try {
                p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return p;
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** A reply {code, msg, ...}. */
    static JSONObject r(int code, String msg, Object... kv) {
        JSONObject o = o("code", code, "msg", msg);
        o.putAll(o(kv));
        return o;
    }

    static void need(boolean ok, int code, String msg) {
        if (!ok) throw new Reply(r(code, msg));
    }

    static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    static String random(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static int nextId() {
        int id = state.getIntValue("next_id");
        state.put("next_id", id + 1);
        return id;
    }

    static JSONArray arr(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) o.put(key, a = new JSONArray());
        return a;
    }

    static JSONObject obj(JSONObject o, String key) {
        JSONObject child = o.getJSONObject(key);
        if (child == null) o.put(key, child = new JSONObject());
        return child;
    }

    static JSONObject find(String list, String key, Object value) {
        return find(arr(state, list), key, value);
    }

    static JSONObject find(JSONArray a, String key, Object value) {
        for (Object e : a) {
            JSONObject o = (JSONObject) e;
            if (value != null && !"".equals(value) && String.valueOf(value).equals(o.getString(key))) return o;
        }
        return null;
    }

    static JSONObject user(String id) {
        return find("users", "id", id);
    }

    /** The caller, by uid and token; an unknown token answers 10001. */
    static JSONObject me(Map<String, String> p) {
        JSONObject u = user(s(p, "uid"));
        need(u != null && !s(p, "token").isEmpty() && s(p, "token").equals(u.getString("token")), 10001, "登录已失效，请重新登录");
        return u;
    }

    static List<JSONObject> page(List<JSONObject> all, Map<String, String> p, int size) {
        int page = Math.max(1, p.get("page") == null ? 1 : Integer.parseInt(s(p, "page")));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static List<JSONObject> list(JSONArray a) {
        return a.toJavaList(JSONObject.class);
    }

    /** The public face of a user, as lists, seats and IM messages carry it. */
    static JSONObject userView(JSONObject u) {
        JSONObject v = o("id", u.getString("id"), "user_id", u.getString("id"));
        for (String k : new String[]{"user_nickname", "avatar", "sex", "age", "level", "signature", "headdress", "is_noble", "noble_img"}) {
            v.put(k, u.get(k));
        }
        return v;
    }

    static JSONObject loginView(JSONObject u) {
        JSONObject v = userView(u);
        for (String k : new String[]{"token", "user_sig", "is_reg_perfect", "user_auth_status", "mobile", "coin"}) {
            v.put(k, u.get(k));
        }
        return v;
    }

    /** A room keeps its password as the app compares it: the MD5 of its UTF-8 text, 32 lower-case hex digits. */
    static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new java.math.BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject newUser(String mobile, String password, String platId) {
        JSONObject u = (JSONObject) obj(state, "new_user").clone();
        String id = String.valueOf(nextId());
        u.putAll(o("id", id, "mobile", mobile, "password", password, "plat_id", platId, "user_sig", token(),
                "user_nickname", u.getString("user_nickname") + id, "is_reg_perfect", 1));
        arr(state, "users").add(u);
        return u;
    }

    static JSONObject login(JSONObject u) {
        u.put("token", token());
        return r(1, "登录成功", "data", loginView(u));
    }

    static void checkCode(String mobile, String code) {
        need(!code.isEmpty() && code.equals(obj(state, "sms_codes").getString(mobile)), 0, "验证码错误");
        obj(state, "sms_codes").remove(mobile);
    }

    static boolean toggle(JSONObject u, String list, String id) {
        JSONArray a = arr(u, list);
        if (a.remove(id)) return false;
        a.add(id);
        return true;
    }

    static int count(String list, String id) {
        int n = 0;
        for (Object u : arr(state, "users")) n += arr((JSONObject) u, list).contains(id) ? 1 : 0;
        return n;
    }

    // ---------------------------------------------------------------- rooms

    static JSONObject room(Map<String, String> p) {
        JSONObject room = find("rooms", "id", s(p, "voice_id"));
        need(room != null, 0, "房间不存在");
        return room;
    }

    static boolean isManager(JSONObject room, String uid) {
        return uid.equals(room.getString("user_id")) || arr(room, "admins").contains(uid);
    }

    static void needManager(JSONObject room, JSONObject me) {
        need(isManager(room, me.getString("id")), 0, "没有权限");
    }

    /** 1-based location of a seat, 0 if the room has no such seat. */
    static int location(JSONObject room, String wheatId) {
        JSONArray wheats = arr(room, "wheat_type");
        for (int i = 0; i < wheats.size(); i++) {
            if (wheats.getJSONObject(i).getString("wheat_id").equals(wheatId)) return i + 1;
        }
        return 0;
    }

    static JSONObject seatAt(JSONObject room, int location) {
        for (Object e : arr(room, "even_wheat")) {
            if (((JSONObject) e).getIntValue("location") == location) return (JSONObject) e;
        }
        return null;
    }

    static JSONObject seatOf(JSONObject room, String uid) {
        return find(arr(room, "even_wheat"), "user_id", uid);
    }

    static boolean unapply(JSONObject room, String uid) {
        return arr(room, "applies").remove(find(arr(room, "applies"), "user_id", uid));
    }

    static boolean unseat(JSONObject room, String uid) {
        return arr(room, "even_wheat").remove(seatOf(room, uid));
    }

    /** Seats uid on wheatId (leaving any other seat); answers the seat-taken reply otherwise. */
    static JSONObject seat(JSONObject room, String uid, String wheatId) {
        int location = location(room, wheatId);
        need(location > 0, 0, "麦位不存在");
        JSONObject taken = seatAt(room, location);
        need(taken == null || taken.getString("user_id").equals(uid), 0, "该麦位已有人");
        unseat(room, uid);
        unapply(room, uid);
        arr(room, "even_wheat").add(o("user_id", uid, "location", location, "voice_status", 1));
        return r(1, "上麦成功", "gift_earnings", earnings(room, uid));
    }

    static String earnings(JSONObject room, String uid) {
        return String.valueOf(obj(room, "earnings").getDoubleValue(uid));
    }

    static void leave(JSONObject room, String uid) {
        arr(room, "users").remove(uid);
        unapply(room, uid);
        if (!uid.equals(room.getString("user_id"))) unseat(room, uid);
    }

    static JSONObject newRoom(JSONObject owner) {
        String id = String.valueOf(nextId());
        JSONObject room = o("id", id, "user_id", owner.getString("id"), "title", owner.getString("user_nickname") + "的房间",
                "voice_avatar", owner.getString("avatar"), "voice_bg_image", "", "voice_psd", "", "voice_status", "0",
                "group_id", "@TGS#room" + id, "luck", 0, "announcement", "");
        JSONArray wheats = arr(room, "wheat_type");
        for (int i = 1; i <= obj(state, "settings").getIntValue("seat_count"); i++) wheats.add(o("wheat_id", String.valueOf(i), "type", "0"));
        arr(room, "even_wheat").add(o("user_id", owner.getString("id"), "location", 1, "voice_status", 1));
        arr(state, "rooms").add(room);
        return room;
    }

    static List<JSONObject> seatedUsers(JSONObject room) {
        List<JSONObject> list = new ArrayList<>();
        for (Object e : arr(room, "even_wheat")) {
            JSONObject seat = (JSONObject) e;
            JSONObject v = userView(user(seat.getString("user_id")));
            v.put("location", seat.getString("location"));
            list.add(v);
        }
        list.sort((a, b) -> Integer.parseInt(a.getString("location")) - Integer.parseInt(b.getString("location")));
        return list;
    }

    /** A page of rooms as the home lists show them, busiest first. */
    static JSONObject roomList(List<JSONObject> rooms, Map<String, String> p) {
        rooms.sort((a, b) -> arr(b, "users").size() - arr(a, "users").size());
        JSONArray data = new JSONArray();
        for (JSONObject room : page(rooms, p, 10)) {
            data.add(o("id", room.getString("id"), "user_id", room.getString("user_id"), "avatar", room.getString("voice_avatar"),
                    "release_title", room.getOrDefault("release_title", room.get("title")), "watch_number", arr(room, "users").size()));
        }
        return r(1, "", "data", data);
    }

    /** Tells the room's IM group (its owner too) the new cover, title and background: type 47. */
    static void roomDetailChanged(JSONObject room) {
        imPost("administrator", "Group", room.getString("group_id"), imData(o("type", 47, "voice_avatar", room.getString("voice_avatar"),
                "voice_title", room.getString("title"), "voice_bg", room.getString("voice_bg_image"))));
    }

    static JSONObject gift(String list, String id) {
        JSONObject g = find(list, "id", id);
        need(g != null, 0, "礼物不存在");
        return g;
    }

    static List<JSONObject> owned(JSONObject u, String field, String list) {
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : obj(u, field).entrySet()) {
            JSONObject g = (JSONObject) find(list, "id", e.getKey()).clone();
            g.put("num", e.getValue());
            if (((Number) e.getValue()).intValue() > 0) out.add(g);
        }
        return out;
    }

    /** Credits a sent gift: tickets to each receiver, the room's share to its owner, the level to the sender. */
    static JSONObject credit(JSONObject me, JSONObject room, JSONObject gift, List<String> to, int n, String msg) {
        double ticket = gift.getDoubleValue("coin") * n;
        JSONObject earnings = obj(room, "earnings");
        String owner = room.getString("user_id");
        for (String uid : to) {
            JSONObject u = user(uid);
            u.put("income", u.getDoubleValue("income") + ticket);
            earnings.put(uid, earnings.getDoubleValue(uid) + ticket);
            if (!uid.equals(owner)) {
                earnings.put(owner, earnings.getDoubleValue(owner) + gift.getIntValue("room_divide_info") * n);
            }
            JSONObject received = obj(u, "gifts_received");
            received.put(gift.getString("id"), received.getIntValue(gift.getString("id")) + n);
            JSONObject senders = obj(obj(room, "rank"), uid);
            senders.put(me.getString("id"), senders.getDoubleValue(me.getString("id")) + ticket);
        }
        me.put("spent", me.getDoubleValue("spent") + ticket * to.size());
        int level = 1 + (int) (me.getDoubleValue("spent") / obj(state, "settings").getDoubleValue("level_coin"));
        me.put("level", String.valueOf(Math.max(level, me.getIntValue("level"))));
        return r(1, msg, "coin", me.getString("coin"),
                "send", o("from_level", me.getString("level"), "total_ticket", String.valueOf(ticket)));
    }

    /** A send worth the seed's global_broadcast_coin or more goes to the global group as a banner (type 777). */
    static void broadcast(JSONObject me, JSONObject room, JSONObject gift, List<String> to, int n) {
        if (gift.getDoubleValue("coin") * n * to.size() < obj(state, "settings").getDoubleValue("global_broadcast_coin")) return;
        List<String> names = new ArrayList<>();
        for (String uid : to) names.add(user(uid).getString("user_nickname"));
        JSONObject sender = userView(me);
        sender.putAll(o("to_user_nickname", String.join("、", names), "gift_name", gift.getString("name"), "sum", String.valueOf(n),
                "send_msg", me.getString("user_nickname") + "送给" + String.join("、", names) + gift.getString("name") + "×" + n));
        imPost("administrator", "Group", obj(state, "config").getString("group_id"), imData(o("type", 777, "sender", sender,
                "to_user_id", String.join(",", to), "gift_img", gift.getString("img"), "voice_id", room.getString("id"))));
    }

    static List<String> receivers(Map<String, String> p, JSONObject me) {
        List<String> to = new ArrayList<>();
        for (String uid : s(p, "to_user_id").split(",")) {
            if (uid.isEmpty()) continue;
            need(user(uid) != null, 0, "用户不存在");
            need(!uid.equals(me.getString("id")), 0, "不能给自己送礼物");
            to.add(uid);
        }
        need(!to.isEmpty(), 0, "请选择送礼对象");
        return to;
    }

    static int amount(Map<String, String> p) {
        int n;
        try {
            n = Integer.parseInt(s(p, "count"));
        } catch (NumberFormatException e) {
            n = 0;
        }
        need(n > 0, 0, "礼物数量错误");
        return n;
    }

    // ---------------------------------------------------------------- uploads

    private static Object upload(Map<String, String> p, byte[] body) {
        // Qiniu's form upload takes a multipart body with token, key and file fields and checks
        // the token's signature. Here the body is the raw file, and key and token come from the
        // query string. A token counts only if doRequestGetOSSInfo issued it since the last start.
        if (!uploadTokens.contains(s(p, "token"))) return o("error", "invalid upload token");
        // An existing key is overwritten here, whereas Qiniu's default upload policy refuses it.
        files.put(s(p, "key"), body);
        log("stored upload " + s(p, "key") + " (" + body.length + " bytes)");
        // Qiniu answers with the file's etag; this hash is only Java's array hash code in hex.
        return o("key", s(p, "key"), "hash", Integer.toHexString(java.util.Arrays.hashCode(body)));
    }

    // ---------------------------------------------------------------- IM relay

    /** The logged-in identifier of an IM call: 6208 when another login replaced it, 6014 when none. */
    static String imUser(Map<String, String> p) {
        String id = s(p, "identifier");
        String session = imSessions.get(id);
        need(session != null, 6014, "not logged in");
        need(session.equals(s(p, "session")), 6208, "kicked off by another login");
        return id;
    }

    static Set<String> imGroup(String groupId) {
        boolean known = groupId.equals(obj(state, "config").getString("group_id")) || find("rooms", "group_id", groupId) != null;
        need(known, 10010, "group does not exist");
        return imGroups.computeIfAbsent(groupId, g -> new HashSet<>());
    }

    /** Queues a message for its receivers (the sender never gets its own back). */
    static void imPost(String from, String type, String peer, String data) {
        Set<String> to = new HashSet<>();
        if ("Group".equals(type)) {
            to.addAll(imGroup(peer));
        } else {
            JSONObject receiver = user(peer);
            need(receiver != null, 6011, "no such user");
            need(!arr(receiver, "black").contains(from), 20007, "blocked by the receiver");
            to.add(peer);
        }
        to.remove(from);
        imMessages.add(o("sender", from, "conv_type", type, "peer", peer, "data", data, "time", now(), "to", to));
    }

    static String imData(Object customMsg) {
        return Base64.getEncoder().encodeToString(JSON.toJSONString(customMsg).getBytes(StandardCharsets.UTF_8));
    }

    static {
        // ---------------- IM
        IM.put("login", (p, ex) -> {
            String id = s(p, "identifier");
            JSONObject u = user(id);
            // The sig only has to equal the user_sig stored for the user; Tencent IM verifies a
            // signed UserSig that expires.
            need(u != null && s(p, "user_sig").equals(u.getString("user_sig")), 70003, "invalid user sig");
            String session = token();
            imSessions.put(id, session);
            imCursors.putIfAbsent(id, 0);
            imGroup(obj(state, "config").getString("group_id")).add(id);
            return o("code", 0, "session", session);
        });
        IM.put("logout", (p, ex) -> {
            String id = imUser(p);
            imSessions.remove(id);
            for (Set<String> members : imGroups.values()) members.remove(id);
            return o("code", 0);
        });
        IM.put("join", (p, ex) -> {
            imGroup(s(p, "group")).add(imUser(p));
            return o("code", 0);
        });
        IM.put("quit", (p, ex) -> {
            need(imGroup(s(p, "group")).remove(imUser(p)), 10007, "not a member of the group");
            return o("code", 0);
        });
        IM.put("send", (p, ex) -> {
            String id = imUser(p);
            need(!"Group".equals(s(p, "type")) || imGroup(s(p, "peer")).contains(id), 10007, "not a member of the group");
            imPost(id, s(p, "type"), s(p, "peer"), s(p, "data"));
            return o("code", 0, "time", now());
        });
        IM.put("poll", (p, ex) -> {
            String id = imUser(p);
            JSONArray out = new JSONArray();
            int cursor = imCursors.get(id);
            for (JSONObject m : imMessages.subList(cursor, imMessages.size())) {
                if (!((Set<?>) m.get("to")).contains(id)) continue;
                boolean group = "Group".equals(m.getString("conv_type"));
                out.add(o("sender", m.getString("sender"), "conv_type", m.getString("conv_type"),
                        "peer", group ? m.getString("peer") : m.getString("sender"), "data", m.getString("data"), "time", m.getString("time")));
            }
            imCursors.put(id, imMessages.size());
            return o("code", 0, "msgs", out);
        });
        IM.put("black", (p, ex) -> {
            JSONObject u = user(imUser(p));
            JSONArray results = new JSONArray();
            for (String id : s(p, "ids").split(",")) {
                boolean add = "add".equals(s(p, "op"));
                if (add && !arr(u, "black").contains(id)) arr(u, "black").add(id);
                if (!add) arr(u, "black").remove(id);
                results.add(o("identifier", id, "code", user(id) == null ? 30001 : 0));
            }
            return o("code", 0, "results", results);
        });

        // ---------------- account
        API.put("getConfig", (p, ex) -> r(1, "", "data", obj(state, "config")));
        API.put("sendCodeByRegister", (p, ex) -> {
            String mobile = s(p, "mobile");
            need(mobile.matches("1\\d{10}"), 0, "手机号格式错误");
            String code = random(6);
            obj(state, "sms_codes").put(mobile, code);
            log("SMS code for " + mobile + ": " + code);
            return r(1, "验证码已发送");
        });
        API.put("userLogin", (p, ex) -> {
            checkCode(s(p, "mobile"), s(p, "code"));
            JSONObject u = find("users", "mobile", s(p, "mobile"));
            return login(u != null ? u : newUser(s(p, "mobile"), "", ""));
        });
        API.put("userPwdLogin", (p, ex) -> {
            JSONObject u = find("users", "mobile", s(p, "mobile"));
            need(u != null && !s(p, "pwd").isEmpty() && s(p, "pwd").equals(u.getString("password")), 0, "手机号或密码错误");
            return login(u);
        });
        API.put("doPlatAuthLogin", (p, ex) -> {
            need(!s(p, "plat_id").isEmpty(), 0, "授权失败");
            JSONObject u = find("users", "plat_id", s(p, "plat_id"));
            return login(u != null ? u : newUser("", "", s(p, "plat_id")));
        });
        API.put("doRegeistForPwd", (p, ex) -> {
            need(!s(p, "pwd").isEmpty(), 0, "请输入密码");
            checkCode(s(p, "mobile"), s(p, "code"));
            need(find("users", "mobile", s(p, "mobile")) == null, 0, "该手机号已注册");
            return login(newUser(s(p, "mobile"), s(p, "pwd"), ""));
        });
        API.put("updatePassword", (p, ex) -> {
            checkCode(s(p, "mobile"), s(p, "code"));
            JSONObject u = find("users", "mobile", s(p, "mobile"));
            need(u != null, 0, "该手机号未注册");
            need(!s(p, "pwd").isEmpty(), 0, "请输入新密码");
            u.put("password", s(p, "pwd"));
            return r(1, "密码修改成功");
        });
        API.put("updateMoneyPassword", (p, ex) -> {
            checkCode(s(p, "mobile"), s(p, "code"));
            JSONObject u = find("users", "mobile", s(p, "mobile"));
            need(u != null, 0, "该手机号未注册");
            need(s(p, "pwd").matches("\\d{6}"), 0, "支付密码须为6位数字");
            u.put("money_password", s(p, "pwd"));
            return r(1, "支付密码设置成功");
        });
        API.put("isAuth", (p, ex) -> r(1, "", "is_auth", me(p).getString("user_auth_status")));
        API.put("checkAuthStatus", (p, ex) -> {
            JSONObject me = me(p);
            JSONObject room = find("rooms", "user_id", me.getString("id"));
            if (room == null) {
                String auth = me.getString("user_auth_status");
                need(!"-1".equals(auth), 3, "请先完成实名认证");
                need(!"0".equals(auth), 0, "认证审核中，请审核通过后再试");
                need(me.getIntValue("can_open_room") == 1, 2, "需要联系客服开房间");
                room = newRoom(me);
            }
            return r(1, "", "roomId", room.getString("id"));
        });
        API.put("sendAuthInfo", (p, ex) -> {
            JSONObject me = me(p);
            for (String k : new String[]{"name", "id_number", "phone", "img1", "img2", "img3"}) need(!s(p, k).isEmpty(), 0, "请完善认证信息");
            me.put("auth_info", o("name", s(p, "name"), "id_number", s(p, "id_number"), "phone", s(p, "phone"),
                    "img", new String[]{s(p, "img1"), s(p, "img2"), s(p, "img3")}, "addtime", now()));
            me.put("user_auth_status", "0");
            return r(1, "提交成功，请等待审核");
        });
        API.put("doRefreshCity", (p, ex) -> {
            me(p).put("address", s(p, "city"));
            return r(1, "");
        });
        API.put("perfectRegisterInfo", (p, ex) -> {
            JSONObject me = me(p);
            need(!s(p, "user_nickname").isEmpty(), 0, "请输入昵称");
            need(s(p, "sex").matches("[12]"), 0, "请选择性别");
            me.putAll(o("user_nickname", s(p, "user_nickname"), "sex", Integer.parseInt(s(p, "sex")), "is_reg_perfect", 1));
            return r(1, "资料已完善", "data", loginView(me));
        });
        API.put("userOnlineHeart", (p, ex) -> {
            me(p).put("online_time", now());
            return r(1, "");
        });

        // ---------------- home
        API.put("getRollImage", (p, ex) -> {
            me(p);
            JSONArray data = new JSONArray();
            for (Object b : arr(state, "banners")) {
                if (s(p, "type").equals(((JSONObject) b).getString("type"))) data.add(b);
            }
            return r(1, "", "data", data);
        });
        API.put("getHallTypes", (p, ex) -> r(1, "", "data", arr(state, "hall_types")));
        API.put("getMakeFriendVoiceList", (p, ex) -> {
            me(p);
            return roomList(list(arr(state, "rooms")), p);
        });
        API.put("getFollowVoiceList", (p, ex) -> {
            JSONArray follows = arr(me(p), "follows");
            List<JSONObject> rooms = new ArrayList<>();
            for (JSONObject room : list(arr(state, "rooms"))) {
                if (follows.contains(room.getString("user_id"))) rooms.add(room);
            }
            return roomList(rooms, p);
        });
        // type_id "" is the recommended list: every room.
        API.put("getHallVoiceList", (p, ex) -> {
            me(p);
            List<JSONObject> rooms = new ArrayList<>();
            for (JSONObject room : list(arr(state, "rooms"))) {
                if (s(p, "type_id").isEmpty() || s(p, "type_id").equals(room.getString("hall_type"))) rooms.add(room);
            }
            return roomList(rooms, p);
        });

        // ---------------- profile
        API.put("getUserHomePageInfo", (p, ex) -> {
            JSONObject me = me(p);
            JSONObject t = user(s(p, "to_user_id"));
            need(t != null, 0, "用户不存在");
            String tid = t.getString("id");
            JSONObject room = find("rooms", "user_id", tid);
            JSONArray img = new JSONArray();
            for (Object ph : arr(t, "photos")) img.add(o("img", ((JSONObject) ph).getString("img")));
            List<JSONObject> gifts = owned(t, "gifts_received", "gifts");
            int giftCount = 0;
            for (JSONObject g : gifts) giftCount += g.getIntValue("num");
            JSONObject data = userView(t);
            data.putAll(o("voice_id", room == null ? "0" : room.getString("id"),
                    "is_black", arr(me, "black").contains(tid) ? 1 : 0,
                    "attention", arr(me, "follows").contains(tid) ? "1" : "0",
                    "is_visible_bottom_btn", tid.equals(me.getString("id")) ? "0" : "1",
                    "attention_fans", count("follows", tid), "attention_all", arr(t, "follows").size(),
                    "privilege_id", String.join(",", arr(t, "privilege_id").toJavaList(String.class)), "img", img, "address", t.getString("address"),
                    "luck", t.getIntValue("luck"), "gift", gifts, "gift_count", giftCount));
            return r(1, "", "data", data);
        });
        Handler follow = (p, ex) -> {
            JSONObject me = me(p);
            need(user(s(p, "to_user_id")) != null, 0, "用户不存在");
            need(!s(p, "to_user_id").equals(me.getString("id")), 0, "不能关注自己");
            boolean on = toggle(me, "follows", s(p, "to_user_id"));
            return r(1, on ? "关注成功" : "已取消关注", "follow", on ? 1 : 0);
        };
        API.put("doLoveTheUser", follow);
        API.put("followUser", follow);
        API.put("doRequestBlackUser", (p, ex) -> {
            JSONObject me = me(p);
            need(user(s(p, "to_user_id")) != null, 0, "用户不存在");
            need(!s(p, "to_user_id").equals(me.getString("id")), 0, "不能拉黑自己");
            boolean on = toggle(me, "black", s(p, "to_user_id"));
            return r(1, on ? "已加入黑名单" : "已移出黑名单", "is_black", on ? 1 : 0);
        });
        API.put("getPrivatePhoto", (p, ex) -> {
            JSONObject me = me(p);
            JSONObject t = s(p, "to_user_id").isEmpty() ? me : user(s(p, "to_user_id"));
            need(t != null, 0, "用户不存在");
            return r(1, "", "list", arr(t, "photos"));
        });
        API.put("upLoadPictureImg", (p, ex) -> {
            JSONObject me = me(p);
            need(!s(p, "img").isEmpty(), 0, "请选择图片");
            for (String img : s(p, "img").split(",")) {
                if (!img.isEmpty()) arr(me, "photos").add(o("id", String.valueOf(nextId()), "img", img));
            }
            return r(1, "上传成功");
        });
        API.put("delectUserImage", (p, ex) -> {
            JSONArray photos = arr(me(p), "photos");
            need(photos.remove(find(photos, "id", s(p, "id"))), 0, "图片不存在");
            return r(1, "删除成功");
        });
        API.put("doRequestGetOSSInfo", (p, ex) -> {
            me(p);
            String token = token();
            uploadTokens.add(token);
            return r(1, "", "token", token, "domain", "http://" + ex.getRequestHeaders().getFirst("Host"));
        });
        API.put("doSuggest", (p, ex) -> {
            JSONObject me = me(p);
            need(!s(p, "content").isEmpty(), 0, "请填写意见描述");
            arr(state, "suggests").add(o("user_id", me.getString("id"), "to_user_id", s(p, "to_user_id"), "phone", s(p, "phone"),
                    "content", s(p, "content"), "img", s(p, "img").isEmpty() ? new String[0] : s(p, "img").split(","), "addtime", now()));
            return r(1, "提交成功");
        });
        API.put("doGetReportList", (p, ex) -> r(1, "", "list", arr(state, "report_list")));
        API.put("getMessageList", (p, ex) -> {
            String uid = me(p).getString("id");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject m : list(arr(state, "messages"))) {
                if (m.getString("to_user_id") == null || uid.equals(m.getString("to_user_id"))) mine.add(m);
            }
            mine.sort((a, b) -> Long.compare(b.getLongValue("addtime"), a.getLongValue("addtime")));
            return page(mine, p, 20);
        });

        // ---------------- room
        API.put("getLiveRoomInfo", (p, ex) -> {
            JSONObject me = me(p);
            String uid = me.getString("id");
            if (s(p, "voice_id").isEmpty()) {
                JSONObject own = find("rooms", "user_id", uid);
                need(own != null, 0, "您还没有房间");
                p.put("voice_id", own.getString("id"));
            }
            JSONObject room = room(p);
            boolean owner = uid.equals(room.getString("user_id"));
            long kicked = obj(room, "kicked").getLongValue(uid);
            need(System.currentTimeMillis() / 1000 - kicked > obj(state, "settings").getLongValue("kick_seconds"), 0, "您已被踢出该房间，请稍后再试");
            need(owner || !"1".equals(room.getString("voice_status")) || s(p, "pwd").equals(room.getString("voice_psd")), 0, "房间密码错误");
            if (!arr(room, "users").contains(uid)) arr(room, "users").add(uid);
            if (owner && seatAt(room, 1) == null) arr(room, "even_wheat").add(o("user_id", uid, "location", 1, "voice_status", 1));
            JSONObject host = user(room.getString("user_id"));
            JSONObject voice = o("id", room.getString("id"), "user_id", room.getString("user_id"), "avatar", host.getString("avatar"),
                    "is_focus", arr(me, "follows").contains(room.getString("user_id")) ? 1 : 0);
            for (String k : new String[]{"title", "voice_avatar", "voice_bg_image", "voice_status", "group_id", "luck", "announcement", "wheat_type"}) {
                voice.put(k, room.get(k));
            }
            JSONArray seats = new JSONArray();
            for (Object e : arr(room, "even_wheat")) {
                JSONObject seat = (JSONObject) e;
                String sid = seat.getString("user_id");
                JSONObject u = user(sid);
                seats.add(o("user_id", sid, "user_nickname", u.getString("user_nickname"), "avatar", u.getString("avatar"),
                        "location", seat.getIntValue("location"), "gift_earnings", earnings(room, sid), "voice_status", seat.getIntValue("voice_status"),
                        "headdress", u.getString("headdress"), "aperture_svga", u.getString("aperture_svga"),
                        "is_admin", arr(room, "admins").contains(sid), "is_room", arr(room, "users").contains(sid) ? 1 : 0));
            }
            JSONArray online = new JSONArray();
            for (Object id : arr(room, "users")) online.add(userView(user((String) id)));
            return r(1, "", "user", o("level", me.getString("level"), "is_admin", arr(room, "admins").contains(uid) ? 1 : 0,
                            "is_ban_voice", arr(room, "ban_voice").contains(uid) ? "1" : "0", "is_kick_out", "0"),
                    "voice", voice, "even_wheat", seats, "sender_info", userView(me),
                    "is_noble", me.getString("is_noble"), "noble_img", me.getString("noble_img"), "privilege_id", arr(me, "privilege_id"),
                    "user_list", online, "share_voice", obj(state, "config").getString("share_url") + "?id=" + room.getString("id"));
        });
        API.put("quitRoom", (p, ex) -> {
            leave(room(p), me(p).getString("id"));
            return r(1, "已退出房间");
        });
        API.put("upMic", (p, ex) -> {
            String uid = me(p).getString("id");
            JSONObject room = room(p);
            int location = location(room, s(p, "wheat_id"));
            need(location > 0, 0, "麦位不存在");
            if ("1".equals(arr(room, "wheat_type").getJSONObject(location - 1).getString("type")) && !isManager(room, uid)) {
                unapply(room, uid);
                arr(room, "applies").add(o("user_id", uid, "location", String.valueOf(location)));
                return r(1, "已申请上麦", "gift_earnings", earnings(room, uid));
            }
            return seat(room, uid, s(p, "wheat_id"));
        });
        API.put("leaveMic", (p, ex) -> {
            JSONObject me = me(p);
            JSONObject room = room(p);
            need(s(p, "user_id").equals(me.getString("id")) || isManager(room, me.getString("id")), 0, "没有权限");
            JSONObject seat = seatOf(room, s(p, "user_id"));
            need(seat != null && seat.getIntValue("location") == location(room, s(p, "wheat_id")), 0, "不在该麦位上");
            unseat(room, s(p, "user_id"));
            return r(1, "已下麦");
        });
        API.put("voice_up", (p, ex) -> {
            JSONObject room = room(p);
            needManager(room, me(p));
            need(user(s(p, "user_id")) != null, 0, "用户不存在");
            return seat(room, s(p, "user_id"), s(p, "wheat_id"));
        });
        API.put("agreeMic", (p, ex) -> {
            JSONObject room = room(p);
            needManager(room, me(p));
            if ("1".equals(s(p, "agree"))) {
                need(find(arr(room, "applies"), "user_id", s(p, "user_id")) != null, 0, "该用户没有申请上麦");
                return seat(room, s(p, "user_id"), s(p, "wheat_id"));
            }
            boolean applied = unapply(room, s(p, "user_id"));
            JSONObject seat = seatOf(room, s(p, "user_id"));
            boolean seated = seat != null && seat.getIntValue("location") == location(room, s(p, "wheat_id"));
            need(applied || seated, 0, "该用户不在麦上");
            if (seated) unseat(room, s(p, "user_id"));
            return r(1, "操作成功", "gift_earnings", earnings(room, s(p, "user_id")));
        });
        API.put("cancelApply", (p, ex) -> {
            JSONObject room = room(p);
            need(unapply(room, me(p).getString("id")), 0, "没有上麦申请");
            return r(1, "已取消申请");
        });
        API.put("getManagerList", (p, ex) -> {
            JSONObject room = room(p);
            needManager(room, me(p));
            JSONArray list = new JSONArray();
            for (Object e : arr(room, "applies")) {
                JSONObject a = (JSONObject) e;
                JSONObject v = userView(user(a.getString("user_id")));
                v.put("location", a.getString("location"));
                list.add(v);
            }
            return r(1, "", "applySize", list.size(), "list", list);
        });
        API.put("closeMic", (p, ex) -> {
            JSONObject me = me(p);
            JSONObject room = room(p);
            need(s(p, "user_id").equals(me.getString("id")) || isManager(room, me.getString("id")), 0, "没有权限");
            JSONObject seat = seatOf(room, s(p, "user_id"));
            need(seat != null || s(p, "user_id").equals(room.getString("user_id")), 0, "不在麦上");
            need(!arr(room, "ban_voice").contains(s(p, "user_id")), 0, "您已被禁麦");
            if (seat != null) seat.put("voice_status", 1 - seat.getIntValue("voice_status"));
            return r(1, "操作成功", "voice_status", seat == null ? 1 : seat.getIntValue("voice_status"));
        });
        API.put("setWheatStatus", (p, ex) -> {
            JSONObject room = room(p);
            needManager(room, me(p));
            int location = location(room, s(p, "wheat_id"));
            need(location > 0, 0, "麦位不存在");
            arr(room, "wheat_type").getJSONObject(location - 1).put("type", s(p, "status"));
            return r(1, "修改成功");
        });
        API.put("setAdmin", (p, ex) -> {
            JSONObject room = room(p);
            need(me(p).getString("id").equals(room.getString("user_id")), 0, "只有房主可以设置管理员");
            need(user(s(p, "user_id")) != null && !s(p, "user_id").equals(room.getString("user_id")), 0, "不能设置该用户");
            JSONArray admins = arr(room, "admins");
            if ("1".equals(s(p, "type"))) {
                need(!admins.contains(s(p, "user_id")), 0, "该用户已是管理员");
                admins.add(s(p, "user_id"));
                return r(1, "设置管理员成功");
            }
            need(admins.remove(s(p, "user_id")), 0, "该用户不是管理员");
            return r(1, "已取消管理员");
        });
        API.put("kickOutUser", (p, ex) -> {
            JSONObject room = room(p);
            JSONObject me = me(p);
            needManager(room, me);
            String uid = s(p, "user_id");
            boolean byOwner = me.getString("id").equals(room.getString("user_id"));
            need(!uid.equals(room.getString("user_id")) && (byOwner || !arr(room, "admins").contains(uid)), 0, "不能踢出该用户");
            leave(room, uid);
            obj(room, "kicked").put(uid, System.currentTimeMillis() / 1000);
            return r(1, "踢出房间成功");
        });
        API.put("getLiveUsers", (p, ex) -> {
            JSONObject room = room(p);
            JSONArray list = new JSONArray();
            for (Object id : arr(room, "users")) {
                JSONObject v = userView(user((String) id));
                v.put("is_admin", arr(room, "admins").contains(id) ? 1 : 0);
                list.add(v);
            }
            return r(1, "", "sum", String.valueOf(list.size()), "list", list);
        });
        API.put("setRoomPass", (p, ex) -> {
            JSONObject room = room(p);
            needManager(room, me(p));
            String pwd = s(p, "pwd");
            need("-1".equals(pwd) || !pwd.isEmpty(), 0, "请输入密码");
            room.put("voice_status", "-1".equals(pwd) ? "0" : "1");
            room.put("voice_psd", "-1".equals(pwd) ? "" : md5(pwd));
            return r(1, "-1".equals(pwd) ? "房间锁已解除" : "房间锁设置成功");
        });
        API.put("changeUserToid", (p, ex) -> {
            me(p);
            JSONObject room = room(p);
            need(!s(p, "user_id").equals(room.getString("user_id")), 0, "房主不能被移出");
            need(unseat(room, s(p, "user_id")), 0, "该用户不在麦上");
            arr(room, "users").remove(s(p, "user_id"));
            return r(1, "");
        });
        API.put("randomEmoj", (p, ex) -> {
            me(p);
            JSONArray results = obj(state, "random_emoj").getJSONArray(s(p, "url"));
            String url = results == null ? s(p, "url") : results.getString(RANDOM.nextInt(results.size()));
            return r(1, "", "data", o("url", url));
        });
        API.put("getGameList", (p, ex) -> r(1, "", "data", arr(state, "games")));
        // Heat: everyone in the room plus every gift ticket earned in it.
        API.put("getLiveHeat", (p, ex) -> {
            JSONObject room = room(p);
            double heat = arr(room, "users").size();
            for (Object v : obj(room, "earnings").values()) heat += ((Number) v).doubleValue();
            return r(1, "", "data", String.valueOf((long) heat));
        });
        API.put("setRoomType", (p, ex) -> {
            JSONObject room = room(p);
            need(me(p).getString("id").equals(room.getString("user_id")), 0, "只有房主可以设置房间类型");
            need(find("hall_types", "id", s(p, "type_id")) != null, 0, "房间类型不存在");
            room.put("hall_type", s(p, "type_id"));
            return r(1, "设置成功");
        });
        API.put("getUserRoomRank", (p, ex) -> {
            me(p);
            List<JSONObject> list = new ArrayList<>();
            for (Map.Entry<String, Object> e : obj(obj(room(p), "rank"), s(p, "user_id")).entrySet()) {
                JSONObject v = userView(user(e.getKey()));
                v.put("sum", String.valueOf(((Number) e.getValue()).longValue()));
                list.add(v);
            }
            list.sort((a, b) -> Long.compare(b.getLongValue("sum"), a.getLongValue("sum")));
            return r(1, "", "list", list);
        });

        // ---------------- room settings pages (OtherActivity)
        API.put("getVoiceRoomDetail", (p, ex) -> {
            me(p);
            JSONObject room = room(p);
            JSONObject data = new JSONObject(true);
            for (String k : new String[]{"id", "user_id", "title", "voice_avatar", "voice_bg_image", "announcement", "group_id", "voice_status"}) {
                data.put(k, room.get(k));
            }
            return r(1, "", "data", data);
        });
        API.put("saveRoomInfo", (p, ex) -> {
            JSONObject room = room(p);
            needManager(room, me(p));
            need(!s(p, "title").isEmpty(), 0, "请输入房间标题");
            room.put("title", s(p, "title"));
            room.put("voice_avatar", s(p, "avatar"));
            roomDetailChanged(room);
            return r(1, "保存成功");
        });
        API.put("setRoomNotice", (p, ex) -> {
            JSONObject room = room(p);
            needManager(room, me(p));
            room.put("announcement", s(p, "announcement"));
            return r(1, "公告已保存");
        });
        API.put("getRoomBackgrounds", (p, ex) -> {
            me(p);
            return r(1, "", "select_id", room(p).getString("voice_bg_id"), "list", arr(state, "room_backgrounds"));
        });
        API.put("setRoomBackground", (p, ex) -> {
            JSONObject room = room(p);
            needManager(room, me(p));
            JSONObject bg = find("room_backgrounds", "id", s(p, "bg_id"));
            need(bg != null, 0, "背景不存在");
            room.put("voice_bg_id", bg.getString("id"));
            room.put("voice_bg_image", bg.getString("img"));
            roomDetailChanged(room);
            return r(1, "背景设置成功");
        });
        API.put("getRoomAdmins", (p, ex) -> {
            JSONObject room = room(p);
            needManager(room, me(p));
            JSONArray list = new JSONArray();
            for (Object id : arr(room, "admins")) list.add(userView(user((String) id)));
            return r(1, "", "list", list);
        });
        // The home lists show a published room under the title it was published with.
        API.put("sendRoomToHome", (p, ex) -> {
            JSONObject room = room(p);
            need(me(p).getString("id").equals(room.getString("user_id")), 0, "只有房主可以发布房间");
            need(!s(p, "release_title").isEmpty(), 0, "请输入标题");
            room.put("release_title", s(p, "release_title"));
            return r(1, "发布成功");
        });

        // ---------------- gifts
        API.put("getliveGifts", (p, ex) -> {
            me(p);
            return r(1, "", "list", arr(state, "gifts"));
        });
        API.put("getGifCountList", (p, ex) -> r(1, "", "data", arr(state, "gift_counts")));
        API.put("doRequestGetMyGift", (p, ex) -> r(1, "", "list", owned(me(p), "bag", "gifts")));
        API.put("doRequestGetBestFriend", (p, ex) -> r(1, "", "list", owned(me(p), "friend_bag", "friend_gifts")));
        API.put("doRequestGetWealthPageInfo", (p, ex) -> r(1, "", "coin", me(p).getString("coin")));
        API.put("doRequestSendGiftData", (p, ex) -> {
            JSONObject me = me(p);
            JSONObject room = room(p);
            return r(1, "", "data", o("user_coin", r(1, "", "coin", me.getString("coin")),
                    "list_array", owned(me, "friend_bag", "friend_gifts"), "bag_list", owned(me, "bag", "gifts"),
                    "gift_list", arr(state, "gifts"), "even_wheat", seatedUsers(room), "code", 1, "msg", ""));
        });
        API.put("doGetGiftEarningsUser", (p, ex) -> r(1, "", "list", seatedUsers(room(p))));
        // sendGift pays in coins, sendBagGift from the bag.
        for (String name : new String[]{"sendGift", "sendBagGift"}) API.put(name, (p, ex) -> {
            JSONObject me = me(p);
            JSONObject room = room(p);
            JSONObject gift = gift("gifts", s(p, "gift_id"));
            List<String> to = receivers(p, me);
            int n = amount(p);
            if (name.equals("sendGift")) {
                long cost = gift.getLongValue("coin") * n * to.size();
                need(me.getLongValue("coin") >= cost, 10002, "余额不足，请先充值");
                me.put("coin", String.valueOf(me.getLongValue("coin") - cost));
            } else {
                JSONObject bag = obj(me, "bag");
                need(bag.getIntValue(gift.getString("id")) >= n * to.size(), 0, "背包礼物数量不足");
                bag.put(gift.getString("id"), bag.getIntValue(gift.getString("id")) - n * to.size());
            }
            broadcast(me, room, gift, to, n);
            return credit(me, room, gift, to, n, "赠送成功");
        });
        API.put("sendFriendGift", (p, ex) -> {
            JSONObject me = me(p);
            JSONObject room = room(p);
            JSONObject gift = gift("friend_gifts", s(p, "gift_id"));
            List<String> to = receivers(p, me);
            need(to.size() == 1, 0, "挚友礼物只能送给一位用户");
            JSONObject bag = obj(me, "friend_bag");
            need(bag.getIntValue(gift.getString("id")) > 0, 10093, "请先到挚友商城购买该礼物");
            bag.put(gift.getString("id"), bag.getIntValue(gift.getString("id")) - 1);
            String fid = String.valueOf(nextId());
            arr(state, "friend_requests").add(o("id", fid, "user_id", me.getString("id"), "to_user_id", to.get(0), "gift_id", gift.getString("id"), "addtime", now()));
            JSONObject sender = userView(me);
            sender.put("send_msg", "想和你成为挚友");
            imPost(me.getString("id"), "Group", room.getString("group_id"), imData(o("type", 93, "sender", sender, "to_user_id", to.get(0), "fid", fid)));
            return r(1, "挚友邀请已发送");
        });
    }
}
