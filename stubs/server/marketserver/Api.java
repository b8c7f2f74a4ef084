// Stand-in for the marketplace server: request plumbing and reply shapes shared by the request types.
package marketserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Base of the request-type handlers: one registry, request readers, reply builders. */
public class Api {
    public static final int NOT_LOGGED_IN = 900010, FAILED = 900001, PAGE = 10;

    public interface Handler {
        Object handle(Call c);
    }

    /** A failure reply: non-zero code, message, and (rarely) a body. */
    public static class ApiError extends RuntimeException {
        final int code;
        final Object body;

        ApiError(int code, String message, Object body) {
            super(message);
            this.code = code;
            this.body = body;
        }
    }

    /** One request: its body, the caller (null when anonymous) and the server address seen by the client. */
    public static class Call {
        final Store s;
        final JsonObject b;
        final Store.User user;
        final String base, token;
        String message = "操作成功";

        Call(Store s, JsonObject b, String token, String base) {
            this.s = s;
            this.b = b;
            this.token = token;
            this.user = s.userByToken(token);
            this.base = base;
        }

        Store.User me() {
            if (user == null) {
                throw new ApiError(NOT_LOGGED_IN, "请先登录", null);
            }
            return user;
        }

        JsonElement get(String... keys) {
            for (String k : keys) {
                JsonElement e = b.get(k);
                if (e != null && !e.isJsonNull()) {
                    return e;
                }
            }
            return null;
        }

        String str(String... keys) {
            JsonElement e = get(keys);
            return e == null ? "" : e.getAsString().trim();
        }

        long lng(String... keys) {
            JsonElement e = get(keys);
            try {
                return e == null ? 0 : e.getAsLong();
            } catch (NumberFormatException x) {
                return 0;
            }
        }

        double dbl(String key) {
            JsonElement e = get(key);
            return e == null ? 0 : e.getAsDouble();
        }

        boolean bool(String key) {
            JsonElement e = get(key);
            return e != null && e.getAsBoolean();
        }

        int page(String... keys) {
            return (int) Math.max(1, lng(keys));
        }

        JsonArray arr(String key) {
            JsonElement e = get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        String img(int id) {
            return id == 0 ? null : base + "img/" + id;
        }

        String cover(Store.Goods g) {
            return g.pics.isEmpty() ? null : img(g.pics.get(0));
        }
    }

    protected final Store s;
    private final Map<String, Handler> mHandlers;
    private final Map<String, Boolean> mNeedsLogin;

    Api(Store s, Map<String, Handler> handlers, Map<String, Boolean> needsLogin) {
        this.s = s;
        mHandlers = handlers;
        mNeedsLogin = needsLogin;
    }

    /** A type anyone may send; the caller, if logged in, is still known. */
    void open(String type, Handler h) {
        mHandlers.put(type, h);
        mNeedsLogin.put(type, false);
    }

    /** A type that needs a valid token (900010 otherwise). */
    void on(String type, Handler h) {
        mHandlers.put(type, h);
        mNeedsLogin.put(type, true);
    }

    static ApiError fail(String message) {
        return new ApiError(FAILED, message, null);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A price as numeric text without a needless ".0" (the client reads it as String or number). */
    static String money(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** Page p (1-based) of a list. */
    static <T> List<T> page(List<T> all, int p) {
        int from = Math.min(all.size(), (p - 1) * PAGE);
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    static boolean last(List<?> all, int p) {
        return p * PAGE >= all.size();
    }

    Store.Goods goods(long id) {
        Store.Goods g = s.goods.get((int) id);
        if (g == null || g.deleted) {
            throw fail("商品不存在");
        }
        return g;
    }

    String name(Store.User u) {
        return u == null ? "" : u.nickName.isEmpty() ? u.mobile : u.nickName;
    }

    Map<String, Object> user(Call c, Store.User u) {
        // No avatar is "", not null: the user-info screen passes bigIcon to Log.e, which rejects null on a device.
        String icon = u.iconId == 0 ? "" : c.img(u.iconId);
        return m("userId", String.valueOf(u.id), "nickName", u.nickName, "sex", u.sex, "birthday", u.birthday,
                "mobile", u.mobile, "smallIcon", icon, "bigIcon", icon, "token", u == c.user ? c.token : u.token,
                "bankCardNum", m("bankCardNum", u.cardNo, "bankName", u.bankName, "userRealName", u.payeeName));
    }

    Map<String, Object> seller(Call c, Store.User u) {
        return m("userID", u.id, "nickName", name(u), "nickname", name(u), "icon", c.img(u.iconId), "mobile", u.mobile);
    }

    Map<String, Object> address(Store.Address a) {
        return m("addressID", a.id, "isDefault", a.isDefault, "receiver", a.receiver, "area", a.area,
                "detailedAddress", a.detail, "receiverMobile", a.mobile);
    }

    /** The caller's addresses, default first. */
    List<Object> addresses(Store.User u) {
        List<Object> l = new ArrayList<Object>();
        for (int pass = 0; pass < 2; pass++) {
            for (Store.Address a : s.addresses.values()) {
                if (a.userId == u.id && a.isDefault == (pass == 0)) {
                    l.add(address(a));
                }
            }
        }
        return l;
    }

    /** On-sale goods, newest first. */
    List<Store.Goods> onSale() {
        List<Store.Goods> l = new ArrayList<Store.Goods>();
        for (Store.Goods g : s.goods.values()) {
            if (!g.deleted && g.status == Store.GOODS_ON_SALE) {
                l.add(0, g);
            }
        }
        return l;
    }

    int msgCount(Store.Goods g) {
        int n = 0;
        for (Store.GoodsMsg m : s.goodsMsgs.values()) {
            n += m.goodsId == g.id ? 1 : 0;
        }
        return n;
    }

    /** A row of the home feed (also the favourites list). */
    Map<String, Object> homeRow(Call c, Store.Goods g) {
        Store.User u = s.users.get(g.sellerId);
        return m("id", g.id, "nickName", name(u), "smallIcon", c.img(u.iconId), "directPrice", g.price,
                "messageCount", msgCount(g), "currentCollection", c.user != null && g.fans.contains(c.user.id) ? 1 : 0,
                "hostGragp", c.cover(g), "created", Store.time(g.created), "goodName", g.name, "views", g.visits,
                "goodDesc", g.desc, "collection", g.fans.size());
    }
}
