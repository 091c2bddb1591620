package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the call launcher's session server (what app.talsaren.ConnectionTask talks to), on
 * 127.0.0.1 over TLS with the build's self-signed key, at a free port that the app's call intent
 * names (VDPLayout.EXTRA_HOST / EXTRA_PORT). Frames both ways: a 9-digit header holding the frame's
 * whole length, then a JSON body (UTF-8). It answers LOGIN and RELOGIN, ALIVE, and LOGOUT (then
 * closes), keeps the client's acknowledgements of its pushes, and pushes SCREEN, DATA, NOTICE and
 * BYE on request. The number and name fields carry what the client's
 * constants are rebuilt as: the empty string, since they are hidden.
 */
public final class LauncherSessionServer {
    public static final String SUCCESS = "0000";

    private final ServerSocket serverSocket;
    private final List<JSONObject> received = Collections.synchronizedList(new ArrayList<>());
    private volatile Socket client;

    private LauncherSessionServer(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    public static LauncherSessionServer start() throws Exception {
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(InsurerBackend.serverKeys(), null, null);
        LauncherSessionServer server = new LauncherSessionServer(
                tls.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getLoopbackAddress()));
        Thread acceptor = new Thread(server::acceptLoop, "launcher-session-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }


    /** The client's messages so far, in order. */
    public List<JSONObject> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Pushes a message of the given type (SCREEN, DATA, NOTICE, BYE) to the connected client. */
    public void push(String type, String url, String text, String transactionId) throws IOException {
        JSONObject json = answer(type, SUCCESS, transactionId);
        try {
            json.put("url", url).put("text", text).put("account", "account-1");
        } catch (JSONException e) {
            throw new IOException(e);
        }
        write(json);
    }



    public void stop() throws IOException {
        serverSocket.close();
        Socket socket = client;
        if (socket != null) {
            socket.close();
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                client = socket;
                Thread reader = new Thread(() -> serve(socket), "launcher-session-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            while (true) {
                byte[] header = readFully(in, 9);
                if (header == null) {
                    return;
                }
                int length = Integer.parseInt(new String(header, StandardCharsets.US_ASCII).trim());
                byte[] body = readFully(in, length - 9);
                if (body == null) {
                    return;
                }
                JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
                received.add(request);
                if (!respond(request)) {
                    return;
                }
            }
        } catch (IOException | JSONException | NumberFormatException e) {
            // the client went away or sent something else than a frame: this connection ends
        }
    }

    /** Answers a request; false when the session ends. */
    private boolean respond(JSONObject request) throws IOException {
        String type = request.optString("type");
        String transactionId = request.optString("txId");
        if (request.has("result")) {
            return true; // the client's acknowledgement of a push
        }
        switch (type) {
            case "LOGIN":
            case "RELOGIN":
                write(answer(type, SUCCESS, transactionId));
                return true;
            case "ALIVE":
                write(answer(type, SUCCESS, transactionId));
                return true;
            case "LOGOUT":
                write(answer(type, SUCCESS, transactionId));
                return false;
            default:
                return true;
        }
    }

    private static JSONObject answer(String type, String result, String transactionId) throws IOException {
        try {
            return new JSONObject().put("type", type).put("number", "").put("detail", "1").put("name", "")
                    .put("result", result).put("txId", transactionId);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void write(JSONObject json) throws IOException {
        Socket socket = client;
        if (socket == null) {
            throw new IOException("no client");
        }
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        synchronized (this) {
            out.write(String.format(Locale.US, "%09d", 9 + body.length).getBytes(StandardCharsets.US_ASCII));
            out.write(body);
            out.flush();
        }
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(data, read, length - read);
            if (n < 0) {
                return null;
            }
            read += n;
        }
        return data;
    }
}
