package host;

import com.melvivio.NSafer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the keypad's key server: the address given to NFilter.setXmlURL answers an XML
 * document holding the server's public key (Base64, 72 characters), which NFAsyncTask parses
 * with NFilterXmlHandler. It keeps the private key, so it can open what the keypad encrypts for
 * it and read back the typed keys from their pads. Plain HTTP on 127.0.0.1; the port is the
 * setting -Dkeypad.keyserver.port (default 18087).
 */
public final class KeyServer {
    public static final String KEY_PATH = "/nfilter/publickey.xml";

    private final HttpServer server;
    private final byte[][] keyPair = new NSafer().GenerateKeypair();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private KeyServer(HttpServer server) {
        this.server = server;
    }

    public static KeyServer start() throws IOException {
        int port = Integer.getInteger("keypad.keyserver.port", 18087);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        KeyServer keys = new KeyServer(server);
        server.createContext("/", keys::handle);
        server.start();
        return keys;
    }

    /** The address to hand to setXmlURL. */
    public String keyUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + KEY_PATH;
    }

    /** The server public key as setPublicKey takes it. */
    public String publicKey() {
        return new NSafer().Base64Encode(keyPair[0]);
    }

    /** Decrypts a keypad ciphertext (Base64) sent with the keypad's public key (Base64). */
    public byte[] open(String clientPublicKey, String cipherText) {
        NSafer safer = new NSafer();
        safer.NF_DeriveZ(safer.Base64Decode(clientPublicKey), keyPair[1]);
        return safer.decrypt(safer.Base64Decode(cipherText));
    }

    /**
     * What was typed on a keypad that pads each key: encData ends with the ciphertext of `keys` pads, whose
     * lengths and key slots NSafer.GenPadString derives from the session key in input order, as the keypad
     * drew them. A digit keypad sends each key's index in the layout GenPermutation(10).
     */
    public String read(String encData, int keys, boolean digits) {
        NSafer safer = new NSafer();
        safer.NF_DeriveZ(safer.Base64Decode(encData.substring(0, 72)), keyPair[1]);
        byte[] pads = safer.GenPadString(keys, 10);
        int length = 0;
        for (int i = 0; i < keys; i++) {
            length += pads[i * 2];
        }
        byte[] data = safer.decrypt(safer.Base64Decode(encData.substring(encData.length() - (length + 2) / 3 * 4)));
        byte[] layout = safer.GenPermutation(10);
        StringBuilder typed = new StringBuilder();
        for (int i = 0, at = 0; i < keys; at += pads[i * 2], i++) {
            int key = data[at + pads[i * 2 + 1]];
            typed.append(digits ? (char) ('0' + layout[key - '0']) : (char) key);
        }
        return typed.toString();
    }

    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        int status = KEY_PATH.equals(path) ? 200 : 404;
        String body = status == 200
                ? "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<nfilter><publickey>" + publicKey() + "</publickey></nfilter>"
                : "";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
