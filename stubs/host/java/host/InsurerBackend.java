package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.conscrypt.Conscrypt;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the insurer's web backend, on 127.0.0.1:443 over TLS. stubs/host/hosts maps its host
 * names to this machine (-Djdk.net.hosts.file) and its self-signed certificate is trusted through
 * -Djavax.net.ssl.trustStore, both set in the pom. It answers what the app requests:
 * GET / gives the start information (the version check, the notice check and the init data all load
 * the URL root, since the app's paths and keys are hidden), and /main and /fullmenu are web pages.
 * For push messages: /push/picture.png is a picture a message may name, and POST /push/user takes
 * MainView's user check (user id and push token) and answers with its result.
 * For the web bridge: POST / is the app-verify request (answers a fresh server nonce under the hidden
 * key ""), and GET /files/NAME serves the files given to putFile. The one-day join and the photo upload
 * (HttpUtil) send a header whose name is hidden (""): the server refuses such a request (400) before
 * any handler sees it, so neither has a handler here. POST /pririra/ack takes the call launcher's
 * acknowledgements.
 */
public final class InsurerBackend {
    public static final int PORT = 443;
    public static final String DEFAULT_START_INFO =
            "{\"version\":{\"android\":\"5.1.4\"},\"notice\":{\"show\":\"N\"},\"startPage\":\"/main\"}";

    /** An 8x4 PNG in one colour. */
    private static final String PICTURE_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAECAIAAAA8r+mnAAAAEUlEQVR4nGOQ63iKFTFQTwIAjMsxYTLPlk0AAAAASUVORK5CYII=";

    private final HttpsServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile String startInfo = DEFAULT_START_INFO;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> launcherAcks = Collections.synchronizedList(new ArrayList<>());

    private InsurerBackend(HttpsServer server) {
        this.server = server;
    }

    /** The key of the build's self-signed certificate (the key store the app trusts), for the local servers' TLS. */
    static KeyManager[] serverKeys() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/host/backend.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        return keys.getKeyManagers();
    }

    public static InsurerBackend start() throws Exception {
        // Conscrypt, the provider Robolectric gives the app, also on the server side: a server made before
        // Robolectric installs it (the first test class of a run) otherwise resets the app's handshakes
        SSLContext tls = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        tls.init(serverKeys(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        InsurerBackend backend = new InsurerBackend(server);
        server.createContext("/", backend::handle);
        // a thread per exchange: a connection left open without a request (a failed upload) holds up only its own
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return backend;
    }

    /** The JSON that GET / answers from now on. */
    public void setStartInfo(String json) {
        startInfo = json;
    }

    /** "METHOD path" of each request served so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Serves another stand-in's requests under path (e.g. CertRelay). */
    public void mount(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    /** The URL of path on the production host, which stubs/host/hosts maps here. */
    public static String pageUrl(String path) {
        return "https://www.insurer.example" + path;
    }

    /** Serves content at GET /files/NAME from now on. */
    public void putFile(String name, byte[] content) {
        files.put(name, content);
    }

    /** The bodies of the call launcher's acknowledgements (POST /pririra/ack) received so far. */
    public List<String> launcherAcks() {
        synchronized (launcherAcks) {
            return new ArrayList<>(launcherAcks);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            serve(exchange);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        requests.add(method + " " + path);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("/files/")) {
            byte[] file = files.get(path.substring("/files/".length()));
            if (file == null) {
                reply(exchange, 404, "text/plain", "Not found");
            } else {
                reply(exchange, 200, "application/octet-stream", file);
            }
            return;
        }
        switch (path) {
            case "/":
                if (method.equals("POST")) {
                    reply(exchange, 200, "application/json", new JSONObject().put("", UUID.randomUUID().toString()).toString());
                } else {
                    reply(exchange, 200, "application/json", startInfo);
                }
                break;
            case "/main":
                reply(exchange, 200, "text/html", page("Direct", "Car, travel and home insurance"));
                break;
            case "/pririra/ack":
                launcherAcks.add(new String(body, StandardCharsets.UTF_8));
                reply(exchange, 200, "application/json", "{}");
                break;
            case "/fullmenu":
                reply(exchange, 200, "text/html", page("Menu", "All services"));
                break;
            case "/push/picture.png":
                reply(exchange, 200, "image/png", Base64.getDecoder().decode(PICTURE_PNG));
                break;
            case "/push/user":
                String form = new String(body, StandardCharsets.UTF_8);
                reply(exchange, 200, "application/json", form.contains("token=") ? "{\"result\":\"OK\"}" : "{\"result\":\"NO_TOKEN\"}");
                break;
            default:
                reply(exchange, 404, "text/plain", "Not found");
                break;
        }
    }

    private static String page(String title, String heading) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + heading + "</h1></body></html>";
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        reply(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
