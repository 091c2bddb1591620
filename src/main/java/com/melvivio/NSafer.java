package com.melvivio;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.SecretKeySpec;

/**
 * The keypad's crypto engine, with the JDK's crypto.
 * Key agreement: X25519. A public key is 54 bytes (72 Base64 characters, the length that
 * NFilter.setPublicKey asks for): the 32-byte X25519 key followed by the first 22 bytes of its
 * SHA-256. NF_DeriveZ (with the server key) or DeriveKey (local) sets a 16-byte AES session key.
 * encrypt/decrypt(data): XOR with the AES block of the session key over a zero block, repeated every
 * 16 bytes (length kept, so callers may take single bytes or decrypt 16-byte pieces).
 * encrypt/decrypt(key, data): a byte substitution keyed by the 16-byte key (each byte on its own).
 * GenPermutation: a shuffle keyed by the session key, so the server can rebuild the key layout.
 * GenPadString/GenRandFromSeed: pads and decoys keyed by the session key and the input position (one
 * per GenPadString pair; DecrSeed steps back one after a delete), so the server can take them off.
 */
public class NSafer {
	/**
	 * DER prefix of an X.509 SubjectPublicKeyInfo for X25519. Followed by the 32 raw key bytes, it
	 * makes the 44-byte encoding that KeyFactory accepts.
	 */
	private static final byte[] X25519_SPKI_HEADER = { 0x30, 0x2a, 0x30, 0x05, 0x06, 0x03, 0x2b, 0x65, 0x6e, 0x03,
			0x21, 0x00 };
	private static final int RAW_KEY = 32;
	private static final int KEY_TAG = 22;

	private final SecureRandom random = new SecureRandom();
	private byte[] sessionKey = null;
	private int position = 0;

	/**
	 * Malformed Base64 gives null instead of an exception.
	 */
	public byte[] Base64Decode(String data) {
		try {
			return Base64.getDecoder().decode(data);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public String Base64Encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	/** [0] = public key (54 bytes), [1] = private key (PKCS#8). */
	public byte[][] GenerateKeypair() {
		byte[][] pair = new byte[2][];
		try {
			KeyPair kp = KeyPairGenerator.getInstance("X25519").generateKeyPair();
			byte[] spki = kp.getPublic().getEncoded();
			// The raw key is the last 32 bytes of the JDK's SPKI encoding.
			byte[] raw = Arrays.copyOfRange(spki, spki.length - RAW_KEY, spki.length);
			// Layout: raw key in bytes 0..31, then SHA-256(raw) bytes 0..21 in bytes 32..53. These
			// 54 bytes encode to 72 Base64 characters.
			byte[] pub = Arrays.copyOf(raw, RAW_KEY + KEY_TAG);
			System.arraycopy(sha256(raw), 0, pub, RAW_KEY, KEY_TAG);
			pair[0] = pub;
			pair[1] = kp.getPrivate().getEncoded();
		} catch (GeneralSecurityException e) {
			// On failure both entries are null, so callers must check pair[0].
			pair[0] = null;
			pair[1] = null;
		}
		return pair;
	}

	/** Derives the session key from the peer's public key and the own private key; 0 on success. */
	public int NF_DeriveZ(byte[] peerPublicKey, byte[] privateKey) {
		try {
			byte[] spki = new byte[X25519_SPKI_HEADER.length + RAW_KEY];
			System.arraycopy(X25519_SPKI_HEADER, 0, spki, 0, X25519_SPKI_HEADER.length);
			// Only the first 32 bytes of the peer key are read. A shorter array throws, and the
			// call returns -1.
			System.arraycopy(peerPublicKey, 0, spki, X25519_SPKI_HEADER.length, RAW_KEY);
			KeyFactory kf = KeyFactory.getInstance("X25519");
			PublicKey peer = kf.generatePublic(new X509EncodedKeySpec(spki));
			PrivateKey own = kf.generatePrivate(new PKCS8EncodedKeySpec(privateKey));
			KeyAgreement ka = KeyAgreement.getInstance("X25519");
			ka.init(own);
			ka.doPhase(peer, true);
			// The AES-128 session key is the first 16 bytes of SHA-256 over the shared secret. A
			// new session restarts the position at 0.
			sessionKey = Arrays.copyOf(sha256(ka.generateSecret()), 16);
			position = 0;
			return 0;
		} catch (Exception e) {
			// A failed agreement drops any earlier key, so keyed calls throw until a key is
			// derived again.
			sessionKey = null;
			return -1;
		}
	}

	/** Derives a local session key from two key halves; 0 on success. */
	public int DeriveKey(byte[] first, byte[] second) {
		// Order matters: swapping first and second gives a different key.
		byte[] both = new byte[first.length + second.length];
		System.arraycopy(first, 0, both, 0, first.length);
		System.arraycopy(second, 0, both, first.length, second.length);
		sessionKey = Arrays.copyOf(sha256(both), 16);
		position = 0;
		return 0;
	}

	public byte[] GenPermutation(int numObject) {
		return permutation(numObject, 'P');
	}

	public byte[] GenPermutationChar(int numObject) {
		return permutation(numObject, 'C');
	}

	/** numObject pairs, one per input position: [length 1..maxPadSize, slot below that length]. */
	public byte[] GenPadString(int numObject, int maxPadSize) {
		byte[] out = new byte[numObject * 2];
		for (int i = 0; i < numObject; i++) {
			byte[] block = positionBlocks('G', 1);
			// Example: block[0] = 203 and maxPadSize = 8 give length 1 + 203 % 8 = 4, and the slot
			// is block[1] % 4. Math.max keeps a zero or negative maxPadSize from dividing by zero.
			int length = 1 + (block[0] & 0xff) % Math.max(1, maxPadSize);
			out[i * 2] = (byte) length;
			out[i * 2 + 1] = (byte) ((block[1] & 0xff) % length);
			// Each pair uses one position, which GenRandFromSeed and DecrSeed refer back to.
			position++;
		}
		return out;
	}

	/** numObject + 1 distinct gap positions from 0 to numGap. */
	public byte[] GenKeyGapString(int numObject, int numGap) {
		// Drawn from the instance SecureRandom, not from the session key. The cap of numGap + 1
		// keeps this partial Fisher–Yates shuffle within the slots. Example: numObject 3 and
		// numGap 10 give 4 distinct values in 0..10.
		int count = Math.min(numObject + 1, numGap + 1);
		int[] slots = new int[numGap + 1];
		for (int i = 0; i < slots.length; i++) {
			slots[i] = i;
		}
		byte[] out = new byte[count];
		for (int i = 0; i < count; i++) {
			int j = i + random.nextInt(slots.length - i);
			int t = slots[i];
			slots[i] = slots[j];
			slots[j] = t;
			out[i] = (byte) slots[i];
		}
		return out;
	}

	/** Steps back one input position (the caller deleted the last key); returns 0. */
	public int DecrSeed(int count) {
		// The count argument is not read; each call steps back exactly one position.
		position--;
		return 0;
	}

	/** num decoy bytes for the input position of the last pad. */
	public byte[] GenRandFromSeed(int num) {
		// Reads at the position of the last GenPadString pair and restores the position
		// afterwards, so repeated calls give the same bytes. Example: num 20 takes 2 blocks, cut
		// to 20 bytes.
		position--;
		try {
			return Arrays.copyOf(positionBlocks('R', (num + 15) / 16), num);
		} finally {
			position++;
		}
	}

	/**
	 * Affects only GenKeyGapString. SecureRandom.setSeed adds to the existing seed rather than
	 * replacing it.
	 */
	public void setSeed(byte[] seed) {
		random.setSeed(seed);
	}

	public byte[] encrypt(byte[] data) {
		return xorStream(data);
	}

	/**
	 * XOR with the same block is its own inverse.
	 */
	public byte[] decrypt(byte[] data) {
		return xorStream(data);
	}

	public byte[] encrypt(byte[] key, byte[] data) {
		int[] box = substitution(key);
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			out[i] = (byte) box[data[i] & 0xff];
		}
		return out;
	}

	public byte[] decrypt(byte[] key, byte[] data) {
		int[] box = substitution(key);
		int[] inverse = new int[256];
		for (int i = 0; i < 256; i++) {
			// Inverse table, so that decrypt(key, encrypt(key, x)) == x for every byte value.
			inverse[box[i]] = i;
		}
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			out[i] = (byte) inverse[data[i] & 0xff];
		}
		return out;
	}

	public void reset() {
		if (sessionKey != null) {
			// The key bytes are zeroed before the reference is dropped. The position is left
			// unchanged.
			Arrays.fill(sessionKey, (byte) 0);
		}
		sessionKey = null;
	}

	private byte[] xorStream(byte[] data) {
		if (sessionKey == null) {
			throw new IllegalStateException("no session key");
		}
		byte[] block = aesBlocks(sessionKey, (byte) 0, 0, 1);
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			out[i] = (byte) (data[i] ^ block[i % 16]);
		}
		return out;
	}

	private byte[] permutation(int n, char label) {
		if (sessionKey == null) {
			throw new IllegalStateException("no session key");
		}
		// XOR-ing the label with n gives different key counts different counter blocks. Each index
		// takes 4 stream bytes: for example, n = 10 needs 40 bytes, which is 3 blocks.
		byte[] stream = aesBlocks(sessionKey, (byte) (label ^ n), 0, (n * 4 + 15) / 16);
		byte[] out = new byte[n];
		for (int i = 0; i < n; i++) {
			out[i] = (byte) i;
		}
		// Fisher–Yates from the end. The same session key and n always give the same order.
		for (int i = n - 1; i > 0; i--) {
			int r = ((stream[i * 4] & 0xff) << 24 | (stream[i * 4 + 1] & 0xff) << 16 | (stream[i * 4 + 2] & 0xff) << 8
					| (stream[i * 4 + 3] & 0xff)) >>> 1;
			int j = r % (i + 1);
			byte t = out[i];
			out[i] = out[j];
			out[j] = t;
		}
		return out;
	}

	private int[] substitution(byte[] key) {
		// A shorter key is zero-padded and a longer one cut to 16 bytes. 64 blocks cover 256
		// indexes × 4 bytes.
		byte[] stream = aesBlocks(Arrays.copyOf(key, 16), (byte) 'S', 0, 64);
		int[] box = new int[256];
		for (int i = 0; i < 256; i++) {
			box[i] = i;
		}
		for (int i = 255; i > 0; i--) {
			int r = ((stream[i * 4] & 0xff) << 16 | (stream[i * 4 + 1] & 0xff) << 8 | (stream[i * 4 + 2] & 0xff));
			int j = r % (i + 1);
			int t = box[i];
			box[i] = box[j];
			box[j] = t;
		}
		return box;
	}

	private byte[] positionBlocks(char label, int count) {
		if (sessionKey == null) {
			throw new IllegalStateException("no session key");
		}
		return aesBlocks(sessionKey, (byte) label, position, count);
	}

	/** count AES blocks of the key over counter blocks that start with label and position. */
	private static byte[] aesBlocks(byte[] key, byte label, int position, int count) {
		try {
			Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
			aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
			byte[] counters = new byte[count * 16];
			for (int i = 0; i < count; i++) {
				counters[i * 16] = label;
				counters[i * 16 + 1] = (byte) (position >> 8);
				counters[i * 16 + 2] = (byte) position;
				counters[i * 16 + 15] = (byte) i;
				counters[i * 16 + 14] = (byte) (i >> 8);
			}
			return aes.doFinal(counters);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] sha256(byte[] data) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
