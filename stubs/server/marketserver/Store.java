// Stand-in for the marketplace server: the in-memory store, its reference data and the staff steps.
package marketserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the server knows. Callers lock on the store (the API does per request, the public
 * methods are synchronized), so tests may call these methods while the server runs.
 */
public class Store {
    public static final int GOODS_REVIEW = 10, GOODS_ON_SALE = 20, GOODS_OFF = 12, GOODS_SOLD = 90;
    /** Station message kinds, as the client's businessType: 1 system, 2 goods-message note, 3 order. */
    public static final int SYSTEM = 1, NOTE = 2, ORDER = 3;

    public static class User {
        public int id;
        public String mobile, password, nickName = "", sex = "", birthday = "", token;
        public int iconId;
        public String payeeName, bankName, cardNo;
    }

    public static class Image {
        public int id, color;
        public byte[] data;
        public String mime;
    }

    public static class Category {
        public String code, name, fee, dimension;
        public boolean appraisable = true;
        public int level;
        public Category parent;
        public List<Category> children = new ArrayList<Category>();

        public boolean leaf() {
            return children.isEmpty();
        }
    }

    public static class Goods {
        public int id, sellerId, status, visits;
        public String no, name, desc, weight = "", category, remark = "";
        public double price, buyPrice;
        public List<Integer> pics = new ArrayList<Integer>();
        public Set<Integer> fans = new LinkedHashSet<Integer>();
        public long created;
        public boolean deleted;
    }

    public static class GoodsMsg {
        public int id, goodsId, fromId, toId, source;
        public String content;
        public long time;
    }

    public static class Address {
        public int id, userId;
        public String receiver, mobile, area, detail;
        public boolean isDefault;

        Address copy() {
            Address a = new Address();
            a.id = id; a.userId = userId; a.receiver = receiver; a.mobile = mobile; a.area = area; a.detail = detail;
            return a;
        }
    }

    public static class Track {
        public String des;
        public long time;
    }

    /** A direct-buy order; status codes as the client's purchase and sale screens read them. */
    public static class Order {
        public int id, goodsId, buyerId, sellerId, status, returnAddressId;
        public String no, sendBy, msg = "", reasonMsg = "", reason = "", payType = "", company, number, backCompany, backNumber;
        public double goodsPrice, freight, price;
        public Address address;
        public List<Integer> returnPics = new ArrayList<Integer>();
        public List<Track> tracks = new ArrayList<Track>();
        public long created, paid, shipped, received, cancelled;
        public boolean buyerHidden;
    }

    /** An appraisal service order. */
    public static class ServiceOrder {
        public int id, userId, status, returnAddressId, certificateId;
        public String no, goodsName, desc, category, company, number, returnReason = "", result, certificateType;
        public double fee;
        public List<Integer> pics = new ArrayList<Integer>();
        public List<Track> tracks = new ArrayList<Track>();
        public long created, paid;
    }

    public static class Notice {
        public int id, userId, kind, picId, goodsMsgId;
        public String card, title, content, messageNo, role;
        public boolean unread = true;
        public long created;
    }

    public final JsonObject data;
    public final Map<String, Category> categories = new LinkedHashMap<String, Category>();
    public final Category root = new Category();
    public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    public final Map<String, Integer> sessions = new HashMap<String, Integer>();
    public final Map<String, String> smsCodes = new HashMap<String, String>();
    public final Map<Integer, Image> images = new HashMap<Integer, Image>();
    public final Map<Integer, Goods> goods = new LinkedHashMap<Integer, Goods>();
    public final Map<Integer, GoodsMsg> goodsMsgs = new LinkedHashMap<Integer, GoodsMsg>();
    public final Map<Integer, Address> addresses = new LinkedHashMap<Integer, Address>();
    public final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    public final Map<String, ServiceOrder> serviceOrders = new LinkedHashMap<String, ServiceOrder>();
    public final Map<Integer, Notice> notices = new LinkedHashMap<Integer, Notice>();
    public final Map<String, String> goodsTokens = new HashMap<String, String>();
    /** WeChat prepay id -> order number, for the payment notice. */
    public final Map<String, String> prepays = new HashMap<String, String>();
    public final List<String> log = new ArrayList<String>();
    /** When set, the server is down for maintenance: every API request fails with this message. */
    public volatile String maintenance;
    private final SecureRandom mRandom = new SecureRandom();
    private int mNextId = 1;

    public Store() {
        data = JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("/marketserver/data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        root.code = "00";
        root.name = "品类";
        for (JsonElement e : data.getAsJsonArray("categories")) {
            Category c = addCategory(root, e.getAsJsonObject());
            for (JsonElement m : data.getAsJsonArray("materials")) {
                addTree(c, m.getAsJsonObject());
            }
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = addUser(o.get("mobile").getAsString(), md5(o.get("password").getAsString()));
            u.nickName = o.get("nickName").getAsString();
            u.sex = o.get("sex").getAsString();
            if (o.has("payee")) {
                JsonObject p = o.getAsJsonObject("payee");
                u.payeeName = p.get("userRealName").getAsString();
                u.bankName = p.get("bankName").getAsString();
                u.cardNo = p.get("bankCardNum").getAsString();
            }
        }
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject o = e.getAsJsonObject();
            List<Integer> pics = new ArrayList<Integer>();
            for (JsonElement c : o.getAsJsonArray("colors")) {
                pics.add(colorImage(c.getAsString()));
            }
            putOnSale(findUser(o.get("seller").getAsString()), o.get("name").getAsString(), o.get("desc").getAsString(),
                    o.get("price").getAsDouble(), o.get("buyPrice").getAsDouble(), o.get("category").getAsString(), pics);
        }
        for (String kind : new String[]{"lbt", "hdw", "pd"}) {
            for (JsonElement e : data.getAsJsonObject("operation").getAsJsonArray(kind)) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("imageId", colorImage(o.get("color").getAsString()));
            }
        }
    }

    private Category addCategory(Category parent, JsonObject o) {
        Category c = new Category();
        c.parent = parent;
        c.level = parent.level + 1;
        c.code = (parent == root ? "" : parent.code) + o.get("code").getAsString();
        c.name = o.get("name").getAsString();
        c.fee = o.has("fee") ? o.get("fee").getAsString() : "";
        c.appraisable = !o.has("appraisable") || o.get("appraisable").getAsBoolean();
        String[] levels = {"品类", "主石材质", "金属材质", "工艺"};
        c.dimension = o.has("dimension") ? o.get("dimension").getAsString()
                : c.level <= 4 ? levels[c.level - 1] : parent.name;
        parent.children.add(c);
        categories.put(c.code, c);
        return c;
    }

    private void addTree(Category parent, JsonObject o) {
        Category c = addCategory(parent, o);
        if (o.has("children")) {
            for (JsonElement e : o.getAsJsonArray("children")) {
                addTree(c, e.getAsJsonObject());
            }
        }
    }

    // ---- helpers shared with the API ----

    public int nextId() {
        return mNextId++;
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String time(long t) {
        return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    public String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(mRandom.nextInt(10));
        }
        return b.toString();
    }

    public String newToken() {
        return new BigInteger(130, mRandom).toString(32);
    }

    public synchronized User addUser(String mobile, String passwordMd5) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile;
        u.password = passwordMd5;
        users.put(u.id, u);
        return u;
    }

    /** Starts a session for the user and returns its token. */
    public synchronized String login(User u) {
        u.token = newToken();
        sessions.put(u.token, u.id);
        return u.token;
    }

    public synchronized User findUser(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    /** The SMS code last sent to a mobile for an action ("reg" or "changepwd"), or null. */
    public synchronized String smsCode(String mobile, String action) {
        return smsCodes.get(mobile + "|" + action);
    }

    public int addImage(byte[] bytes, String mime) {
        Image i = new Image();
        i.id = nextId();
        i.data = bytes;
        i.mime = mime;
        images.put(i.id, i);
        return i.id;
    }

    public int colorImage(String color) {
        Image i = new Image();
        i.id = nextId();
        i.color = Integer.parseInt(color.substring(1), 16);
        images.put(i.id, i);
        return i.id;
    }

    /** The category path from the leaf up to the top category (root excluded). */
    public List<Category> chain(String code) {
        List<Category> l = new ArrayList<Category>();
        for (Category c = categories.get(code); c != null && c != root; c = c.parent) {
            l.add(c);
        }
        return l;
    }

    public boolean reserved(Goods g) {
        for (Order o : orders.values()) {
            if (o.goodsId == g.id && OrderApi.isActive(o.status)) {
                return true;
            }
        }
        return false;
    }

    public Notice notice(int userId, int kind, String card, String title, String content, int picId, String messageNo,
                         int goodsMsgId, String role) {
        Notice n = new Notice();
        n.id = nextId();
        n.userId = userId;
        n.kind = kind;
        n.card = card;
        n.title = title;
        n.content = content;
        n.picId = picId;
        n.messageNo = messageNo;
        n.goodsMsgId = goodsMsgId;
        n.role = role;
        n.created = System.currentTimeMillis();
        notices.put(n.id, n);
        return n;
    }

    public void track(List<Track> tracks, String des) {
        Track t = new Track();
        t.des = des;
        t.time = System.currentTimeMillis();
        tracks.add(0, t);
    }

    /** Tells both parties of an order what happened. */
    public void orderNotice(Order o, String toBuyer, String toSeller) {
        Goods g = goods.get(o.goodsId);
        int pic = g.pics.isEmpty() ? 0 : g.pics.get(0);
        if (toBuyer != null) {
            notice(o.buyerId, ORDER, "3", "订单消息", "【" + g.name + "】" + toBuyer, pic, o.no, 0, "buyer");
        }
        if (toSeller != null) {
            notice(o.sellerId, ORDER, "3", "订单消息", "【" + g.name + "】" + toSeller, pic, o.no, 0, "seller");
        }
    }

    public void serviceNotice(ServiceOrder o, String text) {
        notice(o.userId, ORDER, "3", "鉴定服务", "【" + o.goodsName + "】" + text, o.pics.isEmpty() ? 0 : o.pics.get(0),
                o.no, 0, null);
    }

    /** Publishes goods (no reviewer: they go on sale at once) and tells the seller. pics: main first. */
    public synchronized Goods putOnSale(User seller, String name, String desc, double price, double buyPrice,
                                        String category, List<Integer> pics) {
        Goods g = new Goods();
        g.id = nextId();
        g.no = "G" + (100000 + g.id);
        g.sellerId = seller.id;
        g.name = name;
        g.desc = desc;
        g.price = price;
        g.buyPrice = buyPrice;
        g.category = category;
        g.pics.addAll(pics);
        g.created = System.currentTimeMillis();
        goods.put(g.id, g);
        onSale(g);
        return g;
    }

    void onSale(Goods g) {
        g.status = GOODS_ON_SALE;
        notice(g.sellerId, SYSTEM, "1", "商品已上架", "您发布的【" + g.name + "】已上架出售", g.pics.isEmpty() ? 0 : g.pics.get(0),
                String.valueOf(g.id), 0, null);
    }

    /** Seeding helper for tests: goods on sale for the user with the given mobile, one solid picture. */
    public synchronized Goods seedGoods(String sellerMobile, String name, double price, String category) {
        List<Integer> pics = new ArrayList<Integer>();
        pics.add(colorImage("#c8b090"));
        return putOnSale(findUser(sellerMobile), name, name, price, 0, category, pics);
    }

    public synchronized Order order(String no) {
        return orders.get(no);
    }

    public synchronized ServiceOrder serviceOrder(String no) {
        return serviceOrders.get(no);
    }

    /**
     * The payment provider's notice (WeChat's server) that an order, direct or service, is paid: 10 -> 20.
     * Returns false when there is no unpaid order with that number.
     */
    public synchronized boolean markPaid(String no) {
        Order o = orders.get(no);
        if (o != null && o.status == 10) {
            o.status = 20;
            o.paid = System.currentTimeMillis();
            o.payType = "微信支付";
            orderNotice(o, "付款成功，等待卖家发货", "买家已付款，请尽快发货");
            return true;
        }
        ServiceOrder s = serviceOrders.get(no);
        if (s != null && s.status == 10) {
            s.status = 20;
            s.paid = System.currentTimeMillis();
            serviceNotice(s, "付款成功，请将物品寄往鉴定中心");
            return true;
        }
        return false;
    }

    // ---- staff steps of the appraisal centre (no screen performs them) ----

    private ServiceOrder step(String no, int from) {
        ServiceOrder s = serviceOrders.get(no);
        if (s == null || s.status != from) {
            throw new IllegalStateException("service order " + no + " is not in status " + from);
        }
        return s;
    }

    /** The centre receives the item: 30 -> 40. */
    public synchronized void centreReceive(String no) {
        ServiceOrder s = step(no, 30);
        s.status = 40;
        track(s.tracks, "鉴定中心已签收");
        serviceNotice(s, "鉴定中心已收到物品，正在鉴定");
    }

    /** The centre appraises the item and issues a certificate (a picture): 40 -> 50. */
    public synchronized void centreAppraise(String no, String result, String certificateType) {
        ServiceOrder s = step(no, 40);
        s.status = 50;
        s.result = result;
        s.certificateType = certificateType;
        s.certificateId = colorImage("#f4f0e0");
        serviceNotice(s, "鉴定完成：" + result);
    }

    /** The centre cannot appraise the item and sends it back: 40 -> 61. */
    public synchronized void centreReject(String no, String reason) {
        ServiceOrder s = step(no, 40);
        s.status = 61;
        s.returnReason = reason;
        track(s.tracks, "鉴定中心已寄回：" + reason);
        serviceNotice(s, "无法鉴定，物品已寄回：" + reason);
    }

    /** The centre ships the appraised item back: 50 -> 60. */
    public synchronized void centreReturn(String no, String company, String number) {
        ServiceOrder s = step(no, 50);
        s.status = 60;
        s.company = company;
        s.number = number;
        track(s.tracks, "鉴定中心已寄回，" + company + " " + number);
        serviceNotice(s, "物品已寄回，请注意查收");
    }
}
