/*
 * Stand-in for the SDK maker's servers (sign-in, pay, reports), for the start and the tests on
 * this machine. The code keeps its own URLs: start() points the JVM's standard proxy settings at
 * two local servers, one for http:// and one that takes the CONNECT of https:// and answers over
 * TLS with a certificate that it makes and has the JVM trust. It keeps accounts in memory
 * (register; login checks the password, sent plain or as its MD5), answers is_change,
 * isChangePay, isReduce/isReducePay, pay types, a recharge URL and reports, and records every
 * request. Orders stay unpaid unless a test marks one paid.
 */
package zs.server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkServer {
    /** One request as the server saw it: the host and path of the code's own URL, whether it came over TLS, and its JSON. */
    public static class Call {
        public final String host;
        public final String path;
        public final boolean tls;
        public final JSONObject body;

        Call(String host, String path, boolean tls, JSONObject body) {
            this.host = host;
            this.path = path;
            this.tls = tls;
            this.body = body;
        }
    }

    /** One certificate for the JVM's life: the SDK's OkHttpClient is static and keeps the trust it was built with. */
    private static final HeldCertificate CERT = new HeldCertificate.Builder()
            .addSubjectAlternativeName("finance.example")
            .addSubjectAlternativeName("gameuser.gamesdk.example")
            .addSubjectAlternativeName("gamepay.vendor-two.example").build();

    public volatile String isChange = "1";
    public volatile String isChangePay = "1";
    public volatile String isReduce = "0";
    public volatile String isReducePay = "0";
    public final List<Call> calls = new CopyOnWriteArrayList<>();

    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> payOrderIds = new ConcurrentHashMap<>();
    private final Map<String, Boolean> paid = new ConcurrentHashMap<>();
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();

    public SdkServer start() throws Exception {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        HandshakeCertificates serverCerts = new HandshakeCertificates.Builder().heldCertificate(CERT).build();
        trust(CERT);
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        };
        http.setDispatcher(dispatcher);
        https.setDispatcher(dispatcher);
        https.useHttps(serverCerts.sslSocketFactory(), true);
        http.start();
        https.start();
        System.setProperty("http.proxyHost", http.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
        System.setProperty("https.proxyHost", https.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
        return this;
    }

    public void stop() throws IOException {
        http.shutdown();
        https.shutdown();
    }

    public void markPaid(String orderId) {
        paid.put(orderId, true);
    }

    /** The requests made to a path ending so, in order. */
    public List<Call> calls(String pathEnd) {
        List<Call> found = new CopyOnWriteArrayList<>();
        for (Call call : calls) {
            if (call.path.endsWith(pathEnd)) {
                found.add(call);
            }
        }
        return found;
    }

    private static void trust(HeldCertificate cert) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("sdk-server", (Certificate) cert.certificate());
        File file = File.createTempFile("sdk-server", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private MockResponse answer(RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) {
            return new MockResponse();
        }
        String host;
        String path;
        String[] line = request.getRequestLine().split(" ");
        if (line.length > 1 && line[1].startsWith("http")) {
            URI uri = URI.create(line[1]);
            host = uri.getHost();
            path = uri.getPath();
        } else {
            String authority = request.getHeader(":authority");
            host = authority != null ? authority : request.getHeader("Host");
            path = request.getPath();
        }
        try {
            JSONObject in = new JSONObject(request.getBody().readUtf8());
            calls.add(new Call(host, path, request.getTlsVersion() != null, in));
            JSONObject out = route(path, in);
            return out == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "application/json").setBody(out.toString());
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(400).setBody(e.toString());
        }
    }

    private JSONObject route(String path, JSONObject in) throws JSONException {
        JSONObject out = new JSONObject().put("result", 0).put("msg", "success");
        switch (path) {
            case "/user/regUser":
                if (accounts.putIfAbsent(in.getString("account"), in.getString("password")) != null) {
                    return out.put("result", 1).put("msg", "账号已经存在");
                }
                return out;
            case "/user/login":
                String password = accounts.get(in.optString("account"));
                String sent = in.optString("password");
                if (password == null || !(sent.equals(password) || sent.equals(md5(password)))) {
                    return out.put("result", 1).put("msg", "账号或密码错误");
                }
                return out.put("user_id", Math.abs(in.getString("account").hashCode())).put("token", md5(sent));
            case "/finance/user/changeLogin":
                return out.put("is_change", isChange);
            case "/finance/mpay/isChangePay":
                return out.put("isChangePay", isChangePay);
            case "/crm/game/isReduce":
                return out.put("isReduce", isReduce).put("isReducePay", isReducePay);
            case "/get/payType":
                return out.put("payTypeInfos", new JSONArray()
                        .put(new JSONObject().put("payType", "1").put("type", 1).put("typeName", "微信支付"))
                        .put(new JSONObject().put("payType", "2").put("type", 2).put("typeName", "支付宝支付")));
            case "/finance/finance/recharge":
                String payOrderId = "P" + nextOrder.getAndIncrement();
                payOrderIds.put(payOrderId, in.getString("orderId"));
                return out.put("payOrderId", payOrderId).put("url", "http://pay.gamesdk.example/h5pay?payOrderId=" + payOrderId);
            case "/finance/finance/orderStatus":
                return out.put("state", paid.containsKey(in.optString("orderId")) ? 2 : 1);
            case "/get/payStatus":
                String orderId = payOrderIds.get(in.optString("payOrderId"));
                return out.put("pay_status", orderId != null && paid.containsKey(orderId) ? "1" : "0");
            case "/finance/user/fisrt_up":
            case "/finance/user/upInfo":
            case "/finance/user/accountList":
            case "/crm/game/saveReduce":
            case "/event/report":
                return out;
            default:
                return null;
        }
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
