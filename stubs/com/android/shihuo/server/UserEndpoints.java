// Replacement for the app's HTTP backend (part of the server): the user, content, message and check-in endpoints.
package com.android.shihuo.server;

import static com.android.shihuo.server.ServerState.j;
import static com.android.shihuo.server.ServerState.o;
import static com.android.shihuo.server.ServerState.page;
import static com.android.shihuo.server.ServerState.pick;
import static com.android.shihuo.server.ShihuoServer.err;
import static com.android.shihuo.server.ShihuoServer.get;
import static com.android.shihuo.server.ShihuoServer.ok;
import static com.android.shihuo.server.ShihuoServer.post;

import com.android.shihuo.server.ServerState.MsgThread;
import com.android.shihuo.server.ServerState.SysMsg;
import com.android.shihuo.server.ServerState.Token;
import com.android.shihuo.server.ServerState.User;
import com.android.shihuo.server.ShihuoServer.Call;
import com.android.shihuo.server.ShihuoServer.Endpoint;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's HTTP backend (part of the replacement server): the user, content,
 * message and New Year check-in endpoints of ServerApi and SpecialSaleApi.
 */
final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register() {
        // ---- user ----
        post("user/login", 'P', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                int type = c.num("type", 4);
                User u;
                if (type == 2 || type == 3) {
                    if (c.str("openid").length() == 0) {
                        return err(-1202, "用户不存在");
                    }
                    u = s.findBySns(type, c.str("openid"));
                    if (u == null) { // a social account signs up on its first login
                        u = s.newUser();
                        u.type = type;
                        u.openid = c.str("openid");
                    }
                } else if (type == 4) {
                    u = s.findByPhone(c.str("phone"));
                    if (u == null) {
                        return err(-1202, "用户不存在");
                    }
                    if (!u.password.equals(c.str("password"))) {
                        return err(-1203, "用户密码错误");
                    }
                } else {
                    return err(-1, "不支持的登录方式");
                }
                return ok(loginData(s, u));
            }
        });
        post("user/register", 'P', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                String phone = c.str("phone"), password = c.str("password");
                if (!phone.matches("1\\d{10}") || password.length() < 6) {
                    return err(-1201, "手机号须为11位，密码至少6位");
                }
                // A known phone gets its password reset; a new one becomes an account.
                User u = s.findByPhone(phone);
                if (u == null) {
                    u = s.newUser();
                    u.phone = phone;
                }
                u.password = password;
                return ok(loginData(s, u));
            }
        });
        post("user/refreshToken", 'P', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                int uid = c.num("uid", -1);
                if (!s.users.containsKey(uid)) {
                    return err(-1006, "用户不存在");
                }
                Token r = s.refreshTokens.get(c.str("refresh_token"));
                if (r == null) {
                    return err(-1008, "refresh_token无效");
                }
                if (r.uid != uid) {
                    return err(-1006, "refresh_token与用户不符");
                }
                if (r.expiresAt < s.now()) {
                    return err(-1009, "refresh_token已过期");
                }
                // Both tokens rotate: the old pair stops working.
                s.refreshTokens.remove(r.value);
                for (Token t : new ArrayList<Token>(s.tokens.values())) {
                    if (t.uid == uid) {
                        s.tokens.remove(t.value);
                    }
                }
                Token[] pair = s.issueTokens(uid);
                return ok(o("token", pair[0].value, "expires_in", s.setting("token_seconds"),
                        "refresh_token", pair[1].value, "refresh_expires_in", s.setting("refresh_seconds")));
            }
        });
        get("user/queryUserInfo", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                JsonObject d = profile(c.user);
                d.addProperty("uid", c.user.uid);
                d.addProperty("headimgurl", c.user.headimgurl);
                d.addProperty("message_to_read", s.unread(c.user));
                d.addProperty("disable_account", round(c.user.disable));
                d.addProperty("enable_account", round(c.user.enable));
                return ok(d);
            }
        });
        post("user/infoReport", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                User u = c.user;
                String tb = c.str("tb_account"), phone = c.str("phone");
                for (User other : s.users.values()) {
                    if (other != u && tb.length() > 0 && tb.equals(other.tbAccount)) {
                        return err(-1209, "该淘宝号已绑定，请绑定其他淘宝账号");
                    }
                    if (other != u && phone.length() > 0 && other.type == 4 && phone.equals(other.phone)) {
                        return err(-1210, "该手机号已绑定其他账号");
                    }
                }
                // A phone account signs in with its phone: a change is refused, not silently ignored.
                if (phone.length() > 0 && u.type == 4 && !phone.equals(u.phone)) {
                    return err(-1211, "手机号是登录账号，不能修改");
                }
                if (c.str("birthday").length() > 0 && !ServerState.setBirthday(new User(), c.str("birthday"))) {
                    return err(-1, "生日格式不正确");
                }
                if (c.str("hobby").length() > 0 && !s.setHobby(new User(), c.str("hobby"))) {
                    return err(-1206, "用户爱好信息上报失败");
                }
                // "" and a gender other than 1/2 leave a field as it is.
                int gender = c.num("gender", -1);
                if (gender == 1 || gender == 2) {
                    u.gender = gender;
                }
                if (c.str("hobby").length() > 0) {
                    s.setHobby(u, c.str("hobby"));
                }
                if (c.str("birthday").length() > 0) {
                    ServerState.setBirthday(u, c.str("birthday"));
                }
                if (phone.length() > 0 && u.type != 4) {
                    u.phone = phone;
                }
                if (tb.length() > 0) {
                    u.tbAccount = tb;
                }
                if (c.str("jd_account").length() > 0) {
                    u.jdAccount = c.str("jd_account");
                }
                if (c.str("nickname").length() > 0) {
                    u.nickname = c.str("nickname");
                }
                if (c.str("qq").length() > 0) {
                    u.qq = c.str("qq");
                }
                return ok(profile(u));
            }
        });
        get("user/validationNotice", 'P', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                return ok(o("content", s.seed.get("validation_notice").getAsString()));
            }
        });
        post("user/pushRegisterId", 'O', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                if (c.user == null) {
                    return err(-1006, "未登录");
                }
                c.user.pushId = c.str("registration_id");
                return ok(null);
            }
        });
        Endpoint msgReport = new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                // The report (every parameter but uid and token) is kept; the reply names the reporting user.
                JsonObject report = new JsonObject();
                for (java.util.Map.Entry<String, String> e : c.params.entrySet()) {
                    if (!e.getKey().equals("uid") && !e.getKey().equals("token")) {
                        report.addProperty(e.getKey(), e.getValue());
                    }
                }
                report.addProperty("platform", c.path.substring(c.path.lastIndexOf('/') + 1));
                report.addProperty("date", s.stamp());
                c.user.reports.add(report);
                return ok(o("uid", c.user.uid, "nickname", c.user.nickname, "headimgurl", c.user.headimgurl));
            }
        };
        post("user/msgReport/weibo", 'T', msgReport);
        post("user/msgReport/qq", 'T', msgReport);
        get("qqKey", 'P', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                return ok(o("key", s.seed.get("qq_key").getAsString()));
            }
        });

        // ---- content ----
        get("announcement", 'P', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                return ok(pick(s.seed.getAsJsonObject("announcement"), "content", "timestramp"));
            }
        });
        get("index/data", 'P', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                JsonArray recommended = new JsonArray();
                for (JsonObject p : s.rebateProducts.values()) {
                    if (p.get("stock").getAsInt() > 0 && recommended.size() < 4) {
                        recommended.add(ShopEndpoints.rebateItem(p));
                    }
                }
                return ok(o("topics", s.seed.get("topics"), "recommended", recommended,
                        "index_banners", s.seed.get("banners")));
            }
        });
        get("duiba/url", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                // A per-user sign-in link to the exchange page this server serves.
                String code = s.randomHex();
                s.exchangeCodes.put(code, c.user.uid);
                return ok(o("link", s.base + "page/duiba?uid=" + c.user.uid + "&code=" + code));
            }
        });
        get("specialSale/product", 'O', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                int type = c.num("type", 0);
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonObject p : s.specialSales) {
                    if (type == 0 || (p.get("category").getAsInt() & type) != 0) {
                        list.add(pick(p, "iid", "img", "name", "price", "org_price", "discount", "saled",
                                "free_post", "new", "link", "from"));
                    }
                }
                return ok(j(page(list, c.num("page", 1), c.num("size", 10))));
            }
        });

        // ---- messages ----
        // Broadcasts go to everyone: the message centre lists them without a login prompt.
        get("msg/broList", 'O', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (int i = s.broadcasts.size() - 1; i >= 0; i--) {
                    list.add(pick(s.broadcasts.get(i), "title", "date", "content", "img"));
                }
                return ok(j(page(list, c.num("page", 1), c.num("size", 10))));
            }
        });
        get("msg/sysList", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (int i = c.user.sys.size() - 1; i >= 0; i--) {
                    SysMsg m = c.user.sys.get(i);
                    list.add(o("mid", m.mid, "title", m.title, "date", m.date, "content", m.content,
                            "img", m.img, "is_read", m.read ? 1 : 0));
                }
                return ok(j(page(list, c.num("page", 1), c.num("size", 10))));
            }
        });
        get("msg/userList", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                List<JsonObject> list = new ArrayList<JsonObject>();
                List<MsgThread> threads = new ArrayList<MsgThread>(c.user.threads.values());
                for (int i = threads.size() - 1; i >= 0; i--) {
                    MsgThread t = threads.get(i);
                    String[] last = t.details.get(t.details.size() - 1);
                    list.add(o("fid", t.fid, "type", t.type, "img", t.img, "name", t.name, "date", last[0],
                            "content", last[1], "is_read", t.read ? 1 : 0));
                }
                return ok(j(page(list, c.num("page", 1), c.num("size", 10))));
            }
        });
        get("msg/userDetail", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                MsgThread t = c.user.threads.get(c.num("type", 0) + "/" + c.num("fid", 0));
                if (t == null) {
                    return err(-1, "消息不存在");
                }
                JsonArray list = new JsonArray();
                for (String[] d : t.details) {
                    list.add(o("date", d[0], "content", d[1]));
                }
                return ok(list);
            }
        });
        post("msg/markRead", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                // 0 only when an unread item became read, so the app's badge count stays right.
                int mid = c.num("mid", 0);
                if (mid > 0) {
                    for (SysMsg m : c.user.sys) {
                        if (m.mid == mid) {
                            if (m.read) {
                                return err(-1, "消息已读");
                            }
                            m.read = true;
                            return ok(o("message_to_read", s.unread(c.user)));
                        }
                    }
                    return err(-1, "消息不存在");
                }
                MsgThread t = c.user.threads.get(c.num("type", 0) + "/" + c.num("fid", 0));
                if (t == null) {
                    return err(-1, "消息不存在");
                }
                if (t.read) {
                    return err(-1, "消息已读");
                }
                t.read = true;
                return ok(o("message_to_read", s.unread(c.user)));
            }
        });

        // ---- New Year check-in ----
        get("newYear/indexData", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                JsonArray gifts = new JsonArray();
                for (JsonObject t : s.tiers) {
                    gifts.add(o("amount", t.get("amount").getAsInt(), "name", t.get("name").getAsString()));
                }
                return ok(o("checkin", o("days", String.valueOf(streak(s, c.user)),
                        "received", c.user.claimedTier > 0 ? "1" : "0",
                        "today", s.today().equals(c.user.lastCheckIn) ? "1" : "0",
                        "start", s.checkInFrom, "end", s.checkInTo), "gifts", gifts));
            }
        });
        post("newYear/checkIn", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                User u = c.user;
                String today = s.today();
                if (today.compareTo(s.checkInFrom) < 0 || today.compareTo(s.checkInTo) > 0) {
                    return err(-1307, "活动未开始或者已结束");
                }
                if (u.claimedTier > 0) {
                    return err(-1300, "该用户已领取奖品");
                }
                if (today.equals(u.lastCheckIn)) {
                    return err(-1305, "同一天重复签到");
                }
                int days = streak(s, u);
                if (days >= s.seed.getAsJsonObject("checkin").get("max_days").getAsInt()) {
                    return err(-1308, "最多只能连续签到15天");
                }
                u.streak = days + 1;
                u.lastCheckIn = today;
                return ok(o("checkin", o("days", u.streak)));
            }
        });
        post("attendance/award", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                User u = c.user;
                String today = s.today();
                if (today.compareTo(s.checkInFrom) < 0 || today.compareTo(s.checkInTo) > 0) {
                    return err(-1307, "活动未开始或者已结束");
                }
                if (u.claimedTier > 0) {
                    return err(-1300, "用户已领取奖品");
                }
                int days = streak(s, u);
                for (int i = 0; i < s.tiers.size(); i++) {
                    JsonObject tier = s.tiers.get(i);
                    if (tier.get("days").getAsInt() == days) {
                        int amount = tier.get("amount").getAsInt();
                        if (amount <= 0) {
                            return err(-1302, "该奖品已经被领完");
                        }
                        tier.addProperty("amount", amount - 1);
                        u.claimedTier = i + 1;
                        String code = s.randomHex().substring(0, 10).toUpperCase();
                        s.sendSys(u, "签到奖品", "恭喜获得" + tier.get("name").getAsString() + "，兑换码："
                                + code + "，请在活动结束前使用。", s.seed.getAsJsonObject("checkin").get("img").getAsString());
                        return ok(o("tier", i + 1, "code", code));
                    }
                }
                return err(-1301, "用户没有奖品可以领取");
            }
        });
    }

    /** The streak still counts when the last check-in was today or yesterday; otherwise it is 0. */
    static int streak(ServerState s, User u) {
        return s.today().equals(u.lastCheckIn) || s.yesterday().equals(u.lastCheckIn) ? u.streak : 0;
    }

    static JsonObject loginData(ServerState s, User u) {
        Token[] pair = s.issueTokens(u.uid);
        JsonObject d = o("uid", u.uid, "token", pair[0].value, "expires_in", s.setting("token_seconds"),
                "refresh_token", pair[1].value, "refresh_expires_in", s.setting("refresh_seconds"),
                "message_to_read", s.unread(u), "headimgurl", u.headimgurl,
                "disable_account", round(u.disable), "enable_account", round(u.enable));
        for (java.util.Map.Entry<String, JsonElement> e : profile(u).entrySet()) {
            d.add(e.getKey(), e.getValue());
        }
        return d;
    }

    /** The profile fields: hobby is always an array of names. */
    static JsonObject profile(User u) {
        return o("hobby", j(u.hobby), "gender", u.gender, "constellation", u.constellation, "phone", u.phone,
                "tb_account", u.tbAccount, "jd_account", u.jdAccount, "nickname", u.nickname, "qq", u.qq);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
