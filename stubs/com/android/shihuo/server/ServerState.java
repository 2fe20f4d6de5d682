// Replacement for the app's HTTP backend (part of the server): the in-memory state, loaded from stubs/server-seed.json.
package com.android.shihuo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's HTTP backend (part of the replacement server): the in-memory state the
 * replies are computed from — users, tokens, messages, trial and rebate orders, the check-in
 * activity — loaded from the seed file (stubs/server-seed.json).
 */
final class ServerState {

    // ---- model -------------------------------------------------------------------------------

    static final class User {
        int uid;
        String phone = "", password = "";
        /** 2 Weibo, 3 QQ, 4 phone. */
        int type = 4;
        String openid = "";
        String nickname = "", headimgurl = "";
        List<String> hobby = new ArrayList<String>();
        int gender;
        String birthday = "", constellation = "", tbAccount = "", jdAccount = "", qq = "";
        double enable, disable;
        String pushId = "";
        /** Third-party reports sent through user/msgReport/weibo and /qq. */
        List<JsonObject> reports = new ArrayList<JsonObject>();
        /** Check-in streak, the day of the last check-in (yyyy-MM-dd) and the claimed tier (0 = none). */
        int streak;
        String lastCheckIn = "";
        int claimedTier;
        /** Trial applications per day (yyyy-MM-dd → count). */
        Map<String, Integer> applies = new HashMap<String, Integer>();
        List<SysMsg> sys = new ArrayList<SysMsg>();
        /** User threads keyed by type + "/" + fid, newest last. */
        LinkedHashMap<String, MsgThread> threads = new LinkedHashMap<String, MsgThread>();
    }

    static final class Token {
        String value;
        int uid;
        long expiresAt;
    }

    static final class SysMsg {
        int mid;
        String title, content, img, date;
        boolean read;
    }

    static final class MsgThread {
        int fid, type;
        String name, img;
        List<String[]> details = new ArrayList<String[]>(); // {date, content}
        boolean read;
    }

    static final class TryOrder {
        int goid, uid, gid, status;
        /** End of the current step (ms); 0 = no deadline. */
        long deadline;
        String orderNum = "", appeal = "";
        int ucVisits;
        boolean approved;
    }

    static final class RebateOrder {
        int roid, uid, rid, status;
        long deadline;
        String orderNum = "", appeal = "";
        double amount;
    }

    // ---- state -------------------------------------------------------------------------------

    final String base;
    final JsonObject seed;
    final JsonObject settings;
    final List<String> hobbies = new ArrayList<String>();
    final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    final Map<String, Token> tokens = new HashMap<String, Token>();
    final Map<String, Token> refreshTokens = new HashMap<String, Token>();
    final Map<Integer, JsonObject> tryProducts = new LinkedHashMap<Integer, JsonObject>();
    final Map<Integer, JsonObject> rebateProducts = new LinkedHashMap<Integer, JsonObject>();
    final List<JsonObject> specialSales = new ArrayList<JsonObject>();
    final List<JsonObject> broadcasts = new ArrayList<JsonObject>();
    final List<TryOrder> tryOrders = new ArrayList<TryOrder>();
    final List<RebateOrder> rebateOrders = new ArrayList<RebateOrder>();
    /** Sign-in codes of the exchange page links (code → uid). */
    final Map<String, Integer> exchangeCodes = new HashMap<String, Integer>();
    /** Prize tiers A, B, C: {days, amount, name}. */
    final List<JsonObject> tiers = new ArrayList<JsonObject>();
    final String checkInFrom, checkInTo;
    long clockOffset;
    int nextUid = 10001, nextMid = 1, nextGoid = 5001, nextRoid = 7001;
    private final SecureRandom random = new SecureRandom();

    ServerState(File seedFile, String base) throws IOException {
        this.base = base;
        String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        for (JsonElement e : seed.getAsJsonArray("hobbies")) {
            hobbies.add(e.getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("try_products")) {
            JsonObject p = e.getAsJsonObject();
            tryProducts.put(p.get("gid").getAsInt(), p);
        }
        for (JsonElement e : seed.getAsJsonArray("rebate_products")) {
            JsonObject p = e.getAsJsonObject();
            rebateProducts.put(p.get("rid").getAsInt(), p);
        }
        for (JsonElement e : seed.getAsJsonArray("special_sales")) {
            specialSales.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("broadcasts")) {
            broadcasts.add(e.getAsJsonObject());
        }
        JsonObject checkin = seed.getAsJsonObject("checkin");
        for (JsonElement e : checkin.getAsJsonArray("tiers")) {
            tiers.add(e.getAsJsonObject());
        }
        // The activity window is relative to the day the state is loaded, so it always includes today.
        checkInFrom = day(now() + checkin.get("from_days").getAsLong() * 86400000L);
        checkInTo = day(now() + checkin.get("to_days").getAsLong() * 86400000L);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = newUser();
            user.phone = u.get("phone").getAsString();
            user.password = u.get("password").getAsString();
            user.nickname = u.get("nickname").getAsString();
            user.gender = u.get("gender").getAsInt();
            setBirthday(user, u.get("birthday").getAsString());
            setHobby(user, u.get("hobby").getAsString());
            user.tbAccount = u.get("tb_account").getAsString();
            user.jdAccount = u.get("jd_account").getAsString();
            user.qq = u.get("qq").getAsString();
            user.enable = u.get("enable_account").getAsDouble();
            user.disable = u.get("disable_account").getAsDouble();
            if (u.has("headimgurl")) { // "" for a user without an avatar
                user.headimgurl = u.get("headimgurl").getAsString();
            }
        }
    }

    // ---- time --------------------------------------------------------------------------------

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    String today() {
        return day(now());
    }

    String yesterday() {
        return day(now() - 86400000L);
    }

    String stamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now()));
    }

    long setting(String name) {
        return settings.get(name).getAsLong();
    }

    // ---- users and tokens --------------------------------------------------------------------

    User newUser() {
        User user = new User();
        user.uid = nextUid++;
        user.nickname = "用户" + user.uid;
        user.headimgurl = base + "img/" + String.format("%06x", (user.uid * 2654435761L) & 0x7f7f7fL) + ".png";
        users.put(user.uid, user);
        for (JsonElement e : seed.getAsJsonArray("system_messages")) {
            JsonObject m = e.getAsJsonObject();
            sendSys(user, m.get("title").getAsString(), m.get("content").getAsString(), m.get("img").getAsString());
        }
        return user;
    }

    User findByPhone(String phone) {
        for (User u : users.values()) {
            if (u.type == 4 && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User findBySns(int type, String openid) {
        for (User u : users.values()) {
            if (u.type == type && u.openid.equals(openid)) {
                return u;
            }
        }
        return null;
    }

    String randomHex() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** Issues a new access and refresh token pair; returns {token, refresh token}. */
    Token[] issueTokens(int uid) {
        Token t = new Token();
        t.value = randomHex();
        t.uid = uid;
        t.expiresAt = now() + setting("token_seconds") * 1000L;
        tokens.put(t.value, t);
        Token r = new Token();
        r.value = randomHex();
        r.uid = uid;
        r.expiresAt = now() + setting("refresh_seconds") * 1000L;
        refreshTokens.put(r.value, r);
        return new Token[]{t, r};
    }

    /** Hobby positions "i_j_k" (1-based, as guide step 2 sends them) → names; false when a position is invalid. */
    boolean setHobby(User user, String positions) {
        List<String> names = new ArrayList<String>();
        for (String p : positions.split("_")) {
            if (p.length() == 0) {
                continue;
            }
            int i;
            try {
                i = Integer.parseInt(p.trim());
            } catch (NumberFormatException e) {
                return false;
            }
            if (i < 1 || i > hobbies.size()) {
                return false;
            }
            if (!names.contains(hobbies.get(i - 1))) {
                names.add(hobbies.get(i - 1));
            }
        }
        if (names.isEmpty()) {
            return false;
        }
        user.hobby = names;
        return true;
    }

    /** Sets the birthday ("yyyy-MM-dd") and the constellation derived from it; false when it does not parse. */
    static boolean setBirthday(User user, String birthday) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(f.parse(birthday));
        } catch (Exception e) {
            return false;
        }
        int m = c.get(Calendar.MONTH), d = c.get(Calendar.DAY_OF_MONTH);
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
                "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] firstDay = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        user.birthday = birthday;
        user.constellation = names[d < firstDay[m] ? m : m + 1];
        return true;
    }

    // ---- messages ----------------------------------------------------------------------------

    void sendSys(User user, String title, String content, String img) {
        SysMsg m = new SysMsg();
        m.mid = nextMid++;
        m.title = title;
        m.content = content;
        m.img = img;
        m.date = stamp();
        user.sys.add(m);
    }

    /** Adds a message to the user's thread about a trial (type 1, fid = goid) or rebate (type 2, fid = roid) order. */
    void sendThread(User user, int type, int fid, JsonObject product, String content) {
        String key = type + "/" + fid;
        MsgThread t = user.threads.remove(key);
        if (t == null) {
            t = new MsgThread();
            t.fid = fid;
            t.type = type;
            t.name = product.get("name").getAsString();
            t.img = product.get("img").getAsString();
        }
        t.details.add(new String[]{stamp(), content});
        t.read = false;
        user.threads.put(key, t);
    }

    int unread(User user) {
        int n = 0;
        for (SysMsg m : user.sys) {
            if (!m.read) {
                n++;
            }
        }
        for (MsgThread t : user.threads.values()) {
            if (!t.read) {
                n++;
            }
        }
        return n;
    }

    // ---- JSON helpers ------------------------------------------------------------------------

    /** An object from key, value pairs (String, Number, Boolean, JsonElement, String[] or null values). */
    static JsonObject o(Object... kv) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            obj.add((String) kv[i], j(kv[i + 1]));
        }
        return obj;
    }

    static JsonElement j(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) {
                a.add(j(x));
            }
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** Copies the named keys of a seed object. */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject obj = new JsonObject();
        for (String k : keys) {
            obj.add(k, from.has(k) ? from.get(k) : JsonNull.INSTANCE);
        }
        return obj;
    }

    /** Page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        long from = (long) Math.max(page - 1, 0) * Math.max(size, 0);
        long to = Math.min(all.size(), from + Math.max(size, 0));
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList((int) from, (int) to));
    }
}
