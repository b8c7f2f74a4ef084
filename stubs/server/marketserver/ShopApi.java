// Stand-in for the marketplace server: accounts, browsing, goods, selling and station messages.
package marketserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Request types of the account, browse, goods, selling and message screens. */
public class ShopApi extends Api {

    ShopApi(Store s, Map<String, Handler> handlers, Map<String, Boolean> needsLogin) {
        super(s, handlers, needsLogin);
        open("active", c -> log(c, "active " + c.str("idfa")));
        open("index", this::index);
        open("smsg", this::smsg);
        open("regist", this::regist);
        open("login", this::login);
        open("changepwd", this::changepwd);
        on("logout", this::logout);
        on("feedback", this::feedback);
        on("getUserInfo", c -> m("user", user(c, c.me())));
        on("changeUserBaseInfo", this::changeUserBaseInfo);
        on("putIcon", this::putIcon);
        open("getHotWord", c -> m("hotWords", s.data.get("hotWords")));
        open("search", this::search);
        open("goodsType", this::goodsType);
        open("typeGoods", this::typeGoods);
        open("channelGoods", this::channelGoods);
        open("goodsIndex", this::goodsIndex);
        open("goodsInfo", this::goodsIndex);
        open("goodsMsgList", this::goodsMsgList);
        on("setGoodsMsg", this::setGoodsMsg);
        on("delGoodsMsg", this::delGoodsMsg);
        on("doCollectionGood", this::collect);
        on("delOneWish", this::uncollect);
        on("wishList", this::wishList);
        open("shareLogRecord", c -> log(c, "share " + c.str("goodsId") + " platform " + c.str("platform")));
        on("verifyBankInfo", c -> m("bankInfo", c.me().cardNo != null));
        open("payerInfo", c -> m("bankName", bankName(c.str("bankCardNum"))));
        on("addPayeeInfo", this::addPayeeInfo);
        on("putSaleGoods", this::putSaleGoods);
        on("editGoods", this::editGoods);
        on("releaseList", this::releaseList);
        on("unShelve", this::unShelve);
        on("delGoods", this::delGoods);
        open("saleIndex", this::saleIndex);
        on("stationMessage", this::stationMessage);
        on("stationMessageList", this::stationMessageList);
        on("stationAllRead", this::stationAllRead);
        on("cancelOrder", this::cancelOrder);
        on("directGoodsDec", this::directGoodsDec);
        on("selectAudit", this::selectAudit);
    }

    private Object log(Call c, String line) {
        s.log.add(line);
        return m();
    }

    // ---- home ----

    private Object index(Call c) {
        JsonObject v = s.data.getAsJsonObject("version");
        if (c.get("operation", "page") == null) {
            return legacyIndex(c, v);
        }
        int p = c.page("page");
        List<Object> rows = new ArrayList<Object>();
        for (Store.Goods g : page(onSale(), p)) {
            rows.add(homeRow(c, g));
        }
        Map<String, Object> op = m();
        for (String kind : new String[]{"lbt", "hdw", "pd"}) {
            List<Object> l = new ArrayList<Object>();
            for (JsonElement e : s.data.getAsJsonObject("operation").getAsJsonArray(kind)) {
                JsonObject o = e.getAsJsonObject();
                String url = o.get("currUrl").getAsString();
                l.add(m("posName", o.has("posName") ? o.get("posName").getAsString() : kind, "currName",
                        o.get("currName").getAsString(), "currPath", c.img(o.get("imageId").getAsInt()),
                        "currUrl", url.isEmpty() ? "" : c.base + url, "code", o.get("code").getAsString()));
            }
            op.put(kind, l);
        }
        return m("goodsIndexList", rows, "force", v.get("force").getAsInt(), "version", v.get("version").getAsString(),
                "versionDes", v.get("versionDes").getAsString(), "downUrl", c.base + v.get("downUrl").getAsString(),
                "read", c.user != null && unread(c.user, 0) ? 1 : 0, "operation", op);
    }

    /** The older home screens: goods list with banners and tags, or banners and tags alone. */
    private Object legacyIndex(Call c, JsonObject v) {
        List<Object> banners = new ArrayList<Object>();
        for (JsonElement e : s.data.getAsJsonObject("operation").getAsJsonArray("lbt")) {
            JsonObject o = e.getAsJsonObject();
            String url = c.img(o.get("imageId").getAsInt());
            banners.add(m("bannerDes", o.get("currName").getAsString(), "bannerLink", c.base + o.get("currUrl").getAsString(),
                    "bannerUrl", url, "BannerUrl", url));
        }
        List<Object> tags = new ArrayList<Object>();
        for (JsonElement e : s.data.getAsJsonArray("hotWords")) {
            tags.add(m("tagName", e.getAsString(), "tagPicUrl", null));
        }
        if ("unGoodsList".equals(c.str("type"))) {
            return m("bannerList", banners, "tagList", tags);
        }
        int p = c.page("pageNo", "pageNO");
        List<Store.Goods> all = onSale();
        final String by = c.str("orderBy");
        final int sign = "asc".equals(c.str("orderType")) ? 1 : -1;
        if (Arrays.asList("visit", "time", "price").contains(by)) {
            Collections.sort(all, new Comparator<Store.Goods>() {
                public int compare(Store.Goods a, Store.Goods b) {
                    return sign * ("price".equals(by) ? Double.compare(a.price, b.price) : "visit".equals(by)
                            ? Integer.compare(a.visits, b.visits) : Long.compare(a.created, b.created));
                }
            });
        }
        List<Object> rows = new ArrayList<Object>();
        for (Store.Goods g : page(all, p)) {
            rows.add(m("goodsID", g.id, "goodsName", g.name, "goodsPicUrl", c.cover(g), "goodsDesc", g.desc,
                    "labelList", new ArrayList<Object>(), "user", seller(c, s.users.get(g.sellerId)),
                    "visitTimes", String.valueOf(g.visits), "goodsMsgTimes", String.valueOf(msgCount(g)),
                    "isCollection", c.user != null && g.fans.contains(c.user.id), "goodsPrice", g.price, "goodsStatus", 0));
        }
        int unread = 0;
        for (Store.Notice n : s.notices.values()) {
            unread += c.user != null && n.userId == c.user.id && n.unread ? 1 : 0;
        }
        return m("goodsList", rows, "pageNo", p, "unreadMessageCount", unread, "bannerList", banners, "tagList", tags,
                "isEnd", last(all, p), "versionInfo", m("downUrl", c.base + v.get("downUrl").getAsString(),
                        "version", v.get("version").getAsString(), "versionDes", v.get("versionDes").getAsString(),
                        "force", v.get("force").getAsInt() == 1));
    }

    // ---- accounts ----

    private Object smsg(Call c) {
        String mobile = c.str("mobile"), action = c.str("acctionType");
        if (!mobile.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        boolean known = s.findUser(mobile) != null;
        if ("reg".equals(action) && known) {
            throw fail("该手机号已注册");
        }
        if ("changepwd".equals(action) && !known) {
            throw fail("该手机号未注册");
        }
        String code = s.randomDigits(6);
        s.smsCodes.put(mobile + "|" + action, code);
        // The verification code is only printed to the server console, not sent by SMS as the
        // message that follows claims, so in this stub a tester reads the code from the console
        // output to complete regist or changepwd.
        System.out.println("[marketserver] SMS code for " + mobile + " (" + action + "): " + code);
        c.message = "验证码已发送";
        return m("mobile", mobile);
    }

    private Object regist(Call c) {
        String mobile = c.str("mobile"), password = c.str("password");
        if (s.findUser(mobile) != null) {
            throw fail("该手机号已注册");
        }
        if (c.str("veriCode").isEmpty() || !c.str("veriCode").equals(s.smsCode(mobile, "reg"))) {
            throw fail("验证码错误");
        }
        if (password.isEmpty()) {
            throw fail("请输入密码");
        }
        s.smsCodes.remove(mobile + "|reg");
        Store.User u = s.addUser(mobile, password.toLowerCase());
        s.login(u);
        s.notice(u.id, Store.SYSTEM, "2", "欢迎", "欢迎加入，祝您买卖愉快", 0, String.valueOf(u.id), 0, null);
        c.message = "注册成功";
        return m("jumpTransaction", c.str("jumpTransaction"), "user", user(c, u));
    }

    private Object login(Call c) {
        Store.User u = s.findUser(c.str("mobile"));
        if (u == null || !u.password.equalsIgnoreCase(c.str("password"))) {
            throw fail("手机号或密码错误");
        }
        s.login(u);
        c.message = "登录成功";
        return m("user", user(c, u));
    }

    private Object changepwd(Call c) {
        String code = c.str("veriCode");
        Store.User u = c.user;
        if (u == null) {
            for (Map.Entry<String, String> e : s.smsCodes.entrySet()) {
                if (e.getKey().endsWith("|changepwd") && e.getValue().equals(code)) {
                    u = s.findUser(e.getKey().substring(0, e.getKey().indexOf('|')));
                }
            }
        }
        if (u == null || code.isEmpty() || !code.equals(s.smsCode(u.mobile, "changepwd"))) {
            throw fail("验证码错误");
        }
        if (c.str("password").isEmpty()) {
            throw fail("请输入新密码");
        }
        s.smsCodes.remove(u.mobile + "|changepwd");
        u.password = c.str("password").toLowerCase();
        if (c.user == null) {
            s.login(u);
        }
        c.message = "修改密码成功";
        return m("user", user(c, u), "jumpTransaction", "");
    }

    private Object logout(Call c) {
        s.sessions.remove(c.token);
        c.me().token = c.token.equals(c.me().token) ? null : c.me().token;
        c.message = "已退出登录";
        return m();
    }

    private Object feedback(Call c) {
        String text = c.str("content");
        if (text.isEmpty()) {
            throw fail("请输入反馈内容");
        }
        s.log.add("feedback " + c.me().mobile + ": " + text);
        c.message = "感谢您的反馈";
        return m();
    }

    private Object changeUserBaseInfo(Call c) {
        Store.User u = c.me();
        u.nickName = c.str("nickName").isEmpty() ? u.nickName : c.str("nickName");
        u.sex = c.str("sex").isEmpty() ? u.sex : c.str("sex");
        u.birthday = c.str("birthday").isEmpty() ? u.birthday : c.str("birthday");
        c.message = "修改成功";
        return m("user", user(c, u));
    }

    private Object putIcon(Call c) {
        int id = (int) c.lng("iconID");
        if (!s.images.containsKey(id)) {
            throw fail("头像上传失败");
        }
        c.me().iconId = id;
        c.message = "头像已更新";
        return m("user", user(c, c.me()));
    }

    // ---- browsing ----

    /** Sorts goods: zh popularity, zx newest, jg price (ascending when asc). */
    private static void sort(List<Store.Goods> l, String orderBy, final boolean asc) {
        if ("jg".equals(orderBy)) {
            Collections.sort(l, new Comparator<Store.Goods>() {
                public int compare(Store.Goods a, Store.Goods b) {
                    return asc ? Double.compare(a.price, b.price) : Double.compare(b.price, a.price);
                }
            });
        } else if (!"zx".equals(orderBy)) {
            Collections.sort(l, new Comparator<Store.Goods>() {
                public int compare(Store.Goods a, Store.Goods b) {
                    return (b.visits + 5 * b.fans.size()) - (a.visits + 5 * a.fans.size());
                }
            });
        }
    }

    private List<Store.Goods> under(String code) {
        List<Store.Goods> l = new ArrayList<Store.Goods>();
        for (Store.Goods g : onSale()) {
            if (g.category != null && g.category.startsWith(code)) {
                l.add(g);
            }
        }
        return l;
    }

    private Object search(Call c) {
        String k = c.str("keyword");
        List<Store.Goods> all = new ArrayList<Store.Goods>();
        for (Store.Goods g : onSale()) {
            StringBuilder text = new StringBuilder(g.name + " " + g.desc);
            for (Store.Category cat : s.chain(g.category)) {
                text.append(' ').append(cat.name);
            }
            if (text.toString().contains(k)) {
                all.add(g);
            }
        }
        sort(all, c.str("orderBy"), c.lng("order") == 0);
        int p = c.page("pageNO");
        List<Object> rows = new ArrayList<Object>();
        for (Store.Goods g : page(all, p)) {
            rows.add(m("id", g.id, "goodName", g.name, "directPrice", money(g.price), "createTime", Store.time(g.created),
                    "hostGragp", c.cover(g), "visitTimes", String.valueOf(g.visits), "user", seller(c, s.users.get(g.sellerId))));
        }
        return m("keyword", k, "page", p, "end", last(all, p) ? 1 : 0, "goodsList", rows.isEmpty() ? null : rows);
    }

    private Object goodsType(Call c) {
        String code = c.str("typeCode");
        Store.Category node = "00".equals(code) ? s.root : s.categories.get(code);
        if (node == null) {
            throw fail("分类不存在");
        }
        List<Object> types = new ArrayList<Object>();
        for (Store.Category k : node.children) {
            if (c.lng("filter") != 1 || k.appraisable) {
                types.add(m("itemCode", k.code, "itemName", k.name, "isLeaf", k.leaf() ? "1" : "0", "platformFee", k.fee));
            }
        }
        return m("types", types);
    }

    private Object typeGoods(Call c) {
        List<Store.Goods> all = under(c.str("typeCode"));
        sort(all, c.str("orderBy"), c.lng("order") == 1);
        int p = c.page("page");
        List<Object> rows = new ArrayList<Object>();
        for (Store.Goods g : page(all, p)) {
            rows.add(m("directPrice", money(g.price), "hostGragp", c.cover(g), "id", g.id, "goodName", g.name,
                    "collection", g.fans.size(), "views", g.visits));
        }
        return m("end", last(all, p) ? 1 : 0, "typeGoodsList", rows.isEmpty() ? null : rows);
    }

    private Object channelGoods(Call c) {
        String code = c.str("posCode");
        List<Store.Goods> all = under(code);
        int p = c.page("page");
        List<Object> rows = new ArrayList<Object>();
        for (Store.Goods g : page(all, p)) {
            rows.add(m("collection", g.fans.size(), "directPrice", money(g.price), "id", g.id, "goodsName", g.name,
                    "hostGragp", c.cover(g), "views", g.visits, "posCode", code, "goodDesc", g.desc,
                    "publishTime", Store.time(g.created)));
        }
        return m("end", last(all, p) ? 1 : 0, "goodsList", rows.isEmpty() ? null : rows);
    }

    // ---- goods detail ----

    private Object goodsIndex(Call c) {
        Store.Goods g = goods(c.lng("goodsID", "GoodsID"));
        g.visits++;
        List<Object> pics = new ArrayList<Object>();
        for (int i = 0; i < g.pics.size(); i++) {
            pics.add(m("isMain", i == 0, "picID", g.pics.get(i), "picUrl", c.img(g.pics.get(i)), "picDesc", ""));
        }
        List<Store.Category> chain = s.chain(g.category);
        List<Object> category = new ArrayList<Object>();
        List<Object> tags = new ArrayList<Object>();
        String[] names = new String[4];
        for (Store.Category k : chain) {
            category.add(m("itemCode", k.code, "itemName", k.name, "dimension", k.dimension, "level", String.valueOf(k.level)));
            tags.add(0, m("tagName", k.name));
            if (k.level <= 4) {
                names[k.level - 1] = k.name;
            }
        }
        Map<String, Object> goods = m("goodsID", g.id, "goodsNO", g.no, "goodsStatus", g.status,
                "isCollection", c.user != null && g.fans.contains(c.user.id), "goodsName", g.name, "goodsPrice", g.price,
                "goodsBuyPrice", g.buyPrice, "goodsDesc", g.desc, "collectionTimes", String.valueOf(g.fans.size()),
                "visitTimes", String.valueOf(g.visits), "goodsMsgTimes", String.valueOf(msgCount(g)),
                "user", seller(c, s.users.get(g.sellerId)), "goodsMainPicList", pics, "goodsPicList", pics,
                "tagList", tags, "labelList", new ArrayList<Object>());
        Map<String, Object> appraisal = m("material", names[1] == null ? "" : names[1] + "/" + names[2],
                "crowd", "", "style", names[0] == null ? "" : names[0], "weight", g.weight, "brand", "");
        return m("goods", goods, "appraisal", appraisal, "category", category);
    }

    private Map<String, Object> msgRow(Call c, Store.GoodsMsg x) {
        Store.User from = s.users.get(x.fromId), to = s.users.get(x.toId);
        return m("msgID", x.id, "msgFromUserID", x.fromId, "msgFormUserID", x.fromId, "msgFromUserName", name(from),
                "source", x.source, "msgToUserID", x.toId, "msgToUserName", x.source == 1 ? "" : name(to),
                "msgContent", x.content, "msgTime", Store.time(x.time), "icon", c.img(from.iconId),
                "isMine", c.user != null && c.user.id == x.fromId, "isEnd", false);
    }

    private Object goodsMsgList(Call c) {
        Store.Goods g = goods(c.lng("GoodsID", "goodsID"));
        List<Store.GoodsMsg> all = new ArrayList<Store.GoodsMsg>();
        for (Store.GoodsMsg x : s.goodsMsgs.values()) {
            if (x.goodsId == g.id) {
                all.add(0, x);
            }
        }
        String type = c.str("listType");
        int p = c.page("pageNO", "pageNo");
        List<Store.GoodsMsg> shown = "topTen".equals(type) ? new ArrayList<Store.GoodsMsg>(all.subList(0, Math.min(10, all.size())))
                : "message".equals(type) ? all : page(all, p);
        long anchor = 0;
        List<Object> rows = new ArrayList<Object>();
        for (Store.GoodsMsg x : shown) {
            anchor = x.id == c.lng("goodMessageId") ? rows.size() : anchor;
            rows.add(msgRow(c, x));
        }
        Store.Notice n = s.notices.get((int) c.lng("stationMessageId"));
        if (n != null && c.user != null && n.userId == c.user.id) {
            n.unread = false;
        }
        Store.User seller = s.users.get(g.sellerId);
        return m("goodsID", g.id, "goodsUserID", g.sellerId, "goodsUserName", name(seller), "anchor", anchor,
                "isEnd", !"all".equals(type) || last(all, p), "msgList", all.isEmpty() ? null : rows);
    }

    private Object setGoodsMsg(Call c) {
        Store.User me = c.me();
        Store.Goods g = goods(c.lng("goodsID"));
        String text = c.str("msgContent");
        if (text.isEmpty()) {
            throw fail("请输入留言内容");
        }
        Store.GoodsMsg x = new Store.GoodsMsg();
        x.id = s.nextId();
        x.goodsId = g.id;
        x.fromId = me.id;
        x.toId = s.users.containsKey((int) c.lng("msgToUserID")) ? (int) c.lng("msgToUserID") : g.sellerId;
        x.source = c.lng("source") == 1 || c.lng("source") == 2 ? (int) c.lng("source") : x.toId == g.sellerId ? 1 : 2;
        x.content = text;
        x.time = System.currentTimeMillis();
        s.goodsMsgs.put(x.id, x);
        int pic = g.pics.isEmpty() ? 0 : g.pics.get(0);
        for (int to : x.toId == g.sellerId ? new int[]{x.toId} : new int[]{x.toId, g.sellerId}) {
            if (to != me.id) {
                s.notice(to, Store.NOTE, "2", x.source == 1 ? "新留言" : "新回复", name(me) + "：" + text, pic,
                        String.valueOf(g.id), x.id, name(me));
            }
        }
        c.message = "留言成功";
        return m("goodsID", String.valueOf(g.id), "goodsUserID", String.valueOf(g.sellerId));
    }

    private Object delGoodsMsg(Call c) {
        Store.GoodsMsg x = s.goodsMsgs.get((int) c.lng("msgID"));
        if (x == null || x.fromId != c.me().id) {
            throw fail("删除失败");
        }
        s.goodsMsgs.remove(x.id);
        for (Iterator<Store.Notice> i = s.notices.values().iterator(); i.hasNext(); ) {
            if (i.next().goodsMsgId == x.id) {
                i.remove();
            }
        }
        c.message = "删除留言成功";
        return m();
    }

    private Object collect(Call c) {
        goods(c.lng("goodsID", "id")).fans.add(c.me().id);
        c.message = "关注成功";
        return m();
    }

    private Object uncollect(Call c) {
        goods(c.lng("goodsID")).fans.remove(c.me().id);
        c.message = "取消关注成功";
        return m();
    }

    private Object wishList(Call c) {
        List<Store.Goods> all = new ArrayList<Store.Goods>();
        for (Store.Goods g : s.goods.values()) {
            if (!g.deleted && g.fans.contains(c.me().id)) {
                all.add(0, g);
            }
        }
        int p = c.page("page");
        List<Object> rows = new ArrayList<Object>();
        for (Store.Goods g : page(all, p)) {
            rows.add(homeRow(c, g));
        }
        return m("goodsList", rows, "isEnd", last(all, p));
    }

    // ---- selling ----

    private String bankName(String card) {
        JsonObject prefixes = s.data.getAsJsonObject("bankPrefixes");
        for (int n = Math.min(card.length(), 8); n >= 4; n--) {
            if (prefixes.has(card.substring(0, n))) {
                return prefixes.get(card.substring(0, n)).getAsString();
            }
        }
        throw fail("无法识别该银行卡号，请核对后重试");
    }

    private Object addPayeeInfo(Call c) {
        String name = c.str("userRealName"), card = c.str("bankCardNum").replace(" ", "");
        if (name.isEmpty() || !card.matches("\\d{16,19}")) {
            throw fail("请填写持卡人姓名和正确的银行卡号");
        }
        Store.User u = c.me();
        u.bankName = bankName(card);
        u.payeeName = name;
        u.cardNo = card;
        c.message = "绑定成功";
        return m();
    }

    /** Checks and applies the goods form shared by publish and edit. */
    private void form(Call c, Store.Goods g, List<Integer> pics) {
        String name = c.str("goodsName"), category = c.str("categoryCode");
        Store.Category leaf = s.categories.get(category);
        if (name.isEmpty() || c.dbl("goodsPrice") < 0.01) {
            throw fail("请填写商品名称和售价");
        }
        if (!category.isEmpty() && (leaf == null || !leaf.leaf())) {
            throw fail("请选择完整的商品分类");
        }
        for (JsonElement e : c.arr("goodsPicList")) {
            int id = e.getAsJsonObject().get("picID").getAsInt();
            if (!s.images.containsKey(id)) {
                throw fail("图片不存在，请重新上传");
            }
            JsonElement main = e.getAsJsonObject().get("isMain");
            if (main != null && main.getAsBoolean()) {
                pics.add(0, id);
            } else {
                pics.add(id);
            }
        }
        g.name = name;
        g.desc = c.str("goodsDec");
        g.price = c.dbl("goodsPrice");
        g.buyPrice = c.dbl("goodsBuyPrice");
        g.category = category;
    }

    private Object putSaleGoods(Call c) {
        Store.User me = c.me();
        if (me.cardNo == null) {
            throw fail("请先绑定收款银行卡");
        }
        List<Integer> pics = new ArrayList<Integer>();
        Store.Goods probe = new Store.Goods();
        form(c, probe, pics);
        if (pics.isEmpty()) {
            throw fail("请上传商品图片");
        }
        Store.Goods g = s.putOnSale(me, probe.name, probe.desc, probe.price, probe.buyPrice, probe.category, pics);
        g.weight = c.str("weight");
        c.message = "发布成功";
        return m("goodsID", g.id, "goodsNO", g.no);
    }

    private Store.Goods own(Call c) {
        Store.Goods g = goods(c.lng("goodsID"));
        if (g.sellerId != c.me().id) {
            throw fail("不是您发布的商品");
        }
        return g;
    }

    private Object editGoods(Call c) {
        Store.Goods g = own(c);
        if (g.status == Store.GOODS_SOLD || s.reserved(g)) {
            throw fail("商品交易中，不能编辑");
        }
        List<Integer> pics = new ArrayList<Integer>();
        form(c, g, pics);
        if (!pics.isEmpty()) {
            g.pics = pics;
        }
        if (g.status != Store.GOODS_ON_SALE) {
            g.remark = "";
            s.onSale(g);
        }
        c.message = "编辑成功";
        return m();
    }

    private static String goodsStatus(int status) {
        switch (status) {
            case Store.GOODS_REVIEW: return "审核中";
            case 11: return "审核未通过";
            case Store.GOODS_OFF: case 13: return "已下架";
            case Store.GOODS_ON_SALE: return "出售中";
            default: return "已售出";
        }
    }

    private Object releaseList(Call c) {
        boolean selling = c.lng("goodsTypeCode") == 1;
        List<Store.Goods> all = new ArrayList<Store.Goods>();
        for (Store.Goods g : s.goods.values()) {
            boolean tab1 = g.status == Store.GOODS_REVIEW || g.status == 11 || g.status == Store.GOODS_ON_SALE;
            if (g.sellerId == c.me().id && !g.deleted && g.status != Store.GOODS_SOLD && tab1 == selling) {
                all.add(0, g);
            }
        }
        int p = c.page("pageNo");
        List<Object> rows = new ArrayList<Object>();
        for (Store.Goods g : page(all, p)) {
            rows.add(m("orderNO", "", "goodsID", g.id, "goodsNO", g.no, "goodsName", g.name, "goodsPrice", money(g.price),
                    "goodsPicUrl", c.cover(g), "goodStatusCode", g.status, "goodStatusDes", goodsStatus(g.status),
                    "createTime", Store.time(g.created), "remark", g.remark));
        }
        return m("goodsList", rows, "pageNO", p, "isEnd", last(all, p));
    }

    private Object unShelve(Call c) {
        Store.Goods g = own(c);
        if (g.status != Store.GOODS_ON_SALE || s.reserved(g)) {
            throw fail("商品交易中或未在售，不能下架");
        }
        g.status = Store.GOODS_OFF;
        c.message = "下架成功";
        return m();
    }

    private Object delGoods(Call c) {
        Store.Goods g = own(c);
        if (g.status != 11 && g.status != Store.GOODS_OFF && g.status != 13) {
            throw fail("请先下架商品");
        }
        g.deleted = true;
        c.message = "删除成功";
        return m();
    }

    private Object saleIndex(Call c) {
        List<Object> rows = new ArrayList<Object>();
        for (Store.Goods g : page(onSale(), 1)) {
            rows.add(m("goodsID", g.id, "goodsPicUrl", c.cover(g), "goodsName", g.name, "goodsPrice", g.price));
        }
        return m("goodsList", rows);
    }

    /** Older sale detail by goods number: cancel (take off sale) or delete. */
    private Store.Goods ownByNo(Call c) {
        for (Store.Goods g : s.goods.values()) {
            if (g.no.equals(c.str("goodsNO")) && !g.deleted && g.sellerId == c.me().id) {
                return g;
            }
        }
        throw fail("商品不存在");
    }

    private Object cancelOrder(Call c) {
        Store.Goods g = ownByNo(c);
        if ("2".equals(c.str("actionType")) && g.status != Store.GOODS_ON_SALE) {
            g.deleted = true;
        } else if (g.status == Store.GOODS_ON_SALE && !s.reserved(g)) {
            g.status = Store.GOODS_OFF;
        } else {
            throw fail("当前状态不能操作");
        }
        return m();
    }

    private Object directGoodsDec(Call c) {
        Store.Goods g = ownByNo(c);
        Store.Order order = null;
        for (Store.Order o : s.orders.values()) {
            order = o.goodsId == g.id && o.status != 41 && o.status != 42 ? o : order;
        }
        // old codes by the buttons the screen shows: 3 cancel, 1 audit result and delete, 10 delete,
        // 7 appraisal, 9 appraisal and tracking, 0 none
        int code = order != null ? (order.shipped > 0 ? 9 : 7) : g.status == Store.GOODS_ON_SALE ? 3
                : g.status == 11 ? 1 : g.status == Store.GOODS_OFF || g.status == 13 ? 10 : 0;
        return m("goods", m("goodsNO", g.no, "goodsName", g.name, "goodsID", g.id, "goodsPicUrl", c.cover(g),
                "settlementPrice", g.price * 0.95, "commissionPrice", g.price * 0.05, "goodsPrice", g.price,
                "goodsBuyPrice", g.buyPrice, "orderStatusCode", code, "orderLogs", Store.time(g.created) + " 发布",
                "orderStatusDes", goodsStatus(g.status), "orderNO", order == null ? "" : order.no, "orderMsg", g.desc));
    }

    private Object selectAudit(Call c) {
        Store.Goods g = ownByNo(c);
        return m("auditResult", goodsStatus(g.status), "auditExplain", g.remark.isEmpty() ? "审核通过" : g.remark);
    }

    // ---- station messages ----

    private boolean unread(Store.User u, int kind) {
        for (Store.Notice n : s.notices.values()) {
            if (n.userId == u.id && n.unread && (kind == 0 || n.kind == kind)) {
                return true;
            }
        }
        return false;
    }

    private List<Store.Notice> notices(Store.User u, int kind) {
        List<Store.Notice> l = new ArrayList<Store.Notice>();
        for (Store.Notice n : s.notices.values()) {
            if (n.userId == u.id && (kind == 0 || n.kind == kind)) {
                l.add(0, n);
            }
        }
        return l;
    }

    private Object stationMessage(Call c) {
        Store.User me = c.me();
        if (c.get("pageNO") != null) {
            int p = c.page("pageNO");
            List<Store.Notice> all = notices(me, 0);
            List<Object> rows = new ArrayList<Object>();
            for (Store.Notice n : page(all, p)) {
                String cmd = n.kind == Store.NOTE ? "goodsMsgList" : n.kind == Store.SYSTEM ? "" : n.role == null
                        ? "serviceOrderInfo" : "buyer".equals(n.role) ? "directBuyOrderInfo" : "directGoodsDec";
                rows.add(m("isRead", n.unread, "title", n.title, "content", n.content, "time", Store.time(n.created),
                        "cmd", m("transactionType", cmd, "arg1", n.messageNo, "arg2", "", "arg3", "", "arg4", "")));
            }
            return m("isEnd", last(all, p), "pageNO", p, "stationMessageList", rows);
        }
        List<Object> rows = new ArrayList<Object>();
        for (int kind : new int[]{Store.NOTE, Store.SYSTEM, Store.ORDER}) {
            List<Store.Notice> l = notices(me, kind);
            rows.add(m("mTitle", "", "imageId", 0, "content", l.isEmpty() ? "暂无消息" : l.get(0).content,
                    "time", l.isEmpty() ? "" : Store.time(l.get(0).created), "Type", String.valueOf(kind),
                    "isRead", unread(me, kind)));
        }
        return m("stationMessageList", rows);
    }

    private Object stationMessageList(Call c) {
        int kind = (int) c.lng("businessType");
        List<Store.Notice> all = notices(c.me(), kind);
        int p = c.page("pageNo");
        List<Object> rows = new ArrayList<Object>();
        for (Store.Notice n : page(all, p)) {
            rows.add(m("messageNo", n.messageNo, "title", n.title, "content", n.content,
                    "businessType", kind == Store.SYSTEM ? n.card : String.valueOf(n.kind), "isRead", n.unread,
                    "created", Store.time(n.created), "goodMessageId", n.goodsMsgId, "stationMessageId", n.id,
                    "picUrl", c.img(n.picId), "user", n.role));
            n.unread = n.unread && kind == Store.NOTE;
        }
        return m("isEnd", last(all, p), "messageList", rows);
    }

    private Object stationAllRead(Call c) {
        for (Store.Notice n : notices(c.me(), Store.NOTE)) {
            n.unread = false;
        }
        c.message = "全部已读";
        return m();
    }
}
