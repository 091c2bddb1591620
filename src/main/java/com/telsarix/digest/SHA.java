package com.telsarix.digest;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1, SHA-256 message digest에서 digest값을 얻어오는 클래스
 */
public class SHA {
    /* Algorithm Type */
    private static final String ALGORITHM_TYPE_1 = "SHA-1";
    /**
     * Both names are standard JCA algorithm names passed to MessageDigest.getInstance.
     */
    private static final String ALGORITHM_TYPE_256 = "SHA-256";

    /**
     * String으로 입력한 데이터의 SHA-1 digest값을 얻어온다.
     *
     * @param plain 입력 데이터(string)
     * @return 지정된 알고리즘 digest값
     * @throws NoSuchAlgorithmException
     * @throws NullPointerException
     * @throws UnsupportedEncodingException
     */
    public static byte[] SHA1(String plain) throws NoSuchAlgorithmException, NullPointerException, UnsupportedEncodingException {
        // The String overloads always encode as UTF-8, so a String and its UTF-8 bytes give the
        // same digest.
        return SHA1(plain.getBytes("UTF-8"));
    }

    /**
     * 입력한 데이터의 SHA-1 digest값을 얻어온다.
     *
     * @param plain 입력 데이터
     * @return 지정된 알고리즘 digest값
     * @throws NoSuchAlgorithmException
     * @throws NullPointerException
     */
    public static byte[] SHA1(byte[] plain) throws NoSuchAlgorithmException, NullPointerException {
        return digest(ALGORITHM_TYPE_1, plain);
    }

    /**
     * String으로 입력한 데이터의 SHA-256 digest값을 얻어온다.
     *
     * @param plain 입력 데이터(string)
     * @return 지정된 알고리즘 digest값
     * @throws NoSuchAlgorithmException
     * @throws NullPointerException
     * @throws UnsupportedEncodingException
     */
    public static byte[] SHA256(String plain) throws NoSuchAlgorithmException, NullPointerException, UnsupportedEncodingException {
        return SHA256(plain.getBytes("UTF-8"));
    }

    /**
     * 입력한 데이터의 SHA-256 digest값을 얻어온다.
     *
     * @param plain 입력 데이터
     * @return 지정된 알고리즘 digest값
     * @throws NoSuchAlgorithmException
     * @throws NullPointerException
     */
    public static byte[] SHA256(byte[] plain) throws NoSuchAlgorithmException, NullPointerException {
        return digest(ALGORITHM_TYPE_256, plain);
    }

    /**
     * 지정된 알고리즘을 통해 입력 데이터의 digest값을 얻어온다.
     *
     * @param algorithmType 알고리즘 타입
     * @param plain 입력 데이터
     * @return 지정된 알고리즘 digest값
     * @throws NoSuchAlgorithmException
     * @throws NullPointerException
     */
    private static byte[] digest(String algorithmType, byte[] plain) throws NoSuchAlgorithmException, NullPointerException {
        // The explicit check turns a null input into a NullPointerException with a message before
        // any digest instance is created.
        if (plain == null) throw new NullPointerException("plain byte array cannot be null.");

        byte[] result = null;
        // A fresh MessageDigest per call keeps the static methods free of shared state; SHA-1
        // gives 20 bytes and SHA-256 gives 32.
        MessageDigest md = MessageDigest.getInstance(algorithmType);
        md.update(plain, 0, plain.length);
        result = md.digest();

        return result;
    }
}
