package com.bradezo.certmove.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 인증서 이동하기의 암호 연산: AES-256/CBC, RSA/PKCS#1, 반복 SHA-256.
 */
public class CryptoUtils {
	/** AES 암복호화에 쓰는 고정 IV (릴레이 서버와 같은 값) */
	public static byte[] IV = new byte[16];

	/**
	 * 릴레이 서버 공개키를 대신하는 설정. 값이 있으면 이 키(Base64 X.509)가 쓰인다.
	 */
	public static final String RELAY_PUBLIC_KEY_PROPERTY = "certmove.relay.publicKey";

	/**
	 * PKCS5 padding rounds the ciphertext up to the next multiple of 16, so 100 bytes gives 112
	 * and 96 gives 112.
	 */
	private static final String AES = "AES/CBC/PKCS5Padding";
	/**
	 * PKCS#1 v1.5 limits input to the key size in bytes minus 11, which is 245 for a 2048-bit key,
	 * so a 32-byte AES key fits.
	 */
	private static final String RSA = "RSA/ECB/PKCS1Padding";

	public static byte[] genRandom( int length ) throws NoSuchAlgorithmException {
		byte[] random = new byte[length];
		SecureRandom.getInstance( "SHA1PRNG" ).nextBytes( random );
		return random;
	}

	/** data의 SHA-256을 rounds회 반복한다. */
	public static byte[] genSHA256( byte[] data, int rounds ) throws NoSuchAlgorithmException {
		// Each round hashes the previous 32-byte digest; with rounds 0 the method returns the data
		// array itself.
		MessageDigest digest = MessageDigest.getInstance( "SHA-256" );
		byte[] hash = data;
		for( int i = 0; i < rounds; i++ ) {
			hash = digest.digest( hash );
		}
		return hash;
	}

	public static byte[] encryptWithAES( byte[] data, byte[] iv, byte[] key ) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, IOException {
		Cipher cipher = Cipher.getInstance( AES );
		cipher.init( Cipher.ENCRYPT_MODE, new SecretKeySpec( key, "AES" ), new IvParameterSpec( iv ) );
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Closing the stream writes the final block and its padding; reading out before closing
		// would lose them.
		try( CipherOutputStream cipherOut = new CipherOutputStream( out, cipher ) ) {
			cipherOut.write( data );
		}
		return out.toByteArray();
	}

	public static byte[] decryptWithAES( byte[] data, byte[] iv, byte[] key ) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {
		Cipher cipher = Cipher.getInstance( AES );
		cipher.init( Cipher.DECRYPT_MODE, new SecretKeySpec( key, "AES" ), new IvParameterSpec( iv ) );
		// A wrong key or corrupted data usually shows up here as BadPaddingException.
		return cipher.doFinal( data );
	}

	/** Base64 X.509 공개키를 읽는다. RELAY_PUBLIC_KEY_PROPERTY 설정이 있으면 그 키를 읽는다. */
	public static PublicKey loadPublicKey( String b64X509 ) throws InvalidKeySpecException, NoSuchAlgorithmException {
		// A set system property takes precedence over the argument; if it is unset, b64X509 is
		// used.
		return loadX509PublicKey( System.getProperty( RELAY_PUBLIC_KEY_PROPERTY, b64X509 ) );
	}

	public static byte[] encrytWithRSA( byte[] data, PublicKey key ) throws NoSuchAlgorithmException, InvalidKeyException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
		Cipher cipher = Cipher.getInstance( RSA );
		// PKCS#1 encryption is randomized, so the same input gives a different output each time.
		cipher.init( Cipher.ENCRYPT_MODE, key );
		return cipher.doFinal( data );
	}

	/** Base64 X.509 공개키 (설정과 무관하게 주어진 키) */
	public static PublicKey loadX509PublicKey( String b64X509 ) throws InvalidKeySpecException, NoSuchAlgorithmException {
		// The key must be a DER SubjectPublicKeyInfo; input that is not valid Base64 throws
		// IllegalArgumentException.
		return KeyFactory.getInstance( "RSA" ).generatePublic( new X509EncodedKeySpec( Base64.decode( b64X509 ) ) );
	}

	/** Base64 PKCS#8 개인키 */
	public static PrivateKey loadPrivateKey( String b64Pkcs8 ) throws InvalidKeySpecException, NoSuchAlgorithmException {
		return KeyFactory.getInstance( "RSA" ).generatePrivate( new PKCS8EncodedKeySpec( Base64.decode( b64Pkcs8 ) ) );
	}

	public static byte[] decryptWithRSA( byte[] data, PrivateKey key ) throws NoSuchAlgorithmException, InvalidKeyException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
		Cipher cipher = Cipher.getInstance( RSA );
		cipher.init( Cipher.DECRYPT_MODE, key );
		return cipher.doFinal( data );
	}

	/** 인증번호를 키로 한 HMAC-SHA256: 양 단말이 주고받는 데이터가 같은 인증번호에서 왔는지 확인한다. */
	public static byte[] genHmac( String authCode, byte[] data ) throws NoSuchAlgorithmException, InvalidKeyException {
		Mac mac = Mac.getInstance( "HmacSHA256" );
		// The key is the code's bytes in the platform default charset, which for a digit code are
		// the ASCII bytes.
		mac.init( new SecretKeySpec( authCode.getBytes(), "HmacSHA256" ) );
		// The output is always 32 bytes.
		return mac.doFinal( data );
	}
}
