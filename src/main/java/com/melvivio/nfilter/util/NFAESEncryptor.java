/*
 * Derives a hex key string from a coworker code and a public key, and encrypts or decrypts with a
 * secret-key cipher whose ciphertext travels as hex text. getAESKey chains the pieces: the hex
 * digest of the key XORed with the key's bytes, then with the hex digest of a code folded from
 * nine 8-char slices of the key, then with the coworker code, and finally digested again. The
 * bitwise helpers combine byte arrays index by index and feed the folding step. Algorithm names
 * and fixed strings come from decodeString, which reads the small static key table.
 */
package com.melvivio.nfilter.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class NFAESEncryptor {
	private static NFAESEncryptor instance = null;
	
	/**
	 * Lazily creates the shared instance; reset clears it so the next call builds a new one.
	 */
	public static NFAESEncryptor getInstance() {
		if ( instance == null ) {
			instance = new NFAESEncryptor();
		}
		return instance;
	}
	private static final byte[] keyBytes = { 100, 98, 85, 76, 32, 27, -13, -49 };
	private static int seed = 132;
	/**
	 * Result is as long as the shorter input: 5 and 3 bytes give 3 bytes, each the XOR of the
	 * bytes at that index.
	 */
	public byte[] XorCalculator( byte[] bytes1, byte[] bytes2 ) {
		byte[] result = new byte[bytes1.length > bytes2.length ? bytes2.length : bytes1.length];
		for ( int i = 0; i < bytes1.length && i < bytes2.length; i++ ) {
			result[i] = (byte) (bytes1[i] ^ bytes2[i]);
		}

		return result;
	}

	public byte[] AndCalculator( byte[] bytes1, byte[] bytes2 ) {
		// Result takes the longer length, but only indices present in both inputs are computed, so
		// for 5 and 3 bytes the last two result bytes stay 0.
		byte[] result = new byte[bytes1.length < bytes2.length ? bytes2.length : bytes1.length];
		for ( int i = 0; i < bytes1.length && i < bytes2.length; i++ ) {
			result[i] = (byte) (bytes1[i] & bytes2[i]);
		}

		return result;
	}

	public byte[] OrCalculator( byte[] bytes1, byte[] bytes2 ) {
		// Sized like AndCalculator: the tail past the shorter input is left 0, not copied from the
		// longer one.
		byte[] result = new byte[bytes1.length < bytes2.length ? bytes2.length : bytes1.length];
		for ( int i = 0; i < bytes1.length && i < bytes2.length; i++ ) {
			result[i] = (byte) (bytes1[i] | bytes2[i]);
		}

		return result;
	}

	public String generatorMD5( byte[] password ) {
		StringBuffer sb = null;

		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance(NFAESEncryptor.decodeString(1,0,29).intern()); // message digest 알고리즘 선정

			md.update(password);
			byte[] byteData = md.digest();
			sb = new StringBuffer();

			for ( int i = 0; i < byteData.length; i++ ) {
				// Adding 0x100 forces three hex digits before substring drops the first, giving
				// two zero-padded digits per byte: 0x0a becomes 0x10a, then "10a", then "0a".
				sb.append(Integer.toString(( byteData[i] & 0xff ) + 0x100, 16).substring(1));
			}

		} catch ( NoSuchAlgorithmException e ) {
			e.printStackTrace();
		}

		return sb.toString();

	}
	
	public String generatorMD5( String password ) {
		StringBuffer sb = null;

		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance(NFAESEncryptor.decodeString(1,0,29).intern()); // message digest 알고리즘 선정

			// Uses the platform default charset, so the same text can hash differently where
			// defaults differ.
			byte[] inputStringData = password.getBytes();

			md.update(inputStringData); // 입력할 스트링 데이터 등록

			byte[] md5Data = md.digest(); // 입력 데이터에 대한 해시 값 계산
			
			sb = new StringBuffer();
			
			for ( int i = 0; i < md5Data.length; i++ ) {
				sb.append(Integer.toString(( md5Data[i] & 0xff ) + 0x100, 16).substring(1));
			}

		} catch ( NoSuchAlgorithmException e ) {
			e.printStackTrace();
		}
		return sb.toString();

	}

	public String[] splitPubKey( String pubKey ) {
		String divText = "";
		// Returns the first 72 chars as nine 8-char slices; anything after them is ignored, and a
		// key shorter than 72 chars makes substring throw StringIndexOutOfBoundsException.
		String[] subText = new String[9];

		for ( int i = 0; i < subText.length; i++ ) {
			divText = pubKey.substring(0, 8);
			subText[i] = divText;
			pubKey = pubKey.substring(8);

		}
		return subText;
	}

	public byte[] generatorNFilterSecretCode( String[] subText ) {
		byte[] result = null;
		byte[] result01 = null;
		byte[] result02 = null;
		byte[] result03 = null;
		byte[] result04 = null;

		// Only even indices 0 to 6 do work, each pairing slice i with i+1, so slices 0 to 7 are
		// used and the ninth is never read.
		for ( int i = 0; i < subText.length; i++ ) {

			switch ( i ) {
				case 0:
					result01 = AndCalculator(subText[i].getBytes(), subText[i + 1].getBytes());
					break;
				case 2:
					result02 = AndCalculator(subText[i].getBytes(), subText[i + 1].getBytes());
					break;
				case 4:
					result03 = OrCalculator(subText[i].getBytes(), subText[i + 1].getBytes());
					break;
				case 6:
					result04 = OrCalculator(subText[i].getBytes(), subText[i + 1].getBytes());
					break;
			}

		}

		// Byte by byte, the code is (s0 AND s1 AND s2 AND s3) XOR (s4 OR s5 OR s6 OR s7); with
		// single-byte characters every slice and the result are 8 bytes.
		result = XorCalculator(AndCalculator(result01, result02), OrCalculator(result03, result04));

		return result; // 바이트 배열
	}

	/*
	 * 마지막 로직 ( 기관 코드와 NFilter secret code를 이용해서 AES키를 생성 한다. )
	 */

	public String getAESKey( String coworkerCode, String pubKey ) {
		byte[] md5Pubkey;
		byte[] pubkeyData;
		byte[] md5Nf;
		byte[] nfSecretCode;
		byte[] coworkerData;
		byte[] result01Data;
		byte[] result02Data;
		byte[] result03Data;

		// Each XOR step truncates to the shorter operand, so the final material is as long as the
		// shortest of the pubKey digest hex, pubKey's bytes, the folded code's digest hex and
		// coworkerCode's bytes.
		md5Pubkey = generatorMD5(pubKey).getBytes(); // MD5 -> XOR
		pubkeyData = pubKey.getBytes();
		result01Data = XorCalculator(md5Pubkey, pubkeyData);

		nfSecretCode = generatorNFilterSecretCode(splitPubKey(pubKey));
		md5Nf = generatorMD5(nfSecretCode).getBytes();
		result02Data = XorCalculator(result01Data, md5Nf);

		coworkerData = coworkerCode.getBytes();
		result03Data = XorCalculator(result02Data, coworkerData);
		// Returned as the hex digest text of that material, not as raw bytes.
		return generatorMD5(result03Data);
	}

	public byte[] hexToByteArray( String hex ) {
		byte[] ba;

		// Null or empty input gives null; each pair of hex digits becomes one byte, so "0aff"
		// gives {10, -1}, and an odd trailing digit is ignored.
		if (hex == null || hex.length() == 0) {
			return null;
		}

		ba = new byte[hex.length() / 2];
		for ( int i = 0; i < ba.length; i++ ) {
			ba[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);

		}

		return ba;
	}

	public String byteArrayToHex( byte[] ba ) {
		StringBuffer sb;

		// Null or empty input gives null rather than an empty string.
		if (ba == null || ba.length == 0) {
			return null;
		}

		sb = new StringBuffer(ba.length * 2);

		String hexNumber;
		for ( int x = 0; x < ba.length; x++ ) {
			// toHexString yields one or two digits; prefixing the one-char string from
			// decodeString and keeping the last two chars makes every byte exactly two chars.
			hexNumber = new StringBuilder(NFAESEncryptor.decodeString(0, 0, 0).intern()).append(Integer.toHexString(0xff & ba[x])).toString();
			sb.append(hexNumber.substring(hexNumber.length() - 2));
		}
		return sb.toString();

	}

	// 'Exception' declared to be thrown.
	public String encrypt( byte[] codeKey, byte[] input ) throws Exception {
		String encryptText = null;

		// Key spec and cipher share one algorithm name; codeKey must have a length that algorithm
		// accepts, or init throws InvalidKeyException.
		SecretKeySpec skeySpec = new SecretKeySpec(codeKey, NFAESEncryptor.decodeString(1,1,17).intern());

		// cipher 객체 생성 및 초기화 //선언과 내부변수 타입을 지정
		Cipher cipher = Cipher.getInstance(NFAESEncryptor.decodeString(1,1,17).intern());
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

		// 암호화된 입력 데이터 //바이트로 암호화
		byte[] byteText = cipher.doFinal(input);

		// Overwrites the caller's plaintext array with zeros once it is encrypted, so the caller
		// cannot reuse its contents afterwards.
		for ( int i = 0; i < input.length; i++ ) {
			input[i] = 0;

		}

		encryptText = byteArrayToHex(byteText);

		return encryptText; // Hex encrypted String (암호화 된 텍스트)

	}

	// 'Exception' declared to be thrown.
	public String decrypt( byte[] codeKey, byte[] decrypt ) throws Exception {
		String decryptText = null;
		// The argument holds hex text as bytes, read with the default charset and passed through
		// hexToByteArray before the cipher runs; the plaintext becomes a String with the default
		// charset too.
		SecretKeySpec skeySpec = new SecretKeySpec(codeKey, NFAESEncryptor.decodeString(1,1,17).intern());

		// cipher 객체 생성
		Cipher cipher = Cipher.getInstance(NFAESEncryptor.decodeString(1,1,17).intern());
		// Cipher 객체 초기화
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);

		// Cipher 객체를 이용해서 복호화 데이터 생성
		byte[] byteDecrypted = cipher.doFinal(hexToByteArray(new String(decrypt)));

		decryptText = new String(byteDecrypted);

		return decryptText; // 복호화 된 텍스트

	}

	/**
	 * Only clears the shared reference; objects already obtained keep working, and the next
	 * getInstance creates another.
	 */
	public void reset() {
		NFAESEncryptor.instance = null;
	}
	
	/**
	 * Builds lengthFactor*2+1 chars: the first is charBase+48 and each next one is the previous
	 * minus the next table byte, starting at index indexBase*2+4; with eight table bytes a call
	 * needs indexBase*2+4+lengthFactor*2 to be at most 8.
	 */
	private static String decodeString( int lengthFactor, int indexBase, int charBase ) {
		int value = charBase + 48;
		int index = indexBase * 2 + 4;
		int length = lengthFactor * 2 + 1;
		byte[] data = NFAESEncryptor.keyBytes;
		byte[] out = new byte[length];
		int last = length - 1;
		int pos;
		if (data == null) {
			pos = 0;
			index++;
			value = last + -value;
		} else {
			pos = 0;
		}
		while (true) {
			out[pos] = (byte) value;
			if (pos == last) {
				return new String(out, 0);
			}
			pos++;
			byte step = data[index];
			index++;
			value += -step;
		}
	}
	
}
