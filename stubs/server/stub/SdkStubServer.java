/*
 * Stand-in for the SDK servers, which cannot be had here: one HTTPS process on 127.0.0.1:443,
 * reached at the products' own names through a hosts file and a trust store (see README).
 * - api.sdkhost.example: the 15 /Api/... actions of com.zalrelia's WebApi, answering
 *   {"result", "msg", "data"} as JSONParse reads it. Register stores a user, Login accepts only a
 *   stored name and password, init makes a token and sessid, the pay calls make order numbers from
 *   the request, and the rest answer result=true and echo what they were sent.
 * - h5.service-one.example: the SY server paths of com.torritor's retrofit interfaces (ad begin,
 *   activity show), noncore/ip and an update file to download, in SyResp's shape {"content"}.
 * Run: java stubs/server/stub/SdkStubServer.java <PKCS12 key store> <password>
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SdkStubServer {

    public static final String LATEST_VERSION = "2.0";
    public static final int AD_DAILY_LIMIT = 3;
    public static final int TARGET_ONLINE_SECONDS = 300;
    public static final String UPDATE_PATH = "/download/update.apk";
    public static final int UPDATE_SIZE = 40 * 1024;

    /** "METHOD path" of every request, in order. */
    public static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<>());

    private static final Pattern JSON_PAIR = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\s]+)");

    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> uids = new ConcurrentHashMap<>();
    private final Map<String, Integer> adCounts = new ConcurrentHashMap<>();
    private final Map<String, Long> firstSeen = new ConcurrentHashMap<>();
    private final AtomicLong counter = new AtomicLong(1000);

    public static HttpsServer start(String keyStore, char[] password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new SdkStubServer()::handle);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "sdk-stub");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(args[0], args[1].toCharArray());
        System.out.println("SDK stand-in on https://127.0.0.1:443");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        REQUESTS.add(exchange.getRequestMethod() + " " + path);
        Object reply;
        if (path.startsWith("/Api/")) {
            reply = api(path.substring(path.lastIndexOf('/') + 1), form(body));
        } else if (path.equals("/h5sdk/ad/pangolin/begin")) {
            reply = Map.of("content", adBegin(json(body)));
        } else if (path.equals("/h5sdk/activity/show")) {
            reply = Map.of("content", activityShow(json(body)));
        } else if (path.equals("/noncore/ip")) {
            reply = Map.of("content", exchange.getRemoteAddress().getAddress().getHostAddress());
        } else if (path.equals(UPDATE_PATH)) {
            byte[] file = new byte[UPDATE_SIZE];
            Arrays.fill(file, (byte) 'A');
            send(exchange, 200, file, "application/vnd.android.package-archive");
            return;
        } else {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        send(exchange, 200, toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private Map<String, Object> api(String action, Map<String, String> p) {
        switch (action) {
            case "SdkInit":
            case "FusionInit":
                return reply(true, "init " + p.get("appid"), Map.of("token", token(), "sessid", token()));
            case "SdkUpdate":
                boolean newVersion = !LATEST_VERSION.equals(p.get("ver"));
                return reply(true, "latest " + LATEST_VERSION, Map.of("newversion", newVersion,
                        "updatetype", newVersion ? "1" : "0", "updatecontent", "version " + LATEST_VERSION,
                        "versionurl", "https://h5.service-one.example" + UPDATE_PATH,
                        "announcemenstatus", false, "announcementurl", ""));
            case "RequestSMS":
                String mobile = p.getOrDefault("mobile", "");
                return mobile.matches("\\d{11}") ? reply(true, "code sent to " + mobile, null)
                        : reply(false, "bad mobile: " + mobile, null);
            case "Register":
                String name = p.getOrDefault("uname", "");
                if (name.isEmpty() || p.getOrDefault("password", "").isEmpty()) {
                    return reply(false, "uname and password are required", null);
                }
                if (passwords.putIfAbsent(name, p.get("password")) != null) {
                    return reply(false, "user exists: " + name, null);
                }
                uids.put(name, String.valueOf(counter.incrementAndGet()));
                return reply(true, "registered " + name, login(name));
            case "Login":
                String user = p.getOrDefault("uname", "");
                if (!passwords.containsKey(user)) {
                    return reply(false, "no such user: " + user, null);
                }
                return passwords.get(user).equals(p.get("password")) ? reply(true, "welcome " + user, login(user))
                        : reply(false, "wrong password", null);
            case "GetPay":
                return reply(true, "pay list", Map.of("glod", 0, "money", 0, "rate", 10, "paylist", List.of(
                        Map.of("payname", "Alipay", "paychar", "alipay", "overdrawn", 0),
                        Map.of("payname", "WeChat Pay", "paychar", "wechat", "overdrawn", 0),
                        Map.of("payname", "Game card", "paychar", "card", "overdrawn", 1))));
            case "CenterToPay":
                String billno = "CP" + p.get("appid") + "-" + p.get("billno") + "-" + counter.incrementAndGet();
                return reply(true, "order " + billno, Map.of("Billno", billno, "PayUrl",
                        "https://h5.service-one.example/pay?billno=" + billno + "&amount=" + p.get("amount")));
            case "FusionLogin":
                String verinfo = p.getOrDefault("verinfo", "");
                Map<String, Object> fusion = new LinkedHashMap<>(login(verinfo));
                fusion.put("uid", "F" + Integer.toHexString(verinfo.hashCode()));
                return reply(true, "fusion login", fusion);
            case "FusionPay":
                String orderId = "FP" + p.get("billno") + "-" + counter.incrementAndGet();
                return reply(true, "order " + orderId, Map.of("uid", p.getOrDefault("verinfo", ""),
                        "orderid", orderId, "payself", "0", "purl", "https://h5.service-one.example/pay?orderid=" + orderId));
            default:
                return reply(true, action + " " + p.getOrDefault("requestid", p.get("appid")), p);
        }
    }

    private Map<String, Object> login(String name) {
        String uid = uids.getOrDefault(name, "");
        return Map.of("uid", uid, "uname", name, "pwd", "", "gametoken", token(),
                "time", String.valueOf(System.currentTimeMillis() / 1000),
                "userurl", "https://h5.service-one.example/user?uid=" + uid,
                "orderurl", "https://h5.service-one.example/order?uid=" + uid,
                "libaourl", "https://h5.service-one.example/gift?uid=" + uid,
                "ext", "https://h5.service-one.example/ext?uid=" + uid);
    }

    /** Status 1 with an order number until the user's daily limit, then 2. */
    private Map<String, Object> adBegin(Map<String, String> req) {
        int count = adCounts.merge(req.get("userId") + "/" + req.get("appKey"), 1, Integer::sum);
        if (count > AD_DAILY_LIMIT) {
            return Map.of("status", 2);
        }
        return Map.of("status", 1, "orderSn", "AD" + req.get("userId") + "-" + req.get("locationId") + "-" + count);
    }

    /** The user is online from the time of the first check; the activity times out at the target. */
    private Map<String, Object> activityShow(Map<String, String> req) {
        long time = Long.parseLong(req.getOrDefault("time", "0"));
        long online = (time - firstSeen.computeIfAbsent(req.get("userId"), user -> time)) / 1000;
        return Map.of("timing", online < TARGET_ONLINE_SECONDS ? 1 : 2,
                "targetOnlineTime", TARGET_ONLINE_SECONDS, "roleOnlineTime", online);
    }

    private static Map<String, Object> reply(boolean result, String msg, Map<String, ?> data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", result);
        reply.put("msg", msg);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                map.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** The members of a flat JSON object, each value as text. */
    private static Map<String, String> json(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        Matcher matcher = JSON_PAIR.matcher(text);
        while (matcher.find()) {
            map.put(matcher.group(1), matcher.group(3) != null ? matcher.group(3) : matcher.group(2));
        }
        return map;
    }

    private static String toJson(Object value) {
        if (value instanceof Map) {
            List<String> members = new ArrayList<>();
            ((Map<?, ?>) value).forEach((k, v) -> members.add(toJson(k) + ":" + toJson(v)));
            return "{" + String.join(",", members) + "}";
        }
        if (value instanceof List) {
            List<String> items = new ArrayList<>();
            ((List<?>) value).forEach(v -> items.add(toJson(v)));
            return "[" + String.join(",", items) + "]";
        }
        if (value instanceof String) {
            return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        return String.valueOf(value);
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
