// Replacement for the app's HTTP backend (part of the server): the plain HTML pages the app's web views open.
package com.android.shihuo.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's HTTP backend (part of the replacement server): the plain HTML pages the
 * app's web views open — product pages (page/try/GID, page/rebate/RID, page/sale/IID, the link
 * targets in the seed file) and the per-user exchange page (page/duiba, from duiba/url).
 */
final class Pages {

    private Pages() {
    }

    static String page(ServerState s, String path, Map<String, String> query) {
        String[] parts = path.split("/");
        String title;
        String body;
        if (parts.length == 2 && parts[1].equals("duiba")) {
            Integer uid = s.exchangeCodes.get(query.get("code"));
            ServerState.User u = uid == null ? null : s.users.get(uid);
            if (u == null || !String.valueOf(uid).equals(query.get("uid"))) {
                title = "积分兑换";
                body = "<p>链接已失效，请重新打开兑换页面。</p>";
            } else {
                title = "积分兑换";
                body = "<p>" + esc(u.nickname) + "，可用余额 ¥" + UserEndpoints.round(u.enable)
                        + "，冻结 ¥" + UserEndpoints.round(u.disable) + "</p>";
            }
        } else if (parts.length == 3) {
            JsonObject p = find(s, parts[1], parts[2]);
            if (p == null) {
                title = "商品不存在";
                body = "";
            } else {
                title = p.get("name").getAsString();
                String price = p.has("price") ? p.get("price").getAsString() : p.get("d_price").getAsString();
                body = "<img src=\"" + esc(p.get("img").getAsString()) + "\" width=\"120\"><p>¥" + price + "</p>";
            }
        } else {
            title = "页面不存在";
            body = "";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static JsonObject find(ServerState s, String kind, String id) {
        int n;
        try {
            n = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return null;
        }
        if (kind.equals("try") || kind.equals("uc")) {
            return s.tryProducts.get(n);
        } else if (kind.equals("rebate")) {
            return s.rebateProducts.get(n);
        } else if (kind.equals("sale")) {
            for (JsonObject p : s.specialSales) {
                if (p.get("iid").getAsInt() == n) {
                    return p;
                }
            }
        }
        return null;
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
