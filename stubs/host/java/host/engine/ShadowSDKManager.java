package host.engine;

import static com.telsarix.enginesdk.SymIndex.*;

import android.os.Handler;

import com.telsarix.enginesdk.SDKManager;
import com.telsarix.enginesdk.ST;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Properties;

import javax.net.SocketFactory;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

/**
 * Stand-in for the natives of SDKManager (libEngineManager): the symbol table check, the handler
 * that app-check events are posted to, the version query and the report mail. The vendor's mail
 * server can't be had: the mail (the template's sender, subject and text, the app name, the
 * recipient, the prepared attachment) goes through SMTP to the server that the settings
 * -Dengine.report.smtp.host and -Dengine.report.smtp.port (default 25) name; a cancel closes the
 * connection of a send under way.
 */
@Implements(SDKManager.class)
public class ShadowSDKManager {
    static final String SMTP_HOST = "engine.report.smtp.host";
    static final String SMTP_PORT = "engine.report.smtp.port";

    private static Handler handler;
    private static volatile Socket sending;

    /** Opens the mail connection and keeps it, so that a cancel can close it. */
    private static final SocketFactory SOCKETS = new SocketFactory() {
        @Override
        public Socket createSocket() {
            return sending = new Socket();
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return sending = new Socket(host, port);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException {
            return sending = new Socket(host, port, local, localPort);
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return sending = new Socket(host, port);
        }

        @Override
        public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) throws IOException {
            return sending = new Socket(host, port, local, localPort);
        }
    };

    @Implementation
    protected static int native_createST() {
        if (ST.n == null) {
            return -1;
        }
        for (String name : ST.n) {
            if (name == null || name.isEmpty()) {
                return -1;
            }
        }
        return 0;
    }

    @Implementation
    protected static void native_setHandler(Handler h) {
        handler = h;
    }

    @Implementation
    protected static void native_deleteHandler() {
        handler = null;
    }

    @Implementation
    protected static int native_getVersion(int type, StringBuffer output) {
        output.append(EngineVersions.MANAGER);
        return 0;
    }

    @Implementation
    protected static int native_sendReport(Object smtpProperties) {
        String host = System.getProperty(SMTP_HOST);
        if (host == null) {
            return -1;
        }
        Properties settings = new Properties();
        settings.put("mail.smtp.host", host);
        settings.put("mail.smtp.port", String.valueOf(Integer.getInteger(SMTP_PORT, 25)));
        settings.put("mail.smtp.socketFactory", SOCKETS);
        Session session = Session.getInstance(settings);
        try (InputStream template = new FileInputStream((String) JniFields.get(smtpProperties, IDX_SMTP_TEMPLATE_PATH))) {
            MimeMessage mail = new MimeMessage(session, template);
            mail.setRecipients(Message.RecipientType.TO, (String) JniFields.get(smtpProperties, IDX_SMTP_RECIPIENT));
            mail.setSubject(mail.getSubject() + ": " + JniFields.get(smtpProperties, IDX_SMTP_APPNAME), "UTF-8");
            MimeBodyPart text = new MimeBodyPart();
            text.setText((String) mail.getContent(), "UTF-8");
            MimeBodyPart attachment = new MimeBodyPart();
            attachment.attachFile((String) JniFields.get(smtpProperties, IDX_SMTP_ATTACHMENT_PATH));
            mail.setContent(new MimeMultipart(text, attachment));
            Transport.send(mail);
            return 0;
        } catch (IOException | MessagingException e) {
            return -1;
        } finally {
            sending = null;
        }
    }

    @Implementation
    protected static int native_cancelReport() {
        Socket socket = sending;
        if (socket == null) {
            return -1;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
            // closed already
        }
        return 0;
    }

    /** The handler the app registered for app-check events (null when none). */
    public static Handler getHandler() {
        return handler;
    }

    @Resetter
    public static void reset() {
        handler = null;
    }
}
