package host;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the insurer's certificate relay (the form-POST protocol of com.bradezo.certmove), served by
 * the backend stand-in under the relay path that CertHelper.getCertRelayUrl() names. It has its own RSA key
 * pair; the client takes its public key from the setting certmove.relay.publicKey (set here on start).
 * A sender's serverAuth opens a channel (6-digit serverAuth + the hash of its 6-digit clientAuth); a receiver
 * that knows the 12-digit code registers its public key on it (deviceAuth); the sender fetches that key
 * (pubKeyReq), registers the PKCS#12 encrypted for it (p12DataReg); the receiver fetches it (p12Data).
 * resultCode: "0" done, "1" waiting for the other side, "100" unknown cmd, "101" no channel for that code,
 * "102" channel credentials wrong, "103" channel cancelled, "104" undecryptable request, "105" out of order.
 */
public final class CertRelay {
    public static final String PATH = "/CR_MyAnycarWeb/bradezo/delfino/svc/delfino_certRelay.jsp";
    public static final String PUBLIC_KEY_PROPERTY = "certmove.relay.publicKey";

    private static final byte[] IV = new byte[16];

    private static final class Channel {
        String serverAuth;
        byte[] clientAuthHash;
        String encServerAuth;
        String encClientAuthHash;
        String receiverPubKey;
        String pubKeyMac;
        Map<String, String> p12;
        boolean canceled;
    }

    private final KeyPair keyPair;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Channel> channels = new HashMap<>();
    private volatile String failWith;

    private CertRelay() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
    }

    /** Serves the relay on the backend stand-in and points the client at this relay's public key. */
    public static CertRelay mountOn(InsurerBackend backend) throws GeneralSecurityException {
        CertRelay relay = new CertRelay();
        System.setProperty(PUBLIC_KEY_PROPERTY, Base64.getEncoder().encodeToString(relay.keyPair.getPublic().getEncoded()));
        backend.mount(PATH, relay::handle);
        return relay;
    }

    /** From now on every request is answered with this resultCode (null: served normally). */
    public void failWith(String resultCode) {
        failWith = resultCode;
    }

    /** Channels still open (neither cancelled nor delivered). */
    public synchronized int openChannels() {
        int open = 0;
        for (Channel channel : channels.values()) {
            open += channel.canceled ? 0 : 1;
        }
        return open;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Map<String, String> answer;
        try {
            answer = failWith != null ? result(failWith) : serve(form);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            answer = result("104");
        }
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> entry : answer.entrySet()) {
            json.append(json.length() > 1 ? "," : "").append('"').append(entry.getKey()).append("\":\"").append(entry.getValue()).append('"');
        }
        byte[] body = json.append('}').toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized Map<String, String> serve(Map<String, String> form) throws GeneralSecurityException {
        String cmd = String.valueOf(form.get("cmd"));
        switch (cmd) {
            case "serverAuth":
                return serverAuth(form);
            case "deviceAuth":
                return deviceAuth(form);
            case "pubKeyReq":
            case "p12DataReg":
            case "p12Data":
            case "cancel":
                break;
            default:
                return result("100");
        }
        Channel channel = channels.get(form.get("channelId"));
        if (channel == null) {
            return result("101");
        }
        if (channel.canceled) {
            return result("103");
        }
        if (!channel.encServerAuth.equals(form.get("serverAuth")) || !channel.encClientAuthHash.equals(form.get("clientAuth"))) {
            return result("102");
        }
        switch (cmd) {
            case "pubKeyReq":
                if (channel.receiverPubKey == null) {
                    return result("1");
                }
                return result("0", "resultInfo", formOf("pubKey", channel.receiverPubKey, "pubKeyMac", channel.pubKeyMac));
            case "p12DataReg":
                if (channel.receiverPubKey == null) {
                    return result("105");
                }
                channel.p12 = new HashMap<>();
                for (String key : new String[] {"p12Key", "p12Data", "p12Mac"}) {
                    channel.p12.put(key, form.get(key));
                }
                return result("0");
            case "p12Data":
                if (channel.p12 == null) {
                    return result("1");
                }
                channels.remove(form.get("channelId"));
                return result("0", "resultInfo", formOf("p12Key", channel.p12.get("p12Key"), "p12Data", channel.p12.get("p12Data"), "p12Mac", channel.p12.get("p12Mac")));
            default:
                channel.canceled = true;
                return result("0");
        }
    }

    /** Sender: opens a channel under a new 6-digit serverAuth. */
    private Map<String, String> serverAuth(Map<String, String> form) throws GeneralSecurityException {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        byte[] sessionKey = rsa.doFinal(decode(form.get("sessionKey")));
        byte[] clientAuthHash = aes(Cipher.DECRYPT_MODE, sessionKey, decode(form.get("clientAuth")));
        if (Integer.parseInt(form.get("index")) != clientAuthHash[0]) {
            return result("104");
        }
        Channel channel = new Channel();
        do {
            channel.serverAuth = String.format("%06d", random.nextInt(1000000));
        } while (channelFor(channel.serverAuth) != null);
        channel.clientAuthHash = clientAuthHash;
        channel.encServerAuth = encode(aes(Cipher.ENCRYPT_MODE, sessionKey, channel.serverAuth.getBytes(StandardCharsets.UTF_8)));
        channel.encClientAuthHash = form.get("clientAuth");
        String channelId = UUID.randomUUID().toString();
        channels.put(channelId, channel);
        String info = formOf("serverAuth", channel.serverAuth, "channelId", channelId);
        return result("0", "resultInfo", encode(aes(Cipher.ENCRYPT_MODE, sessionKey, info.getBytes(StandardCharsets.UTF_8))));
    }

    /** Receiver: the 12-digit code finds the channel; the device's key is registered on it. */
    private Map<String, String> deviceAuth(Map<String, String> form) throws GeneralSecurityException {
        Channel channel = channelFor(form.get("serverAuth"));
        if (channel == null || !encode(channel.clientAuthHash).equals(form.get("clientAuth"))) {
            return result("101");
        }
        if (channel.receiverPubKey != null) {
            return result("105");
        }
        channel.receiverPubKey = form.get("pubKey");
        channel.pubKeyMac = form.get("pubKeyMac");
        String channelId = null;
        for (Map.Entry<String, Channel> entry : channels.entrySet()) {
            channelId = entry.getValue() == channel ? entry.getKey() : channelId;
        }
        PublicKey devicePub = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode(channel.receiverPubKey)));
        byte[] resultKey = new byte[32];
        random.nextBytes(resultKey);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, devicePub);
        String info = formOf("serverAuth", channel.encServerAuth, "clientAuthHash", channel.encClientAuthHash, "channelId", channelId);
        return result("0", "resultKey", encode(rsa.doFinal(resultKey)),
                "resultInfo", encode(aes(Cipher.ENCRYPT_MODE, resultKey, info.getBytes(StandardCharsets.UTF_8))));
    }

    private Channel channelFor(String serverAuth) {
        for (Channel channel : channels.values()) {
            if (!channel.canceled && channel.serverAuth.equals(serverAuth)) {
                return channel;
            }
        }
        return null;
    }

    private static byte[] aes(int mode, byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        return cipher.doFinal(data);
    }

    private static Map<String, String> result(String code, String... fields) {
        Map<String, String> result = new HashMap<>();
        result.put("resultCode", code);
        for (int i = 0; i < fields.length; i += 2) {
            result.put(fields[i], fields[i + 1]);
        }
        return result;
    }

    private static String formOf(String... pairs) {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i > 0 ? "&" : "").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        }
        return form.toString();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    private static byte[] decode(String data) {
        return Base64.getDecoder().decode(data);
    }
}
