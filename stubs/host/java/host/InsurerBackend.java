package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the insurer's web backend, on 127.0.0.1:443 over TLS. stubs/host/hosts maps its host
 * names to this machine (-Djdk.net.hosts.file) and its self-signed certificate is trusted through
 * -Djavax.net.ssl.trustStore, both set in the pom. It answers what the app requests:
 * GET / gives the start information (the version check, the notice check and the init data all load
 * the URL root, since the app's paths and keys are hidden), /main and /fullmenu are web pages, and
 * POST /pririra/ack takes the call launcher's acknowledgements.
 */
public final class InsurerBackend {
    public static final int PORT = 443;
    public static final String DEFAULT_START_INFO =
            "{\"version\":{\"android\":\"5.1.4\"},\"notice\":{\"show\":\"N\"},\"startPage\":\"/main\"}";

    private final HttpsServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile String startInfo = DEFAULT_START_INFO;
    private final List<String> launcherAcks = Collections.synchronizedList(new ArrayList<>());

    private InsurerBackend(HttpsServer server) {
        this.server = server;
    }

    public static InsurerBackend start() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/host/backend.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        InsurerBackend backend = new InsurerBackend(server);
        server.createContext("/", backend::handle);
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
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        switch (path) {
            case "/":
                reply(exchange, 200, "application/json", startInfo);
                break;
            case "/main":
                reply(exchange, 200, "text/html", page("Direct", "Car, travel and home insurance"));
                break;
            case "/pririra/ack":
                launcherAcks.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                reply(exchange, 200, "application/json", "{}");
                break;
            case "/fullmenu":
                reply(exchange, 200, "text/html", page("Menu", "All services"));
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
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
