// Stand-in for the marketplace server: addresses, buying, direct-buy orders, shipping and appraisal service orders.
package marketserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Request types of the buying, order and service screens. Direct-buy order states:
 * 10 unpaid -> 20 paid -> 30 shipped -> 40 done; 10 -> 42 cancelled; 10/20/51/60 -> 41 closed by seller;
 * 20 -> 71 refund asked -> 42 refunded | 60 refused; 30 -> 70 return asked -> 72 agreed -> 73 sent back -> 52 refunded
 * | 54 refused; 60 -> 51 and 54 -> 55 arbitration. Service: 10 -> 20 paid -> 30 sent -> 40 -> 50 -> 60 -> 70
 * (centre steps in Store), 40 -> 61 -> 71, 10/20 -> 90 cancelled.
 */
public class OrderApi extends Api {
    private static final List<Integer> ACTIVE = Arrays.asList(10, 20, 30, 51, 54, 55, 60, 70, 71, 72, 73);
    private static final List<Integer> SERVICE_ACTIVE = Arrays.asList(10, 20, 30, 40, 50, 60, 61);

    OrderApi(Store s, Map<String, Handler> handlers, Map<String, Boolean> needsLogin) {
        super(s, handlers, needsLogin);
        on("addressList", c -> m("addressList", addresses(c.me())));
        on("saveAddress", this::saveAddress);
        on("buyGoods", this::buyGoods);
        on("subGoods", this::subGoods);
        on("weixinPay", this::weixinPay);
        on("directBuyOrderList", this::directBuyOrderList);
        on("directBuyOrderInfo", this::directBuyOrderInfo);
        on("cancelDirectBuyOrder", this::cancelDirectBuyOrder);
        on("buyerApplyHandle", this::buyerApplyHandle);
        on("receivInfo", this::receivInfo);
        on("putLogistics", this::putLogistics);
        on("logisticsInfos", this::logisticsInfos);
        on("sellerOrderList", this::sellerOrderList);
        on("sellerOrderDetail", this::sellerOrderDetail);
        on("sellerChangeOrderStatus", this::sellerChangeOrderStatus);
        on("returnDetail", this::returnDetail);
        on("changeOrderPrice", this::changeOrderPrice);
        on("identifySubmitOrder", this::identifySubmitOrder);
        on("serviceOrders", this::serviceOrders);
        on("serviceOrderDetail", this::serviceOrderDetail);
        on("serviceCancelOrder", this::serviceCancelOrder);
        on("serviceConfirmGoods", this::serviceConfirmGoods);
        on("getServiceIdentify", this::getServiceIdentify);
        on("getDirectBuyIdentify", this::getDirectBuyIdentify);
        on("reviewBuyOrderInfo", this::reviewBuyOrderInfo);
        on("checkSalesAfter", this::checkSalesAfter);
        open("applyService", this::applyService);
        on("subServiceOrder", this::subServiceOrder);
    }

    static boolean isActive(int status) {
        return ACTIVE.contains(status);
    }

    private static final String[][] STATUS = {
            {"10", "待付款", "请在30分钟内完成付款"}, {"20", "已付款待发货", "等待卖家发货"},
            {"30", "已发货", "卖家已发货，等待买家确认收货"}, {"40", "已完成", "交易完成"}, {"41", "交易关闭", "卖家已关闭交易"},
            {"42", "已取消", "订单已取消"}, {"51", "仲裁中", "仲裁处理中"}, {"52", "退货完成", "卖家已收到退货，已退款"},
            {"54", "卖家拒绝退货", "卖家拒绝退货，可确认收货或申请仲裁"}, {"55", "仲裁中", "仲裁处理中，可确认收货"},
            {"60", "卖家拒绝退款", "卖家拒绝退款，可申请仲裁"}, {"70", "退货申请中", "买家申请退货，等待卖家处理"},
            {"71", "退款申请中", "买家申请退款，等待卖家处理"}, {"72", "卖家同意退货", "卖家同意退货，请寄回商品"},
            {"73", "退货待收货", "买家已寄回商品，等待卖家确认收货"},
            {"s10", "待付款", "请在3天内完成付款"}, {"s20", "待寄送", "请将物品寄往鉴定中心"}, {"s30", "已发货", "等待鉴定中心签收"},
            {"s40", "鉴定中", "鉴定中心正在鉴定"}, {"s50", "鉴定完成", "等待鉴定中心寄回"}, {"s60", "已寄回", "物品已寄回，请确认收货"},
            {"s61", "无法鉴定", "物品已寄回，请确认收货"}, {"s70", "已完成", "鉴定服务完成"}, {"s71", "已完成", "服务完成"},
            {"s90", "已取消", "订单已取消"}};

    private static String status(String code, int i) {
        for (String[] row : STATUS) {
            if (row[0].equals(code)) {
                return row[i];
            }
        }
        return "";
    }

    // ---- addresses ----

    private Object saveAddress(Call c) {
        Store.User me = c.me();
        String receiver = c.str("receiver"), mobile = c.str("receiverMobile"), area = c.str("area"),
                detail = c.str("detailedAddress");
        if (receiver.isEmpty() || mobile.isEmpty() || area.isEmpty() || detail.isEmpty()) {
            throw fail("请填写完整的收货地址");
        }
        Store.Address a;
        if ("update".equals(c.str("type"))) {
            a = s.addresses.get((int) c.lng("addressID"));
            if (a == null || a.userId != me.id) {
                throw fail("地址不存在");
            }
        } else {
            a = new Store.Address();
            a.id = s.nextId();
            a.userId = me.id;
            s.addresses.put(a.id, a);
        }
        a.receiver = receiver;
        a.mobile = mobile;
        a.area = area;
        a.detail = detail;
        boolean first = addresses(me).size() == 1;
        if (c.bool("isDefault") || first) {
            for (Store.Address o : s.addresses.values()) {
                o.isDefault = o.userId == me.id ? o == a : o.isDefault;
            }
        }
        c.message = "保存成功";
        return m("defaultX", a.isDefault, "userID", me.id, "receiverMobile", mobile, "receiver", receiver,
                "mobile", me.mobile, "area", area, "detailedAddress", detail);
    }

    // ---- buying ----

    private Store.Goods buyable(Call c, int code) {
        Store.Goods g = goods(c.lng("goodsID"));
        String why = g.sellerId == c.me().id ? "不能购买自己发布的商品" : g.status != Store.GOODS_ON_SALE ? "商品已下架或已售出"
                : s.reserved(g) ? "商品已被其他买家下单" : null;
        if (why != null) {
            throw new ApiError(code, why, code == FAILED ? null : m());
        }
        return g;
    }

    private Object buyGoods(Call c) {
        Store.Goods g = buyable(c, FAILED);
        String token = s.newToken();
        s.goodsTokens.put(c.me().id + "|" + g.id, token);
        return m("sendBy", s.data.get("sendBy").getAsString(), "freight", s.data.get("freight").getAsDouble(),
                "addressList", addresses(c.me()), "goodsToken", token,
                "goods", m("goodsID", g.id, "goodsNO", g.no, "goodsName", g.name, "goodsDesc", g.desc, "goodsPrice", g.price,
                        "goodsPicUrl", c.cover(g), "visitTimes", String.valueOf(g.visits), "goodsBuyPrice", g.buyPrice));
    }

    private Object subGoods(Call c) {
        Store.User me = c.me();
        Store.Goods g = buyable(c, 401809);
        if (!c.str("goodsToken").equals(s.goodsTokens.get(me.id + "|" + g.id))) {
            throw new ApiError(401809, "订单已提交，请勿重复提交", m());
        }
        Store.Address a = s.addresses.get((int) c.lng("addressID"));
        if (a == null || a.userId != me.id) {
            throw fail("请选择收货地址");
        }
        s.goodsTokens.remove(me.id + "|" + g.id);
        Store.Order o = new Store.Order();
        o.id = s.nextId();
        o.no = "JY" + (100000 + o.id);
        o.goodsId = g.id;
        o.buyerId = me.id;
        o.sellerId = g.sellerId;
        o.goodsPrice = g.price;
        o.freight = s.data.get("freight").getAsDouble();
        o.price = o.goodsPrice + o.freight;
        o.sendBy = s.data.get("sendBy").getAsString();
        o.msg = c.str("consumerMsg");
        o.address = a.copy();
        o.status = 10;
        o.created = System.currentTimeMillis();
        s.orders.put(o.no, o);
        s.orderNotice(o, "订单已提交，请在30分钟内完成付款", "买家已下单，等待买家付款");
        c.message = "下单成功";
        return m("orderNO", o.no, "orderName", g.name, "orderDesc", g.desc, "orderPrice", o.price, "goodsID", g.id);
    }

    /** Prepares a WeChat payment; the order is paid only when the payment notice arrives (Store.markPaid). */
    private Object weixinPay(Call c) {
        String no = c.str("orderNO", "orderNo");
        Store.Order o = s.orders.get(no);
        Store.ServiceOrder so = s.serviceOrders.get(no);
        boolean mine = o != null ? o.buyerId == c.me().id && o.status == 10 : so != null && so.userId == c.me().id && so.status == 10;
        if (!mine) {
            throw fail("订单不存在或已支付");
        }
        JsonObject wx = s.data.getAsJsonObject("wxPay");
        // The prepay ID is made up locally from "wx", the order number and the current time. With
        // WeChat Pay, the prepay ID is instead returned by the provider's unified-order call.
        String prepay = "wx" + no + System.currentTimeMillis(), nonce = s.randomDigits(16),
                stamp = String.valueOf(System.currentTimeMillis() / 1000);
        String appId = wx.get("appId").getAsString(), partner = wx.get("partnerId").getAsString();
        // This sign is the upper-cased MD5 of the sorted parameters alone. WeChat Pay's APP sign
        // appends "&key=" and the merchant's API key before hashing, so this value is not what the
        // provider would produce for the same fields.
        String sign = Store.md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                + "&prepayid=" + prepay + "&timestamp=" + stamp).toUpperCase();
        s.prepays.put(prepay, no);
        return m("appId", appId, "nonceStr", nonce, "partnerId", partner, "prepayId", prepay, "sign", sign,
                "timeStamp", stamp, "packageValue", "Sign=WXPay");
    }

    // ---- orders: buyer ----

    private Store.Order order(Call c, boolean buyer, boolean seller) {
        Store.Order o = s.orders.get(c.str("orderNO", "orderNo"));
        if (o == null || !(buyer && o.buyerId == c.me().id || seller && o.sellerId == c.me().id)) {
            throw fail("订单不存在");
        }
        return o;
    }

    private Object directBuyOrderList(Call c) {
        List<Store.Order> all = new ArrayList<Store.Order>();
        for (Store.Order o : s.orders.values()) {
            if (o.buyerId == c.me().id && !o.buyerHidden && isActive(o.status) == (c.lng("orderTypeCode") == 0)) {
                all.add(0, o);
            }
        }
        int p = c.page("pageNo");
        List<Object> rows = new ArrayList<Object>();
        for (Store.Order o : page(all, p)) {
            Store.Goods g = s.goods.get(o.goodsId);
            rows.add(m("orderID", o.id, "orderNO", o.no, "goodsName", g.name, "goodsPicUrl", c.cover(g),
                    "orderStatusDes", status("" + o.status, 1), "orderTimeMsg", status("" + o.status, 2),
                    "isAfter", o.status == 30, "orderStatusCode", o.status, "createTime", Store.time(o.created),
                    "reasonMsg", o.reasonMsg, "orderPrice", money(o.price)));
        }
        return m("pageNO", p, "isEnd", last(all, p), "orderList", rows);
    }

    private Object directBuyOrderInfo(Call c) {
        Store.Order o = order(c, true, false);
        Store.Goods g = s.goods.get(o.goodsId);
        return m("order", m("address", m("area", o.address.area, "detailedAddress", o.address.detail,
                "receiver", o.address.receiver, "receiverMobile", o.address.mobile), "orderID", o.id, "orderNO", o.no,
                "orderPrice", money(o.price), "orderMsg", o.msg, "createTime", Store.time(o.created),
                "payTime", Store.time(o.paid), "confirmedTime", Store.time(o.received), "appraisaledTime", "",
                "deliveryedTime", Store.time(o.shipped), "confirmedBuyTime", Store.time(o.received),
                "cancelTime", Store.time(o.cancelled), "orderStatusCode", o.status, "orderStatusDes", status("" + o.status, 1),
                "payType", o.payType, "goodsName", g.name, "goodsPicUrl", c.cover(g), "goodsBuyPrice", money(g.buyPrice),
                "isAfter", o.status == 30, "freightDesc", o.sendBy));
    }

    private Object cancelDirectBuyOrder(Call c) {
        Store.Order o = order(c, true, false);
        String action = c.str("actionType");
        if (("1".equals(action)) && o.status == 10) {
            o.status = 42;
            o.cancelled = System.currentTimeMillis();
            s.orderNotice(o, "订单已取消", "买家已取消订单");
            c.message = "订单已取消";
        } else if (Arrays.asList("0", "1", "3").contains(action) && !isActive(o.status)) {
            o.buyerHidden = true;
            c.message = "订单已删除";
        } else if (Arrays.asList("2", "4").contains(action) && Arrays.asList(30, 54, 55).contains(o.status)) {
            o.status = 40;
            o.received = System.currentTimeMillis();
            s.goods.get(o.goodsId).status = Store.GOODS_SOLD;
            s.track(o.tracks, "买家已确认收货");
            s.orderNotice(o, "您已确认收货，交易完成", "买家已确认收货，交易完成");
            c.message = "确认收货成功";
        } else {
            throw fail("当前订单状态不能进行此操作");
        }
        return m();
    }

    private Object buyerApplyHandle(Call c) {
        Store.Order o = order(c, true, false);
        String action = c.str("actionType");
        int from = o.status;
        if ("refund".equals(action) && from == 20) {
            o.status = 71;
        } else if ("returns".equals(action) && from == 30) {
            o.status = 70;
            o.returnPics.clear();
            for (JsonElement e : c.arr("goodsPicList")) {
                o.returnPics.add(e.getAsJsonObject().get("picID").getAsInt());
            }
        } else if ("arbitrament".equals(action) && (from == 60 || from == 54)) {
            o.status = from == 60 ? 51 : 55;
        } else {
            throw fail("当前订单状态不能申请");
        }
        o.reason = c.str("reason");
        String what = o.status == 71 ? "退款" : o.status == 70 ? "退货" : "仲裁";
        s.orderNotice(o, "已提交" + what + "申请", "买家申请" + what + "：" + o.reason);
        c.message = "申请成功";
        return m();
    }

    // ---- shipping ----

    private Map<String, Object> destination(String address, String person, String tel) {
        return m("address", address, "person", person, "tel", tel);
    }

    private Store.Address sellerAddress(Store.Order o) {
        Store.Address a = s.addresses.get(o.returnAddressId);
        if (a == null) {
            for (Store.Address x : s.addresses.values()) {
                a = x.userId == o.sellerId && (a == null || x.isDefault) ? x : a;
            }
        }
        return a;
    }

    private Object receivInfo(Call c) {
        Store.User me = c.me();
        String no = c.str("orderNo", "orderNO");
        JsonObject centre = s.data.getAsJsonObject("appraisalCentre");
        Map<String, Object> to;
        Store.Order o = s.orders.get(no);
        if (o != null && o.sellerId == me.id) {
            to = destination(o.address.area + " " + o.address.detail, o.address.receiver, o.address.mobile);
        } else if (o != null && o.buyerId == me.id) {
            Store.Address a = sellerAddress(o);
            if (a == null) {
                throw fail("卖家未提供退货地址");
            }
            to = destination(a.area + " " + a.detail, a.receiver, a.mobile);
        } else if (no.isEmpty() || s.serviceOrders.containsKey(no) && s.serviceOrders.get(no).userId == me.id) {
            to = destination(centre.get("address").getAsString(), centre.get("person").getAsString(), centre.get("tel").getAsString());
        } else {
            throw fail("订单不存在");
        }
        JsonObject company = s.data.getAsJsonArray("expressCompanies").get(0).getAsJsonObject();
        to.put("company", m("companyCode", company.get("companyCode").getAsString(),
                "companyName", company.get("companyName").getAsString()));
        to.put("defaultAddress", addresses(me));
        return to;
    }

    private String companyName(Call c) {
        if (!c.str("companyName").isEmpty()) {
            return c.str("companyName");
        }
        for (JsonElement e : s.data.getAsJsonArray("expressCompanies")) {
            if (e.getAsJsonObject().get("companyCode").getAsString().equals(c.str("companyCode"))) {
                return e.getAsJsonObject().get("companyName").getAsString();
            }
        }
        return "快递";
    }

    private Object putLogistics(Call c) {
        Store.User me = c.me();
        String no = c.str("orderNO", "orderNo"), number = c.str("numbers"), company = companyName(c);
        if (number.isEmpty()) {
            throw fail("请填写快递单号");
        }
        Store.Address back = s.addresses.get((int) c.lng("returnAddressId"));
        int backId = back != null && back.userId == me.id ? back.id : 0;
        Store.Order o = s.orders.get(no);
        Store.ServiceOrder so = s.serviceOrders.get(no);
        if (so != null && so.userId == me.id && so.status == 20) {
            so.status = 30;
            so.company = company;
            so.number = number;
            so.returnAddressId = backId;
            s.track(so.tracks, "已寄往鉴定中心，" + company + " " + number);
            s.serviceNotice(so, "物品已寄出，等待鉴定中心签收");
        } else if (o != null && o.sellerId == me.id && Arrays.asList(20, 51, 60).contains(o.status)) {
            o.status = 30;
            o.company = company;
            o.number = number;
            o.returnAddressId = backId;
            o.shipped = System.currentTimeMillis();
            s.track(o.tracks, "卖家已发货，" + company + " " + number);
            s.orderNotice(o, "卖家已发货，请注意查收", "发货成功，等待买家收货");
        } else if (o != null && o.buyerId == me.id && o.status == 72) {
            o.status = 73;
            o.backCompany = company;
            o.backNumber = number;
            s.track(o.tracks, "买家已寄回商品，" + company + " " + number);
            s.orderNotice(o, "退货已寄出，等待卖家收货", "买家已寄回商品，请确认收货");
        } else {
            throw fail("当前订单状态不能发货");
        }
        c.message = "发货成功";
        return m();
    }

    private Object logisticsInfos(Call c) {
        String no = c.str("orderNO", "orderNo");
        Store.Order o = s.orders.get(no);
        Store.ServiceOrder so = s.serviceOrders.get(no);
        List<Store.Track> tracks;
        String company, number;
        if (o != null && (o.buyerId == c.me().id || o.sellerId == c.me().id)) {
            tracks = o.tracks;
            company = o.backCompany != null ? o.backCompany : o.company;
            number = o.backNumber != null ? o.backNumber : o.number;
        } else if (so != null && so.userId == c.me().id) {
            tracks = so.tracks;
            company = so.company;
            number = so.number;
        } else {
            throw fail("订单不存在");
        }
        String phone = "";
        for (JsonElement e : s.data.getAsJsonArray("expressCompanies")) {
            if (e.getAsJsonObject().get("companyName").getAsString().equals(company)) {
                phone = e.getAsJsonObject().get("phone").getAsString();
            }
        }
        List<Object> rows = new ArrayList<Object>();
        for (Store.Track t : tracks) {
            rows.add(m("isEnd", rows.isEmpty(), "des", t.des, "time", Store.time(t.time)));
        }
        return m("logisticsCompany", company, "logisticsNumber", number, "logisticsPhone", phone, "infoList", rows);
    }

    // ---- orders: seller ----

    private Object sellerOrderList(Call c) {
        List<Store.Order> all = new ArrayList<Store.Order>();
        for (Store.Order o : s.orders.values()) {
            if (o.sellerId == c.me().id && isActive(o.status) == (c.lng("type") == 1)) {
                all.add(0, o);
            }
        }
        int p = c.page("page");
        List<Object> rows = new ArrayList<Object>();
        for (Store.Order o : page(all, p)) {
            Store.Goods g = s.goods.get(o.goodsId);
            rows.add(m("orderNo", o.no, "goodsName", g.name, "hostGragp", c.cover(g), "orderAmount", (int) o.price,
                    "created", Store.time(o.created), "orderStatusMsg", status("" + o.status, 1),
                    "reasonMsg", o.status == 71 ? o.reason : o.reasonMsg,
                    "orderTimeMsg", status("" + o.status, 2), "orderStatus", o.status));
        }
        return m("end", last(all, p) ? 1 : 0, "orderList", rows);
    }

    private Object sellerOrderDetail(Call c) {
        Store.Order o = order(c, false, true);
        Store.Goods g = s.goods.get(o.goodsId);
        return m("orderDetail", m("orderAmount", (int) o.price, "buyingPrice", (int) g.buyPrice, "hostGragp", c.cover(g),
                "goodName", g.name, "goodDesc", g.desc, "receiver", o.address.receiver, "receiverMobile", o.address.mobile,
                "detailedAddress", o.address.area + " " + o.address.detail, "orderNo", o.no,
                "orderStatusMsg", status("" + o.status, 1), "orderMsg", o.msg, "created", Store.time(o.created),
                "orderStatus", o.status));
    }

    private Object sellerChangeOrderStatus(Call c) {
        Store.Order o = order(c, false, true);
        String action = c.str("action"), reason = c.str("reason");
        boolean agree = c.lng("handlerResult") == 1;
        if ("CLOSE_ORDER".equals(action) && Arrays.asList(10, 20, 51, 60).contains(o.status)) {
            o.status = 41;
            o.cancelled = System.currentTimeMillis();
            s.orderNotice(o, "卖家已关闭交易" + (o.paid != 0 ? "，款项将原路退回" : ""), "交易已关闭");
            c.message = "交易已关闭";
        } else if ("HANDLER_REFUND".equals(action) && o.status == 71 && (agree || !reason.isEmpty())) {
            o.status = agree ? 42 : 60;
            o.reasonMsg = agree ? "" : reason;
            s.orderNotice(o, agree ? "卖家同意退款，款项将原路退回" : "卖家拒绝退款：" + reason, agree ? "已同意退款" : "已拒绝退款");
            c.message = agree ? "已同意退款" : "已拒绝退款";
        } else if ("HANDLER_RETURN".equals(action) && o.status == 70) {
            o.status = agree ? 72 : 54;
            o.reasonMsg = agree ? "" : reason;
            s.orderNotice(o, agree ? "卖家同意退货，请寄回商品" : "卖家拒绝退货：" + reason, agree ? "已同意退货" : "已拒绝退货");
            c.message = agree ? "已同意退货" : "已拒绝退货";
        } else if ("COMFIRM".equals(action) && o.status == 73) {
            o.status = 52;
            s.goods.get(o.goodsId).status = Store.GOODS_OFF;
            s.track(o.tracks, "卖家已收到退货");
            s.orderNotice(o, "卖家已收到退货，款项将原路退回", "已确认收到退货");
            c.message = "已确认收货，退款完成";
        } else {
            throw fail(reason.isEmpty() && "HANDLER_REFUND".equals(action) ? "请填写拒绝理由" : "当前订单状态不能进行此操作");
        }
        return m();
    }

    private Object returnDetail(Call c) {
        Store.Order o = order(c, true, true);
        List<Object> urls = new ArrayList<Object>();
        for (int id : o.returnPics) {
            urls.add(c.img(id));
        }
        return m("orderNo", o.no, "reason", o.reason, "urls", urls);
    }

    private Object changeOrderPrice(Call c) {
        Store.Order o = order(c, false, true);
        if (o.status != 10 || c.lng("changePrice") <= 0) {
            throw fail("只能修改未付款订单的价格");
        }
        o.price = c.lng("changePrice");
        s.orderNotice(o, "卖家已将订单价格改为" + money(o.price) + "元", null);
        c.message = "改价成功";
        return m();
    }

    // ---- appraisal service ----

    private Store.ServiceOrder newService(Call c, String name, String desc, String category, double fee, List<Integer> pics) {
        Store.ServiceOrder o = new Store.ServiceOrder();
        o.id = s.nextId();
        o.no = "JD" + (100000 + o.id);
        o.userId = c.me().id;
        o.goodsName = name;
        o.desc = desc;
        o.category = category;
        o.fee = fee;
        o.pics.addAll(pics);
        o.status = 10;
        o.created = System.currentTimeMillis();
        s.serviceOrders.put(o.no, o);
        s.serviceNotice(o, "鉴定订单已提交，请在3天内完成付款");
        return o;
    }

    private List<Integer> pics(Call c, String mainKey) {
        List<Integer> pics = new ArrayList<Integer>();
        for (JsonElement e : c.arr("goodsPicList")) {
            JsonObject p = e.getAsJsonObject();
            int id = p.has("picID") ? p.get("picID").getAsInt() : 0;
            if (s.images.containsKey(id)) {
                pics.add(p.has(mainKey) && p.get(mainKey).getAsBoolean() ? 0 : pics.size(), id);
            }
        }
        return pics;
    }

    private Object identifySubmitOrder(Call c) {
        String category = c.str("categoryCode"), name = c.str("goodsName");
        Store.Category leaf = s.categories.get(category);
        boolean appraisable = leaf != null && leaf.leaf() && !leaf.fee.isEmpty();
        for (Store.Category k : s.chain(category)) {
            appraisable &= k.appraisable;
        }
        if (!appraisable) {
            throw fail("该商品不可鉴定");
        }
        List<Integer> pics = pics(c, "main");
        if (name.isEmpty() || pics.isEmpty()) {
            throw fail("请填写物品名称并上传图片");
        }
        StringBuilder desc = new StringBuilder();
        for (Store.Category k : s.chain(category)) {
            desc.insert(0, k.name + " ");
        }
        Store.ServiceOrder o = newService(c, name, c.str("goodsDesc"), category,
                Double.parseDouble(leaf.fee), pics);
        c.message = "提交成功";
        return m("orderId", o.id, "orderNo", o.no, "orderName", name, "payAmount", money(o.fee),
                "orderDes", desc.toString().trim());
    }

    private Store.ServiceOrder service(Call c) {
        Store.ServiceOrder o = s.serviceOrders.get(c.str("orderNo", "orderNO"));
        if (o == null || o.userId != c.me().id) {
            throw fail("订单不存在");
        }
        return o;
    }

    private Object serviceOrders(Call c) {
        List<Store.ServiceOrder> all = new ArrayList<Store.ServiceOrder>();
        for (Store.ServiceOrder o : s.serviceOrders.values()) {
            if (o.userId == c.me().id && SERVICE_ACTIVE.contains(o.status) == (c.lng("orderTypeCode") == 0)) {
                all.add(0, o);
            }
        }
        int p = (int) c.lng("pageNO") + 1; // the client counts this list's pages from 0
        List<Object> rows = new ArrayList<Object>();
        for (Store.ServiceOrder o : page(all, p)) {
            rows.add(m("createTime", Store.time(o.created), "goodsName", o.goodsName, "goodsPicUrl", c.img(o.pics.get(0)),
                    "orderID", String.valueOf(o.id), "orderNo", o.no, "orderPrice", money(o.fee), "orderStatusCode", o.status,
                    "orderStatusDesc", status("s" + o.status, 1), "orderTimeMsg", status("s" + o.status, 2),
                    "returnReason", o.returnReason));
        }
        return m("end", last(all, p), "pageNO", p - 1, "orders", rows);
    }

    private Object serviceOrderDetail(Call c) {
        Store.ServiceOrder o = service(c);
        Store.Address a = s.addresses.get(o.returnAddressId);
        if (a == null) {
            for (Store.Address x : s.addresses.values()) {
                a = x.userId == o.userId && (a == null || x.isDefault) ? x : a;
            }
        }
        return m("order", m("orderNo", o.no, "orderId", String.valueOf(o.id), "orderStatusCode", String.valueOf(o.status),
                "orderStatusDesc", status("s" + o.status, 1), "goodsPicUrl", c.img(o.pics.get(0)),
                "createTime", Store.time(o.created), "goodsName", o.goodsName, "orderPrice", money(o.fee), "orderMsg", o.desc),
                "address", a == null ? m("receiver", "", "receiverMobile", "", "area", "", "detailedAddress", "")
                        : m("receiver", a.receiver, "receiverMobile", a.mobile, "area", a.area, "detailedAddress", a.detail),
                "certification", m("certificationUrl", c.img(o.certificateId)));
    }

    private Object serviceCancelOrder(Call c) {
        Store.ServiceOrder o = service(c);
        if (o.status != 10 && o.status != 20) {
            throw fail("物品已寄出，不能取消");
        }
        o.returnReason = "用户取消" + (o.status == 20 ? "，款项将原路退回" : "");
        o.status = 90;
        s.serviceNotice(o, "订单已取消");
        c.message = "订单已取消";
        return m();
    }

    private Object serviceConfirmGoods(Call c) {
        Store.ServiceOrder o = service(c);
        if (o.status != 60 && o.status != 61) {
            throw fail("物品尚未寄回");
        }
        o.status = o.status == 60 ? 70 : 71;
        s.track(o.tracks, "已签收");
        s.serviceNotice(o, "您已确认收货，服务完成");
        c.message = "确认收货成功";
        return m();
    }

    private List<Object> picList(Call c, List<Integer> ids) {
        List<Object> l = new ArrayList<Object>();
        for (int id : ids) {
            l.add(m("picUrl", c.img(id), "picDesc", ""));
        }
        return l;
    }

    private Object getServiceIdentify(Call c) {
        Store.ServiceOrder o = service(c);
        return m("beanInfo", o.goodsName, "identifyResult", o.result == null ? "" : o.result,
                "certificateType", o.certificateType == null ? "" : o.certificateType,
                "certificatePicUrl", c.img(o.certificateId), "desc", o.desc, "picList", picList(c, o.pics));
    }

    // ---- older order screens ----

    private Object getDirectBuyIdentify(Call c) {
        Store.Order o = order(c, true, true);
        Store.Goods g = s.goods.get(o.goodsId);
        return m("beanInfo", g.name, "identifyResult", null, "certificateType", null, "certificatePicUrl", null,
                "desc", g.desc, "picList", picList(c, g.pics));
    }

    private Object reviewBuyOrderInfo(Call c) {
        Store.Order o = order(c, true, false);
        Store.Goods g = s.goods.get(o.goodsId);
        return m("order", m("orderNO", o.no, "goodsName", g.name, "goodsPrice", o.goodsPrice, "goodsBuyPrice", g.buyPrice,
                "freight", money(o.freight), "goodsPicList", picList(c, g.pics)),
                "qualification", m("beanInfo", g.name, "identifyResult", "", "qualiPicList", new ArrayList<Object>()));
    }

    private Object checkSalesAfter(Call c) {
        Store.Order o = order(c, true, false);
        Store.Goods g = s.goods.get(o.goodsId);
        return m("order", m("goodsName", g.name, "orderNO", o.no, "goodsBuyPrice", g.buyPrice, "orderPrice", o.price,
                "freightDesc", o.sendBy, "orderID", o.id, "goodsPicUrl", c.cover(g), "review", m("returnTime", "",
                        "reviewResult", status("" + o.status, 1), "reviewTime", "", "reviewExplain", o.reasonMsg,
                        "appraisalTime", "", "applyTime", o.reason.isEmpty() ? "" : Store.time(o.created),
                        "createTime", Store.time(o.created))));
    }

    /** The older service form: stones, their metals, one weight class per metal priced at its appraisal fee. */
    private Object applyService(Call c) {
        List<Object> first = new ArrayList<Object>(), second = new ArrayList<Object>(), money = new ArrayList<Object>(),
                weights = new ArrayList<Object>();
        Store.Category top = s.root.children.get(0);
        for (int i = 0; i < top.children.size(); i++) {
            Store.Category stone = top.children.get(i);
            long stoneId = i + 1;
            first.add(m("materialID", stoneId, "name", stone.name));
            List<Object> metals = new ArrayList<Object>();
            for (int j = 0; j < stone.children.size(); j++) {
                Store.Category metal = stone.children.get(j);
                long metalId = stoneId * 100 + j + 1, weightId = metalId * 100 + 1;
                metals.add(m("materialID", metalId, "name", metal.name));
                weights.add(m("pID", metalId, "wightList", Arrays.asList(m("wightID", weightId, "name", "不限"))));
                Store.Category tech = metal.children.get(0);
                double fee = tech.fee.isEmpty() ? 0 : Double.parseDouble(tech.fee);
                money.add(m("fxMoney", 0, "pID", weightId, "jdMoney", fee, "jdAndFxMoney", fee));
            }
            second.add(m("pID", stoneId, "materialList", metals));
        }
        return m("firstTypeList", first, "secondTypeList", second, "moneyList", money, "wightMapList", weights);
    }

    private Object subServiceOrder(Call c) {
        String name = c.str("goodsName");
        if (name.isEmpty() || c.dbl("payFor") <= 0) {
            throw fail("请填写物品名称并选择材质");
        }
        Store.ServiceOrder o = newService(c, name, c.str("goodsDec"), null, c.dbl("payFor"), pics(c, "isMain"));
        if (o.pics.isEmpty()) {
            o.pics.add(s.colorImage("#c8c8c8"));
        }
        o.returnAddressId = (int) c.lng("addressID");
        return m("goodsID", 0, "goodsPrice", o.fee, "orderID", o.id, "orderNO", o.no, "goodsName", name);
    }
}
