/*
 * Wraps an NSafer instance for key exchange, random generation and encryption. The server public
 * key is set from Base64, from a locally generated keypair, or by fetching it with NFAsyncTask.
 * Rensponder then generates this side's keypair and derives with the server key, and
 * GenPermutation runs that step first. The Gen* and encrypt calls delegate to NSafer and sometimes
 * reduce the random bytes to fixed ranges. reset releases everything, including safer.
 */
package com.melvivio.nfilter;

import android.app.Activity;

import com.melvivio.NSafer;
import com.melvivio.nfilter.util.NFAsyncTask;
import com.melvivio.nfilter.util.NFilterLOG;

public class NFilterIP {
	private NSafer safer = null;
	/**
	 * 5 * 60 * 1000 = 300000 ms, which is five minutes.
	 */
	private int timeout = 5 * 60 * 1000;

	/******* Protocol information *******/
	private byte[] serverPublicKey = null;
	private byte[][] keypairs;
	private Activity activity = null;

	public NFilterIP(Activity act) {
		// init information
		this.activity = act;
		safer = new NSafer();
	}

	public void setServerPublicKey(String rPublicKey) {
		serverPublicKey = safer.Base64Decode(rPublicKey);
	}

	/**
	 * Uses the first element of a freshly generated keypair as serverPublicKey and reports whether
	 * it was non-null.
	 */
	public boolean ECDHProtocol() {
		boolean ret = false;
		byte[][] exportkeypair = safer.GenerateKeypair();

		if (exportkeypair[0] != null) {
			serverPublicKey = exportkeypair[0];
			ret = true;
		}

		return ret;
	}

	public boolean ECDHProtocol(String sUrl) {
		boolean ret = false;

		NFAsyncTask task = new NFAsyncTask();
		task.execute(sUrl);

		try {
			// Polls every 100 ms with no upper limit, so the calling thread is blocked until the
			// task supplies a key.
			while (task.getPublicKey() == null) {
				Thread.sleep(100);
			}

			// An empty string from the task means the fetch failed, and the method returns false.
			if (!task.getPublicKey().equals("")) {
				serverPublicKey = safer.Base64Decode(task.getPublicKey());
				ret = true;
			} else {
				ret = false;
			}

		} catch (Exception e) {
			// Any exception is logged, and ret keeps its last value, which is false unless the key
			// was already decoded.
			NFilterLOG.i(decodeString(-encodedBytes[19], seed & 0x77, encodedBytes[3]).intern(), e+"");
		}
		return ret;
	}

	/**
	 * Needs serverPublicKey to be set first. It logs the key, replaces keypairs, and passes the
	 * server key together with keypairs[1] to NF_DeriveZ.
	 */
	public void Rensponder() {
		byte zero = encodedBytes[10];
		NFilterLOG.i(decodeString(seed & 0x7a, seed & 0x73, encodedBytes[10]).intern(), decodeString(zero, zero, zero + 3).intern()+ safer.Base64Encode(serverPublicKey));
		keypairs = safer.GenerateKeypair();
		safer.NF_DeriveZ(serverPublicKey, keypairs[1]);
	}

	/**
	 * Calls Rensponder first, so each call creates a new keypair. reGenPermutation skips that
	 * step.
	 */
	public byte[] GenPermutation(int numObject) {
		Rensponder();
		return safer.GenPermutation(numObject);
	}

	public byte[] reGenPermutation(int numObject) {
		return safer.GenPermutation(numObject); // 재발급시에는 RandomNumber 만 제공
	}
	
	public byte[] GenPermutationChar(int numObject) {
		return safer.GenPermutationChar(numObject);
	}
	
	public byte[] GenPadString(int numObject, int maxPadSize) {
		return safer.GenPadString(numObject, maxPadSize);
	}
	
	public byte[] GenKeyGapString(int numObject, int numGap) {
		return safer.GenKeyGapString(numObject, numGap);
	}

	public void remove() {
		safer.DecrSeed(17);
	}

	/**
	 * Works only after Rensponder has filled keypairs. Otherwise keypairs is null and this throws.
	 */
	public String GetPublicKey() {
		return safer.Base64Encode(keypairs[0]);
	}

	public byte[] GenRandFromSeedtoByteAry(int num) {
		byte rnd[] = safer.GenRandFromSeed(num);

		int rndTemp = 0x00;
		for (int i = 0; i < rnd.length; i++) {
			// Maps each byte to 33 to 124. For example, byte -1 becomes 255, 255 % 92 = 71, and 71
			// + 33 = 104.
			rndTemp = ((rnd[i] & 0x000000FF) % 0x5C) + 0x21;
			rnd[i] = (byte) (rndTemp & 0x000000FF);
		}
		return rnd;
	}
	
	public int[] GenRandFromSeed(int num) {
		byte rnd[] = safer.GenRandFromSeed(num);
		int nrnd[] = new int[rnd.length];

		for (int i = 0; i < rnd.length; i++) {
			// Maps each random byte to a digit from 0 to 9.
			nrnd[i] = ((rnd[i] & 0x000000FF) % 0x0a);
		}
		return nrnd;
	}
	
	public byte[] GenRandFromSeedChar(int num) {
		return safer.GenRandFromSeed(num);
	}

	public int[] GenRandFromSeed2(int num) {
		byte rnd[] = safer.GenRandFromSeed(num);
		int nrnd[] = new int[rnd.length];

		for (int i = 0; i < rnd.length; i++) {
			// Maps each random byte to a value from 0 to 99.
			nrnd[i] = ((rnd[i] & 0x000000FF) % 0x64);
		}
		return nrnd;
	}

	public String encrypt(String pData) {
		return safer.Base64Encode(safer.encrypt(pData.getBytes()));
	}

	public String encrypt(byte[] pData) {
		return safer.Base64Encode(safer.encrypt(pData));
	}

	public void setSeed(byte[] val) {

		safer.setSeed(val);
	}
	
	public void setTimeout(int timeout) {

		this.timeout = timeout;
	}

	public String getServerPublicKey() {

		return safer.Base64Encode(serverPublicKey);
	}

	/**
	 * Also sets safer to null, so any later call that uses safer throws, and a new NFilterIP is
	 * needed.
	 */
	public void reset() {

		safer.reset();
		if (keypairs != null) {
			keypairs[0] = null;
			keypairs[1] = null;
		}
		keypairs = null;
		serverPublicKey = null;
		safer = null;
	}
	
	private static final	byte[]	encodedBytes	=	{	42,	-105,	-90,	22,	29,	19,	15,	7,	9,	9,	0,	11,	23,	2,	45,	13,	18,	-5,	23,	-31,	17,	-38,	47,	8,	11,	14,	18,	44,	7,	15,	5,	-2,	22,	7,	-66,	79,	29,	-11,	12,	21,	14,	-1,	16,	9,	-25,	47,	-9,	20,	7,	4,	18,	4,	30,	-79,	36,	10	};
	private static	int	seed	=	173;
	
	// builds a string by accumulating deltas from encodedBytes
	private static String decodeString(int a, int b, int c) {
		int size = c + 10;
		int i = -1;
		int value = 115 - b;
		byte[] table = encodedBytes;
		int index = 43 - a;
		byte[] result = new byte[size];
		int last = size - 1;
		// encodedBytes is a non-null static array, so this branch never runs.
		if (table == null) {
			value = last + value - 10;
		}
		while (true) {
			i++;
			result[i] = (byte) value;
			index++;
			if (i == last) {
				return new String(result, 0);
			}
			value = table[index] + value - 10;
		}
	}
}
