package host;

import com.melvivio.nfilter.util.NFAESEncryptor;
import com.nortevia.xecure.core.CoreWrapper;

import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Key;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Stand-in for the PKI core's native library (CoreWrapper, JNI; the library can't be had): a
 * Robolectric shadow whose certificate-store calls do real work on PKCS#12 files under the app's
 * files dir (certstore/). Each certificate is kept as NAME.p12 (key and chain, under the user's
 * password) and NAME.cer (its certificate, for the list). Passwords arrive as the keypad's AES
 * output (hex, NFAESEncryptor) and are decrypted with {@link #keypadAesKey}: the AES key the keypad
 * derived from its public key. The app's public key is "" (NFilterHelper.getPublicKey), so on a
 * phone the keypad makes no key; the host sets the key it encrypted with. Without it every password
 * is refused.
 */
@Implements(CoreWrapper.class)
public class ShadowCoreWrapper {
    /** Error code of a wrong password (not 22000015, which CertHelper lets pass). */
    public static final int ERR_PASSWORD = 22000010;
    public static final int ERR_NO_CERT = 22000020;
    public static final int ERR_FILE = 22000030;
    /** A wrong PKCS#12 password on import: CertImportTask compares the result with CertImportActivity.getImportResultCode (retry dialog). */
    public static final int ERR_PFX_PASSWORD = 37752;
    public static byte[] keypadAesKey;

    private static String sdCardPath;
    private static int lastError;
    private static String lastMessage = "";

    @Implementation
    protected static void init(String filesPath, String resPath, String cryptoLib) {
        store().mkdirs();
    }

    @Implementation
    protected static int setSDCardPath(String path) {
        sdCardPath = path;
        return 0;
    }

    @Implementation
    protected static void setError(int code) {
        lastError = code;
    }

    @Implementation
    protected static void resetError() {
        lastError = 0;
        lastMessage = "";
    }

    @Implementation
    protected static int lastErrCode() {
        return lastError;
    }

    @Implementation
    protected static String lastErrMsg() {
        return lastMessage;
    }

    @Implementation
    protected static void setLogLevel(int level) {
    }

    @Implementation
    protected static String getVersion() {
        return "stand-in 1.0";
    }

    @Implementation
    protected static void setAttribute(long handle, String key, String value) {
    }

    @Implementation
    protected static String getAttribute(long handle, String key) {
        return "";
    }

    @Implementation
    protected static void setHostName(long handle, String hostName) {
    }

    /**
     * One record per stored certificate: type$policy$subject DN$issuer$expiry$issuer RDN$serial. A non-empty
     * search (a subject DN, as CertMgr.hasCertificate passes it) or serial keeps only the certificates they name.
     */
    @Implementation
    protected static String getCertTree(int media, int type, int depth, int option, String search, String serial) {
        StringBuilder tree = new StringBuilder();
        File[] files = store().listFiles((dir, name) -> name.endsWith(".cer"));
        if (files == null) {
            return "";
        }
        Arrays.sort(files);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (File file : files) {
            try {
                X509Certificate cert = readCert(file);
                String issuer = cert.getIssuerX500Principal().getName();
                String subject = cert.getSubjectX500Principal().getName();
                String serialHex = cert.getSerialNumber().toString(16);
                if (search != null && !search.isEmpty() && !search.equals(subject)
                        || serial != null && !serial.isEmpty() && !serial.equalsIgnoreCase(serialHex)) {
                    continue;
                }
                tree.append("0$").append(policyOf(cert)).append('$').append(subject)
                        .append('$').append(commonName(issuer)).append('$').append(day.format(cert.getNotAfter()))
                        .append('$').append(issuer).append('$').append(serialHex).append("\t\n");
            } catch (Exception e) {
                lastError = ERR_FILE;
            }
        }
        return tree.toString();
    }

    @Implementation
    protected static int verifyPasswordWithKDF(int media, String subjectDN, byte[] passwordKey, String encPassword) {
        return loadKeyStore(subjectDN, encPassword) == null ? -1 : 0;
    }

    @Implementation
    protected static int deleteCertificateWithSubjectDN(int media, int type, String subjectDN) {
        File p12 = fileOf(subjectDN, ".p12");
        if (!p12.exists()) {
            fail(ERR_NO_CERT, "no certificate " + subjectDN);
            return -1;
        }
        p12.delete();
        fileOf(subjectDN, ".cer").delete();
        return 0;
    }

    /** Takes a PKCS#12 file in and keeps it under the (new) password. */
    @Implementation
    protected static int importCertWithKDF(int media, byte[] passwordKey, String encPassword, String encPfxPassword,
                                           String pfxPath, String signCert, String signKey, String kmCert, String kmKey) {
        try {
            char[] pfxPassword = decrypt(encPfxPassword);
            char[] newPassword = decrypt(encPassword);
            if (pfxPassword == null || newPassword == null) {
                fail(ERR_PFX_PASSWORD, "password");
                return ERR_PFX_PASSWORD;
            }
            KeyStore pfx = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(pfxPath)) {
                pfx.load(in, pfxPassword);
            }
            String alias = firstKeyAlias(pfx);
            X509Certificate cert = (X509Certificate) pfx.getCertificate(alias);
            KeyStore kept = KeyStore.getInstance("PKCS12");
            kept.load(null, null);
            kept.setKeyEntry("sign", pfx.getKey(alias, pfxPassword), newPassword, pfx.getCertificateChain(alias));
            String dn = cert.getSubjectX500Principal().getName();
            try (OutputStream out = new FileOutputStream(fileOf(dn, ".p12"))) {
                kept.store(out, newPassword);
            }
            Files.write(fileOf(dn, ".cer").toPath(), cert.getEncoded());
            return 0;
        } catch (java.io.IOException e) {
            boolean wrongPassword = e.getCause() instanceof java.security.UnrecoverableKeyException;
            fail(wrongPassword ? ERR_PFX_PASSWORD : ERR_FILE, String.valueOf(e.getMessage()));
            return wrongPassword ? ERR_PFX_PASSWORD : -1;
        } catch (Exception e) {
            fail(ERR_FILE, String.valueOf(e));
            return -1;
        }
    }

    /** Writes the certificate and its key as a PKCS#12 file under the export password. */
    @Implementation
    protected static int exportCertWithKDF(int media, String subjectDN, byte[] passwordKey, String encPassword,
                                           String encPfxPassword, String path) {
        KeyStore ks = loadKeyStore(subjectDN, encPassword);
        char[] pfxPassword = decrypt(encPfxPassword);
        if (ks == null || pfxPassword == null) {
            return -1;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            KeyStore pfx = KeyStore.getInstance("PKCS12");
            pfx.load(null, null);
            pfx.setKeyEntry("sign", ks.getKey("sign", decrypt(encPassword)), pfxPassword, ks.getCertificateChain("sign"));
            pfx.store(out, pfxPassword);
            return 0;
        } catch (Exception e) {
            fail(ERR_FILE, String.valueOf(e));
            return -1;
        }
    }

    @Implementation
    protected static int signDataCMSWithKDF(long session, String xaddr, int media, String subjectDN, byte[] passwordKey,
                                            String encPassword, String data, String[] out, int option) {
        KeyStore ks = loadKeyStore(subjectDN, encPassword);
        return ks == null ? -1 : sign(ks, decrypt(encPassword), data, out);
    }

    @Implementation
    protected static int signDataCMS(long session, String xaddr, int media, String subjectDN, byte[] password,
                                     String data, String[] out, int condition, int option) {
        char[] plain = password == null ? null : new String(password, StandardCharsets.UTF_8).toCharArray();
        KeyStore ks = load(subjectDN, plain);
        return ks == null ? -1 : sign(ks, plain, data, out);
    }

    /** CMS SignedData (SHA256withRSA, content and signer certificate included), Base64. */
    private static int sign(KeyStore ks, char[] password, String data, String[] out) {
        try {
            X509Certificate cert = (X509Certificate) ks.getCertificate("sign");
            PrivateKey key = (PrivateKey) ks.getKey("sign", password);
            CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
            gen.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                    .build(new JcaContentSignerBuilder("SHA256withRSA").build(key), cert));
            gen.addCertificates(new JcaCertStore(Collections.singletonList(cert)));
            byte[] signed = gen.generate(new CMSProcessableByteArray(String.valueOf(data).getBytes(StandardCharsets.UTF_8)), true)
                    .getEncoded();
            out[0] = Base64.getEncoder().encodeToString(signed);
            return 0;
        } catch (Exception e) {
            fail(ERR_FILE, String.valueOf(e));
            return -1;
        }
    }

    private static KeyStore loadKeyStore(String subjectDN, String encPassword) {
        char[] password = decrypt(encPassword);
        if (password == null) {
            fail(ERR_PASSWORD, "password can't be read");
            return null;
        }
        return load(subjectDN, password);
    }

    private static KeyStore load(String subjectDN, char[] password) {
        File p12 = fileOf(subjectDN, ".p12");
        if (!p12.exists()) {
            fail(ERR_NO_CERT, "no certificate " + subjectDN);
            return null;
        }
        try (InputStream in = new FileInputStream(p12)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, password);
            Key key = ks.getKey("sign", password);
            return key == null ? null : ks;
        } catch (Exception e) {
            fail(ERR_PASSWORD, "wrong password");
            return null;
        }
    }

    /**
     * The keypad's AES output (hex) back to the typed password, as NFAESEncryptor.decrypt does (AES
     * with the key, hex input). NFAESEncryptor itself can't: the cipher name it decodes
     * (decodeString(1,1,17)) comes out as "Af\u00e0", not an algorithm.
     */
    private static char[] decrypt(String encPassword) {
        if (encPassword == null || encPassword.isEmpty() || keypadAesKey == null) {
            return null;
        }
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(keypadAesKey, "AES"));
            byte[] plain = cipher.doFinal(NFAESEncryptor.getInstance().hexToByteArray(encPassword));
            return new String(plain, StandardCharsets.UTF_8).toCharArray();
        } catch (Exception e) {
            return null;
        }
    }

    /** The store under the app's files dir (looked up each time: each test has its own). */
    private static File store() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "certstore");
    }

    @Resetter
    public static void reset() {
        keypadAesKey = null;
        lastError = 0;
        lastMessage = "";
    }

    private static void fail(int code, String message) {
        lastError = code;
        lastMessage = message;
    }

    private static File fileOf(String subjectDN, String suffix) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(String.valueOf(subjectDN).getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : hash) {
                name.append(String.format("%02x", b));
            }
            store().mkdirs();
            return new File(store(), name + suffix);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static X509Certificate readCert(File file) throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            return (X509Certificate) java.security.cert.CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    private static String firstKeyAlias(KeyStore ks) throws Exception {
        Enumeration<String> aliases = ks.aliases();
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            if (ks.isKeyEntry(alias)) {
                return alias;
            }
        }
        throw new java.io.IOException("no key in the PKCS#12 file");
    }

    private static String commonName(String dn) {
        for (String part : dn.split(",")) {
            if (part.trim().startsWith("CN=")) {
                return part.trim().substring(3);
            }
        }
        return dn;
    }

    /** The first certificate-policy OID (the list shows it), or "-". */
    private static String policyOf(X509Certificate cert) {
        byte[] ext = cert.getExtensionValue("2.5.29.32");
        if (ext == null) {
            return "-";
        }
        try {
            org.bouncycastle.asn1.x509.CertificatePolicies policies = org.bouncycastle.asn1.x509.CertificatePolicies
                    .getInstance(org.bouncycastle.asn1.ASN1OctetString.getInstance(ext).getOctets());
            return policies.getPolicyInformation()[0].getPolicyIdentifier().getId();
        } catch (Exception e) {
            return "-";
        }
    }
}
