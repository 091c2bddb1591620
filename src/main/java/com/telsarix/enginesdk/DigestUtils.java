package com.telsarix.enginesdk;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * Digest를 구하는데 필요한 메소드를 제공해주는 Class.
 */
public class DigestUtils {

    /**
     * 입력한 파일의 MD5 Digest 값을 구하는 메소드.
     * @param path 대상 파일 경로.
     * @return MD5 Digest.
     * @throws Exception
     */
    public static String getFileMD5(@NonNull String path) throws Exception {
        return getFileDigest(path, "MD5");
    }

    /**
     * 입력한 파일의 SHA256 Digest 값을 구하는 메소드.
     * @param path 대상 파일 경로.
     * @return SHA256 Digest.
     * @throws Exception
     */
    public static String getFileSHA256(@NonNull String path) throws Exception {
        return getFileDigest(path, "SHA-256");
    }

    /**
     * 입력한 파일의 지정된 알고리즘의 Digest 값을 구하는 메소드.
     * @param path 대상 파일 경로.
     * @param algorithm DIgest 알고리즘 이름.
     * @return Digest.
     * @throws Exception
     */
    private static String getFileDigest(String path, String algorithm) throws Exception {
        String ret = null;
        StringBuilder hexString = null;
        FileInputStream fis = null;
        byte[] dataBytes = null;
        byte[] mdDigestBytes = null;
        int bufSize = 1024;
        MessageDigest md = null;

        try {
            File f = new File(path);
            md = MessageDigest.getInstance(algorithm);
            dataBytes = new byte[bufSize];
            hexString = new StringBuilder();

            // A missing file yields null rather than an exception; read errors still propagate.
            if (f.exists()) {
                fis = new FileInputStream(f);

                int nRead = 0;
                while ( (nRead = fis.read(dataBytes)) != -1 ) {
                    md.update(dataBytes, 0, nRead);
                }

                mdDigestBytes = md.digest();

                for (byte aByte : mdDigestBytes) {
                    // Each byte becomes two lowercase hex digits, e.g. 0x0A becomes "0a", so MD5
                    // gives 32 characters and SHA-256 gives 64.
                    hexString.append(String.format("%02x", aByte));
                }

                ret = hexString.toString();
            } else {
                ret = null;
            }
        } finally {
            // The stream is closed even when reading throws; an exception from close replaces the
            // earlier one.
            if (fis != null) {
                fis.close();
            }
        }

        return ret;
    }
}
