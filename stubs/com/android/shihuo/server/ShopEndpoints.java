// Replacement for the app's HTTP backend (part of the server): the trial and rebate endpoints and their order steps.
package com.android.shihuo.server;

import static com.android.shihuo.server.ServerState.j;
import static com.android.shihuo.server.ServerState.o;
import static com.android.shihuo.server.ServerState.page;
import static com.android.shihuo.server.ServerState.pick;
import static com.android.shihuo.server.ShihuoServer.err;
import static com.android.shihuo.server.ShihuoServer.get;
import static com.android.shihuo.server.ShihuoServer.ok;
import static com.android.shihuo.server.ShihuoServer.post;

import com.android.shihuo.server.ServerState.RebateOrder;
import com.android.shihuo.server.ServerState.TryOrder;
import com.android.shihuo.server.ServerState.User;
import com.android.shihuo.server.ShihuoServer.Call;
import com.android.shihuo.server.ShihuoServer.Endpoint;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the app's HTTP backend (part of the replacement server): the trial (TryApi) and
 * rebate (RebateApi) endpoints, and the order steps that move on by themselves when their
 * deadline passes (reviews, time-outs, refunds).
 */
final class ShopEndpoints {

    private ShopEndpoints() {
    }

    /** Trial statuses of the "current", "finished" and "failed" lists (queryMytry type 1, 2, 3). */
    private static final List<Integer> TRY_CURRENT = Arrays.asList(10, 20, 21, 22, 30, 40, 41);
    private static final List<Integer> TRY_DONE = Arrays.asList(43);

    static void register() {
        // ---- trial catalogue ----
        get("try/product/query", 'O', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                int type = c.num("type", 1);
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonObject p : s.tryProducts.values()) {
                    for (JsonElement t : p.getAsJsonArray("types")) {
                        if (t.getAsInt() == type) {
                            list.add(pick(p, "gid", "name", "img", "remark", "price", "limit", "over", "mode", "from"));
                        }
                    }
                }
                List<JsonObject> items = page(list, c.num("page", 1), c.num("size", 8));
                String info = list.isEmpty() ? (type == 2 ? "明日试用商品正在准备中，明天再来看看吧" : "暂时没有试用商品") : "";
                return ok(o("info", info, "list", j(items)));
            }
        });
        get("try/product/detail", 'O', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                JsonObject p = s.tryProducts.get(c.num("gid", 0));
                if (p == null) {
                    return err(-1101, "商品不存在");
                }
                JsonObject d = pick(p, "gid", "name", "img", "link", "share_link", "require", "detail", "price", "money",
                        "apply_num", "limit", "over", "mode", "from", "goods_type", "free_post");
                d.addProperty("apply", c.user != null && tryOrder(s, c.user, p.get("gid").getAsInt()) != null ? 1 : 0);
                return ok(d);
            }
        });
        post("try/product/applytry", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                JsonObject p = s.tryProducts.get(c.num("gid", 0));
                if (p == null) {
                    return err(-1101, "商品不存在");
                }
                int gid = p.get("gid").getAsInt();
                if (tryOrder(s, c.user, gid) != null) {
                    return err(-1103, "已经参加了此商品的试用");
                }
                int applyNum = p.get("apply_num").getAsInt();
                if (applyNum >= p.get("max_apply").getAsInt()) {
                    return err(-1102, "超过申请人数，无法参加试用");
                }
                String today = s.today();
                Integer used = c.user.applies.get(today);
                int limit = (int) s.setting("daily_apply_limit");
                if (used != null && used >= limit) {
                    return err(-1109, "超过今日申请次数");
                }
                if (c.str("content").trim().length() == 0) {
                    return err(-1104, "参加试用失败，请重新尝试");
                }
                used = used == null ? 1 : used + 1;
                c.user.applies.put(today, used);
                p.addProperty("apply_num", applyNum + 1);
                TryOrder order = new TryOrder();
                order.goid = s.nextGoid++;
                order.uid = c.user.uid;
                order.gid = gid;
                order.status = 10;
                order.deadline = s.now() + s.setting("review_seconds") * 1000L;
                order.appeal = "";
                s.tryOrders.add(order);
                s.sendThread(c.user, 1, order.goid, p, "申请已提交：" + c.str("content").trim());
                return ok(o("apply", applyNum + 1, "over", limit - used));
            }
        });
        get("try/search", 'O', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                JsonObject p = s.tryProducts.get(c.num("gid", 0));
                if (p == null) {
                    return err(-1101, "商品不存在");
                }
                JsonObject d = pick(p.getAsJsonObject("search"), "keyword", "price_range", "store_name", "search_img", "region");
                d.add("gid", p.get("gid"));
                d.add("goods_type", p.get("goods_type"));
                return ok(d);
            }
        });

        // ---- the user's trial orders ----
        get("try/user/queryMytry", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                int type = c.num("type", 1);
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (int i = s.tryOrders.size() - 1; i >= 0; i--) {
                    TryOrder t = s.tryOrders.get(i);
                    boolean current = TRY_CURRENT.contains(t.status), done = TRY_DONE.contains(t.status);
                    if (t.uid == c.user.uid && (type == 1 ? current : type == 2 ? done : !current && !done)) {
                        list.add(tryItem(s, t));
                    }
                }
                return ok(j(page(list, c.num("page", 1), c.num("size", 10))));
            }
        });
        post("try/user/submitOrderNum", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                TryOrder t = myTryOrder(s, c);
                if (t == null || !(t.status == 20 || t.status == 21 || t.status == 22)) {
                    return err(-1, "当前步骤不能提交订单号");
                }
                if (c.str("order_num").trim().length() == 0) {
                    return err(-1, "请填写订单号");
                }
                t.orderNum = c.str("order_num").trim();
                t.status = 21;
                t.deadline = s.now() + s.setting("review_seconds") * 1000L;
                note(s, t, "订单号已提交：" + t.orderNum);
                return ok(o("status", t.status));
            }
        });
        post("try/user/confirmOrder", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                TryOrder t = myTryOrder(s, c);
                if (t == null || t.status != 30) {
                    return err(-1, "当前步骤不能确认收货");
                }
                t.status = 40;
                t.deadline = s.now() + s.setting("receive_seconds") * 1000L;
                return ok(o("status", t.status));
            }
        });
        post("try/user/applyPayBack", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                TryOrder t = myTryOrder(s, c);
                if (t == null || t.status != 40) {
                    return err(-1, "当前步骤不能申请返款");
                }
                t.status = 41;
                t.deadline = s.now() + s.setting("review_seconds") * 1000L;
                c.user.disable += price(s, t);
                note(s, t, "返款申请已提交");
                return ok(o("status", t.status));
            }
        });
        post("try/user/cancelOrder", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                TryOrder t = myTryOrder(s, c);
                if (t == null || !(t.status == 10 || t.status == 20 || t.status == 22)) {
                    return err(-1, "当前步骤不能取消");
                }
                if (t.approved) { // the trial place goes back to the catalogue
                    JsonObject p = s.tryProducts.get(t.gid);
                    p.addProperty("over", p.get("over").getAsInt() + 1);
                }
                t.status = 50;
                t.deadline = 0;
                note(s, t, "已取消试用申请");
                return ok(null);
            }
        });
        post("try/user/reportUcLinkVisit", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                TryOrder t = myTryOrder(s, c);
                if (t == null) {
                    return err(-1, "订单不存在");
                }
                t.ucVisits++;
                return ok(o("visits", t.ucVisits));
            }
        });
        post("try/appeal", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                TryOrder t = myTryOrder(s, c);
                if (t == null || c.str("content").trim().length() == 0) {
                    return err(-1, "订单不存在或申诉内容为空");
                }
                t.appeal = c.str("content").trim();
                // A rejected order number goes back to review; a time-out gets its step again;
                // anything else cannot be appealed.
                if (t.status == 22) {
                    t.status = 21;
                    t.deadline = s.now() + s.setting("review_seconds") * 1000L;
                } else if (t.status == 23 && t.approved) {
                    t.status = t.orderNum.length() > 0 ? 21 : 20;
                    t.deadline = s.now() + s.setting(t.status == 20 ? "buy_seconds" : "review_seconds") * 1000L;
                } else {
                    t.status = 44;
                    t.deadline = 0;
                }
                note(s, t, "申诉：" + t.appeal);
                return ok(o("status", t.status));
            }
        });

        // ---- rebates ----
        get("rebate/product", 'O', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonObject p : s.rebateProducts.values()) {
                    list.add(rebateItem(p));
                }
                return ok(j(page(list, c.num("page", 1), c.num("size", 8))));
            }
        });
        get("rebate/product/detail", 'O', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                JsonObject p = s.rebateProducts.get(c.num("rid", 0));
                if (p == null) {
                    return err(-1101, "商品不存在");
                }
                JsonObject d = pick(p, "rid", "name", "img", "link", "notice", "share_link", "content", "discount",
                        "d_price", "p_price", "free_post", "from", "stock", "rebate_type");
                d.addProperty("apply", c.user != null && rebateOrder(s, c.user, p.get("rid").getAsInt()) != null ? 1 : 0);
                return ok(d);
            }
        });
        post("rebate/submitOrderNum", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                JsonObject p = s.rebateProducts.get(c.num("rid", 0));
                if (p == null) {
                    return err(-1101, "商品不存在");
                }
                String num = c.str("order_num").trim();
                if (num.length() == 0) {
                    return err(-1, "请填写订单号");
                }
                RebateOrder r = rebateOrder(s, c.user, p.get("rid").getAsInt());
                if (r == null) {
                    int stock = p.get("stock").getAsInt();
                    if (stock <= 0) {
                        return err(-1, "库存不足");
                    }
                    p.addProperty("stock", stock - 1);
                    r = new RebateOrder();
                    r.roid = s.nextRoid++;
                    r.uid = c.user.uid;
                    r.rid = p.get("rid").getAsInt();
                    r.amount = p.get("p_price").getAsDouble();
                    s.rebateOrders.add(r);
                } else if (r.status == 30) {
                    return err(-1, "已返款，不能修改订单号");
                } else if (r.status >= 20) {
                    r.status = 0; // failed before: the amount is pending again
                }
                if (r.status < 10) {
                    c.user.disable += r.amount;
                }
                r.orderNum = num;
                r.status = 10;
                r.deadline = s.now() + s.setting("payback_seconds") * 1000L;
                s.sendThread(c.user, 2, r.roid, p, "订单号已提交：" + num);
                return ok(o("status", r.status));
            }
        });
        get("rebate/myRebate", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                int type = c.num("type", 1);
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (int i = s.rebateOrders.size() - 1; i >= 0; i--) {
                    RebateOrder r = s.rebateOrders.get(i);
                    int group = r.status < 20 ? 1 : r.status == 30 ? 2 : 3;
                    if (r.uid == c.user.uid && group == type) {
                        list.add(myRebateItem(s, r));
                    }
                }
                return ok(j(page(list, c.num("page", 1), c.num("size", 10))));
            }
        });
        post("rebate/appeal", 'T', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                RebateOrder r = null;
                for (RebateOrder x : s.rebateOrders) {
                    if (x.roid == c.num("roid", 0) && x.uid == c.user.uid) {
                        r = x;
                    }
                }
                if (r == null || r.status < 20 || r.status == 30 || c.str("content").trim().length() == 0) {
                    return err(-1, "当前状态不能申诉");
                }
                // A failed rebate is checked again.
                r.appeal = c.str("content").trim();
                r.status = 11;
                r.deadline = s.now() + s.setting("payback_seconds") * 1000L;
                c.user.disable += r.amount;
                s.sendThread(c.user, 2, r.roid, s.rebateProducts.get(r.rid), "申诉：" + r.appeal);
                return ok(o("status", r.status));
            }
        });
        get("rebate/search", 'O', new Endpoint() {
            public JsonObject handle(ServerState s, Call c) {
                JsonObject p = s.rebateProducts.get(c.num("rid", 0));
                if (p == null) {
                    return err(-1101, "商品不存在");
                }
                JsonObject d = pick(p.getAsJsonObject("search"), "keyword", "price_range", "store_name", "search_img", "region");
                d.add("rid", p.get("rid"));
                d.add("rebate_type", p.get("rebate_type"));
                return ok(d);
            }
        });
    }

    static JsonObject rebateItem(JsonObject p) {
        return pick(p, "rid", "name", "img", "discount", "d_price", "p_price", "free_post", "from", "stock");
    }

    private static TryOrder tryOrder(ServerState s, User u, int gid) {
        for (TryOrder t : s.tryOrders) {
            if (t.uid == u.uid && t.gid == gid) {
                return t;
            }
        }
        return null;
    }

    private static TryOrder myTryOrder(ServerState s, Call c) {
        for (TryOrder t : s.tryOrders) {
            if (t.uid == c.user.uid && t.goid == c.num("goid", 0)) {
                return t;
            }
        }
        return null;
    }

    private static RebateOrder rebateOrder(ServerState s, User u, int rid) {
        for (RebateOrder r : s.rebateOrders) {
            if (r.uid == u.uid && r.rid == rid) {
                return r;
            }
        }
        return null;
    }

    private static double price(ServerState s, TryOrder t) {
        return s.tryProducts.get(t.gid).get("price").getAsDouble();
    }

    private static void note(ServerState s, TryOrder t, String text) {
        s.sendThread(s.users.get(t.uid), 1, t.goid, s.tryProducts.get(t.gid), text);
    }

    private static String stepText(int status) {
        switch (status) {
            case 10: return "申请已提交，等待审核";
            case 11: return "名额已满，申请未通过";
            case 20: return "申请已通过，请在期限内购买并提交订单号";
            case 21: return "订单号已提交，等待审核";
            case 22: return "订单号未通过审核，请在期限内重新提交";
            case 23: return "未在期限内完成此步骤";
            case 30: return "订单号审核通过，请确认收货并好评";
            case 40: return "已确认收货，请申请返款";
            case 41: return "返款申请已提交，等待审核";
            case 43: return "已返款到账户余额";
            case 44: return "申诉未通过";
            case 50: return "已取消申请";
            default: return "";
        }
    }

    private static JsonObject tryItem(ServerState s, TryOrder t) {
        JsonObject p = s.tryProducts.get(t.gid);
        JsonObject d = pick(p, "gid", "from", "goods_type", "name", "img", "price", "link", "uc_link", "share_link",
                "notice", "must_shared", "steps_notice");
        long left = t.deadline > 0 ? Math.max(0, (t.deadline - s.now()) / 1000L) : 0;
        d.addProperty("goid", t.goid);
        d.addProperty("order_num", t.orderNum);
        d.addProperty("status", t.status);
        d.addProperty("type", t.deadline > 0 ? 0 : 1); // 0: the step has a deadline, shown as a countdown
        d.addProperty("expires", left);
        d.addProperty("expires_in", left);
        d.addProperty("steps_info", stepText(t.status));
        return d;
    }

    private static JsonObject myRebateItem(ServerState s, RebateOrder r) {
        JsonObject p = s.rebateProducts.get(r.rid);
        JsonObject d = pick(p, "rid", "name", "img", "share_link", "d_price", "p_price", "discount");
        long left = r.deadline > 0 && r.status < 20 ? Math.max(0, (r.deadline - s.now()) / 1000L) : 0;
        String text;
        int color;
        if (r.status < 20) {
            text = "订单号审核中，预计" + Math.max(1, (left + 3599) / 3600) + "小时内返款";
            color = 1;
        } else if (r.status == 30) {
            text = "已返款¥" + UserEndpoints.round(r.amount) + "到账户余额";
            color = 3;
        } else {
            text = r.status == 20 ? "订单号未通过审核，请修改后重新提交" : r.status == 21 ? "返利已中止，可以申诉" : "申诉未通过，可以再次申诉";
            color = 2;
        }
        d.addProperty("roid", r.roid);
        d.addProperty("order_num", r.orderNum);
        d.addProperty("payback_in", left);
        d.addProperty("status", r.status);
        d.add("info", o("text", text, "color", color));
        return d;
    }

    /** A plausible order number: 6 to 20 digits. */
    private static boolean validOrderNum(String num) {
        return num.matches("\\d{6,20}");
    }

    /** Moves every order whose step deadline has passed on to its next status (run before each API call). */
    static void advance(ServerState s) {
        long now = s.now();
        for (TryOrder t : s.tryOrders) {
            while (t.deadline > 0 && t.deadline <= now) {
                long at = t.deadline;
                JsonObject p = s.tryProducts.get(t.gid);
                User u = s.users.get(t.uid);
                switch (t.status) {
                    case 10: { // review of the application: approved while places are left
                        int over = p.get("over").getAsInt();
                        if (over > 0) {
                            p.addProperty("over", over - 1);
                            t.approved = true;
                            t.status = 20;
                            t.deadline = at + s.setting("buy_seconds") * 1000L;
                            note(s, t, "恭喜，试用申请已通过，请在期限内购买并提交订单号");
                        } else {
                            t.status = 11;
                            t.deadline = 0;
                            note(s, t, "很遗憾，试用名额已满，申请未通过");
                        }
                        break;
                    }
                    case 21: // review of the order number
                        if (validOrderNum(t.orderNum)) {
                            t.status = 30;
                            t.deadline = at + s.setting("receive_seconds") * 1000L;
                            note(s, t, "订单号审核通过，请确认收货并好评");
                        } else {
                            t.status = 22;
                            t.deadline = at + s.setting("buy_seconds") * 1000L;
                            note(s, t, "订单号不正确，请重新提交");
                        }
                        break;
                    case 41: { // refund review: the price goes to the balance
                        double money = price(s, t);
                        u.disable = Math.max(0, u.disable - money);
                        u.enable += money;
                        t.status = 43;
                        t.deadline = 0;
                        note(s, t, "已返款¥" + UserEndpoints.round(money) + "到账户余额");
                        break;
                    }
                    default: // 20, 22, 30, 40: the step timed out
                        t.status = 23;
                        t.deadline = 0;
                        note(s, t, "未在期限内完成此步骤");
                        break;
                }
            }
        }
        // Rebate orders: 10 number in review, 11 appeal in review, 20 number rejected (it can be
        // corrected until the deadline), 21 stopped, 22 appeal rejected (21 and 22 can appeal), 30 paid.
        for (RebateOrder r : s.rebateOrders) {
            while (r.deadline > 0 && r.deadline <= now) {
                User u = s.users.get(r.uid);
                if (r.status == 20) { // the rejected number was not corrected in time: the rebate stops
                    r.status = 21;
                    r.deadline = 0;
                    s.sendThread(u, 2, r.roid, s.rebateProducts.get(r.rid), "订单号未在期限内修改，返利已中止");
                    continue;
                }
                u.disable = Math.max(0, u.disable - r.amount);
                if (validOrderNum(r.orderNum)) {
                    u.enable += r.amount;
                    r.status = 30;
                    s.sendThread(u, 2, r.roid, s.rebateProducts.get(r.rid), "已返款¥" + UserEndpoints.round(r.amount));
                } else {
                    // a rejected number can be corrected until its deadline; a rejected appeal can be made again
                    r.status = r.status == 11 ? 22 : 20;
                    s.sendThread(u, 2, r.roid, s.rebateProducts.get(r.rid), "订单号未通过审核");
                }
                r.deadline = r.status == 20 ? r.deadline + s.setting("buy_seconds") * 1000L : 0;
            }
        }
    }
}
