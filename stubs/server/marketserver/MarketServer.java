// Stand-in for the marketplace server the app talks to: the HTTP front (api, upload, images, pages, payment notice,
// and the SOAP picture upload and weather address that older code calls).
package marketserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.Element;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Paths, relative to HOST = http://127.0.0.1:&lt;port&gt;/ :
 * <pre>
 * POST api                {"head":{"type","token"},"body":{}} -> {"head":{"resCode","message"},"body":{}|null}
 * POST upload             the raw image bytes; the login token in the request header "token" -> body {"resID":int}
 * GET  img/&lt;id&gt;            an uploaded image, or a solid-colour PNG for seed pictures
 * GET  page/&lt;name&gt;.html    index (CURRENT_HTML_URL), faq (FAQ_URL), about (ABOUT_US_URL), agreement (REGIST_AGREEMENT_URL),
 *                         service-protocol (SERVICE_PROTOCOL_URL), sale-protocol (SALE_PROTOCOL_URL), tips (FBJQ_URL),
 *                         commission (SALE_COMMISION_URL), download (the update link)
 * GET  page/goods/&lt;id&gt;     a goods page: CURRENT_SHARE_URL = HOST + "page/goods/"
 * GET  page/topic/&lt;n&gt;.html the home topics (hdw); each goods link calls window.JavaToJs.intent(goodsID)
 * POST notify             {"prepayId":..} (from weixinPay) or {"orderNO":..}: the payment provider's notice that an order is paid (Store.markPaid)
 * POST testWebService/GreetingService  SOAP 1.1 uploadImage(arg0 file name, arg1 Base64 content): stores the image,
 *                         returns its img/&lt;id&gt; address (uploadimageImpl, setting jewelrymarket.soapHost)
 * GET  adat/cityinfo/&lt;cityid&gt;.html  {"weatherinfo":{..}} from the data's weather table (the test screen, jewelrymarket.weatherUrl)
 * </pre>
 * Started alone, the port comes from the system property marketserver.port (default 8080).
 */
public class MarketServer {
    private final HttpServer mServer;
    private final Store mStore = new Store();
    private final Map<String, Api.Handler> mHandlers = new HashMap<String, Api.Handler>();
    private final Map<String, Boolean> mNeedsLogin = new HashMap<String, Boolean>();
    private final Gson mGson = new GsonBuilder().serializeNulls().create();

    private MarketServer(int port) throws IOException {
        new ShopApi(mStore, mHandlers, mNeedsLogin);
        new OrderApi(mStore, mHandlers, mNeedsLogin);
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/api", this::api);
        mServer.createContext("/upload", this::upload);
        mServer.createContext("/img/", this::image);
        mServer.createContext("/page/", this::page);
        mServer.createContext("/notify", this::notifyPaid);
        mServer.createContext("/testWebService/GreetingService", this::soapUpload);
        mServer.createContext("/adat/cityinfo/", this::weather);
        mServer.start();
    }

    public static MarketServer start(int port) {
        try {
            return new MarketServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the market server on port " + port, e);
        }
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public Store store() {
        return mStore;
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) {
        MarketServer server = start(Integer.parseInt(System.getProperty("marketserver.port", "8080")));
        System.out.println("[marketserver] listening on http://127.0.0.1:" + server.port() + "/");
    }

    private static String base(HttpExchange x) {
        String host = x.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null ? "127.0.0.1:" + x.getLocalAddress().getPort() : host) + "/";
    }

    private void reply(HttpExchange x, int status, String type, byte[] bytes) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = x.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private void envelope(HttpExchange x, int code, String message, Object body) throws IOException {
        Map<String, Object> head = new HashMap<String, Object>();
        head.put("resCode", code);
        head.put("message", message);
        Map<String, Object> all = new HashMap<String, Object>();
        all.put("head", head);
        all.put("body", body);
        reply(x, 200, "application/json; charset=utf-8", mGson.toJson(all).getBytes(StandardCharsets.UTF_8));
    }

    private void api(HttpExchange x) throws IOException {
        JsonObject head, body;
        try {
            JsonObject req = JsonParser.parseReader(new InputStreamReader(x.getRequestBody(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            head = req.getAsJsonObject("head");
            JsonElement b = req.get("body");
            body = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            envelope(x, Api.FAILED, "请求格式错误", null);
            return;
        }
        String type = head == null || !head.has("type") || head.get("type").isJsonNull() ? "" : head.get("type").getAsString().trim();
        String token = head == null || !head.has("token") || head.get("token").isJsonNull() ? null : head.get("token").getAsString();
        Api.Handler h = mHandlers.get(type);
        if (mStore.maintenance != null) {
            envelope(x, Api.FAILED, mStore.maintenance, null);
            return;
        }
        if (h == null) {
            envelope(x, Api.FAILED, "未知的请求类型: " + type, null);
            return;
        }
        synchronized (mStore) {
            Api.Call c = new Api.Call(mStore, body, token, base(x));
            try {
                if (mNeedsLogin.get(type)) {
                    c.me();
                }
                Object out = h.handle(c);
                envelope(x, 0, c.message, out);
            } catch (Api.ApiError e) {
                envelope(x, e.code, e.getMessage(), e.body);
            } catch (RuntimeException e) {
                e.printStackTrace();
                envelope(x, Api.FAILED, "请求参数错误", null);
            }
        }
    }

    private void upload(HttpExchange x) throws IOException {
        byte[] bytes = readAll(x.getRequestBody());
        synchronized (mStore) {
            if (mStore.userByToken(x.getRequestHeaders().getFirst("token")) == null) {
                envelope(x, Api.NOT_LOGGED_IN, "请先登录", null);
            } else if (bytes.length == 0) {
                envelope(x, Api.FAILED, "没有收到图片", null);
            } else {
                String mime = x.getRequestHeaders().getFirst("Content-Type");
                int id = mStore.addImage(bytes, mime == null || !mime.startsWith("image/") ? "image/jpeg" : mime);
                Map<String, Object> body = new HashMap<String, Object>();
                body.put("resID", id);
                envelope(x, 0, "上传成功", body);
            }
        }
    }

    private void image(HttpExchange x) throws IOException {
        Store.Image img;
        synchronized (mStore) {
            try {
                img = mStore.images.get(Integer.parseInt(x.getRequestURI().getPath().substring("/img/".length())));
            } catch (NumberFormatException e) {
                img = null;
            }
        }
        if (img == null) {
            reply(x, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
        } else if (img.data != null) {
            reply(x, 200, img.mime, img.data);
        } else {
            BufferedImage b = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = b.createGraphics();
            g.setColor(new Color(img.color));
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(b, "png", out);
            reply(x, 200, "image/png", out.toByteArray());
        }
    }

    private void page(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring("/page/".length()), title = null;
        StringBuilder html = new StringBuilder();
        synchronized (mStore) {
            JsonObject pages = mStore.data.getAsJsonObject("pages");
            String name = path.replace(".html", "");
            if (pages.has(name)) {
                title = pages.getAsJsonObject(name).get("title").getAsString();
                html.append(pages.getAsJsonObject(name).get("body").getAsString());
            } else if (name.matches("topic/[1-9]\\d{0,2}") && Integer.parseInt(name.substring(6)) - 1
                    < mStore.data.getAsJsonObject("operation").getAsJsonArray("hdw").size()) {
                int n = Integer.parseInt(name.substring("topic/".length())) - 1;
                JsonObject topic = mStore.data.getAsJsonObject("operation").getAsJsonArray("hdw").get(n).getAsJsonObject();
                title = topic.get("currName").getAsString();
                String match = topic.get("match").getAsString();
                for (Store.Goods g : mStore.goods.values()) {
                    boolean hit = false;
                    for (Store.Category c : mStore.chain(g.category)) {
                        hit |= c.name.equals(match);
                    }
                    if (hit && !g.deleted && g.status == Store.GOODS_ON_SALE) {
                        html.append("<p><a href=\"#\" onclick=\"window.JavaToJs.intent(").append(g.id)
                                .append(");return false;\"><img src=\"").append(base(x)).append("img/").append(g.pics.get(0))
                                .append("\" width=\"80\"> ").append(esc(g.name)).append(" ¥").append(Api.money(g.price))
                                .append("</a></p>");
                    }
                }
                html.append(html.length() == 0 ? "<p>暂无商品</p>" : "");
            } else if (name.matches("goods/\\d{1,9}")) {
                Store.Goods g = mStore.goods.get(Integer.parseInt(name.substring("goods/".length())));
                if (g != null && !g.deleted) {
                    title = g.name;
                    html.append("<img src=\"").append(base(x)).append("img/").append(g.pics.get(0)).append("\" width=\"240\">")
                            .append("<p>¥").append(Api.money(g.price)).append("</p><p>").append(esc(g.desc)).append("</p>");
                }
            }
        }
        if (title == null) {
            reply(x, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String doc = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2>" + html + "</body></html>";
        reply(x, 200, "text/html; charset=utf-8", doc.getBytes(StandardCharsets.UTF_8));
    }

    private void notifyPaid(HttpExchange x) throws IOException {
        String no;
        try {
            JsonObject b = JsonParser.parseReader(new InputStreamReader(x.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            // The payment notice here is plain JSON that names a prepay ID or an order number, and
            // it is accepted without any signature. WeChat Pay's own payment notices are signed
            // XML, and the receiver verifies the signature before treating the order as paid.
            no = b.has("prepayId") ? mStore.prepays.get(b.get("prepayId").getAsString())
                    : (b.has("orderNO") ? b.get("orderNO") : b.get("orderNo")).getAsString();
        } catch (RuntimeException e) {
            envelope(x, Api.FAILED, "请求格式错误", null);
            return;
        }
        if (no != null && mStore.markPaid(no)) {
            Map<String, Object> body = new HashMap<String, Object>();
            body.put("orderNO", no);
            envelope(x, 0, "支付成功", body);
        } else {
            envelope(x, Api.FAILED, "订单不存在或已支付", null);
        }
    }

    /** The SOAP call uploadImage: a fault (status 500) when the envelope holds no such call or bad Base64. */
    private void soapUpload(HttpExchange x) throws IOException {
        String answer;
        int status = 200;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element call = (Element) factory.newDocumentBuilder().parse(x.getRequestBody())
                    .getElementsByTagNameNS("*", "uploadImage").item(0);
            String ns = call.getNamespaceURI();
            String name = call.getElementsByTagNameNS("*", "arg0").item(0).getTextContent();
            byte[] bytes = Base64.getDecoder().decode(call.getElementsByTagNameNS("*", "arg1").item(0).getTextContent().trim());
            if (ns == null || bytes.length == 0) {
                throw new IllegalArgumentException("no namespace or no content");
            }
            String mime = URLConnection.guessContentTypeFromName(name);
            synchronized (mStore) {
                answer = "<ns2:uploadImageResponse xmlns:ns2=\"" + esc(ns) + "\"><return>" + base(x) + "img/"
                        + mStore.addImage(bytes, mime == null || !mime.startsWith("image/") ? "image/jpeg" : mime)
                        + "</return></ns2:uploadImageResponse>";
            }
        } catch (Exception e) {
            status = 500;
            answer = "<S:Fault><faultcode>S:Client</faultcode><faultstring>" + esc(String.valueOf(e)) + "</faultstring></S:Fault>";
        }
        String soap = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<S:Body>" + answer + "</S:Body></S:Envelope>";
        reply(x, status, "text/xml; charset=utf-8", soap.getBytes(StandardCharsets.UTF_8));
    }

    private void weather(HttpExchange x) throws IOException {
        String id = x.getRequestURI().getPath().substring("/adat/cityinfo/".length()).replace(".html", "");
        JsonObject cities = mStore.data.getAsJsonObject("weather");
        if (!cities.has(id)) {
            reply(x, 404, "text/plain", "no such city".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject info = cities.getAsJsonObject(id).deepCopy();
        info.addProperty("cityid", id);
        JsonObject all = new JsonObject();
        all.add("weatherinfo", info);
        reply(x, 200, "application/json; charset=utf-8", mGson.toJson(all).getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
