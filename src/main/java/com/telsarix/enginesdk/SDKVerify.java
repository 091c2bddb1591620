/*
 * Checks that engine libraries, rule files and the product code file carry a valid RSA SHA-256
 * signature before they are used. initialize must run first: it stores the Context and ABI and
 * builds the absolute paths that the static file lists and private paths depend on. verifyFiles
 * then copies the key file and the engine manager signature out of assets, parses the key file,
 * builds key A from an embedded modulus and key B by decrypting a second modulus, and checks each
 * path. Most signed files end with a trailer of a 16-byte header, the signature, a 4-byte type and
 * a 4-byte length, all read little-endian, while the engine manager library has its trailer in a
 * separate file.
 */
package com.telsarix.enginesdk;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SDKVerify {

	/**
	 * Asset subdirectory that copyEngineManagerSigFile reads the engine manager signature from;
	 * set only by initialize.
	 */
	private static String ABI = null;

	private static final String TAG = "SDKVerify";

	/**
	 * Held statically so the asset copy helpers can reach the app's assets after initialize
	 * returns.
	 */
	private static Context context = null;

	private static final String CODE_PROD_NAME = "code.prod";
	private static final String ENGINE_MANAGER_LIB_NAME = "libEngineManager.so";
	private static final String KEY_FILE_NAME = "keyfile";
	private static final String ENGINE_MANAGER_SIG_NAME = "libEngineManager.so.rsa";
	private static final String INTERNAL_PATH_OF_ENGINE = "telsarix/engine/";

	private static final String UP_LIB_NAME = "libupdater.so";
	private static final String UP_LIB_UNDERSCORE_NAME = "libupdater_.so";
	private static final String RUN_PIE_NAME = "run_pie";
	private static final String RUN_PIE_UNDERSCORE_NAME = "run_pie_";
	private static final String AV_LIB_NAME = "libavengine.so";
	private static final String RC_LIB_NAME = "librcengine.so";
	private static final String RULE_SIG_FILE_NAME = "v3mobiled.v3d";
	private static final String RULE_SIG_FILE_NAME2 = "v3mobiled2.v3d";
	private static final String RULE_NAME_FILE_NAME = "v3mobilen.v3d";
	private static final String RC_RULE_FILE_NAME = "rootchecker.rcd";

	/**
	 * Trailer field sizes; with a 256-byte SHA-256 signature the whole trailer is 16 + 256 + 4 + 4
	 * = 280 bytes.
	 */
	private static final int CERT_HEADER_SIZE 	= 16;
	private static final int CERT_TYPE_SIZE 	= 4;
	private static final int CERT_LENGTH_SIZE 	= 4;

	private static final class SIGNATURE_LENGTH {
		public static final int SHA256 = 256;
	}

	private static final class CERT_TYPE {
		public static final int SHA256 = 1;
	}

	/**
	 * Built by initialize from the app's files directory and null until then.
	 */
	private static String KEY_FILE_PATH;
	private static String ENGINE_MANAGER_SIG_PATH;

	/**
	 * Path groups that callers hand to verifyFiles; all are null until initialize has run.
	 */
	public static String[] SDK_INIT_FILES;
	public static String[] GET_UP_ENGINE_FILES;
	public static String[] GET_AV_ENGINE_FILES;
	public static String[] GET_RC_ENGINE_FILES;

	/**
	 * One Signature object shared by verify, updateVerifier and parseSigInfo, so each file needs
	 * initVerify, then update calls, then verify, in that order.
	 */
	private Signature verifier = null;

	private PublicKey publicKeyA = null;

	/**
	 * Both filled by parseKeyFile: encryptedAESKey is RSA-processed and opened with key A,
	 * encryptedRSAKey is AES ciphertext holding key B's modulus.
	 */
	private byte[] encryptedRSAKey;
	private byte[] encryptedAESKey;

	private final int AESKEY_LENGTH = 16;

	/**
	 * Derived lazily by getPublicKeyB and cached for later calls on this instance.
	 */
	private PublicKey publicKeyB = null;

	/**
	 * Rejects API levels below 10, the same gate that initialize applies.
	 */
	public SDKVerify() {
		if (Build.VERSION.SDK_INT < 10)
			throw new UnsupportedOperationException("Cannot support current api level, " + Build.VERSION.SDK_INT + ".");
	}

	/**
	 * Must be called before verifyFiles, since every path and the ABI used by the asset copies are
	 * set here; calling it again replaces all of them.
	 */
	public static void initialize(@NonNull Context context, String abi) {
		if (Build.VERSION.SDK_INT < 10)
			throw new UnsupportedOperationException("Cannot support current api level, " + Build.VERSION.SDK_INT + ".");

		SDKVerify.context = context;

		String nativeLibraryDir, internalFileDirectory, code_prod, avlib, uplib, rclib, runPie, aSigFile;
		String aUSigFile, aNSigFile, rcRuleFile;

		internalFileDirectory = SDKVerify.context.getFilesDir().getAbsolutePath() + File.separator + INTERNAL_PATH_OF_ENGINE;
		KEY_FILE_PATH = internalFileDirectory + KEY_FILE_NAME;

		// Despite its name this holds the full path of the engine manager library inside the
		// native library directory, not the directory itself.
		nativeLibraryDir = SDKVerify.context.getApplicationInfo().nativeLibraryDir + File.separator + ENGINE_MANAGER_LIB_NAME;
		ENGINE_MANAGER_SIG_PATH = internalFileDirectory + ENGINE_MANAGER_SIG_NAME;
		code_prod = internalFileDirectory + CODE_PROD_NAME;

		avlib = internalFileDirectory + AV_LIB_NAME;
		rclib = internalFileDirectory + RC_LIB_NAME;
		uplib = internalFileDirectory + UP_LIB_NAME;
		runPie = internalFileDirectory + RUN_PIE_NAME;
		aSigFile = internalFileDirectory + RULE_SIG_FILE_NAME;
		aUSigFile = internalFileDirectory + RULE_SIG_FILE_NAME2;
		aNSigFile = internalFileDirectory + RULE_NAME_FILE_NAME;
		rcRuleFile = internalFileDirectory + RC_RULE_FILE_NAME;

		// The init group pairs the engine manager library with code.prod; the other groups pair
		// each engine library with its rule or helper files.
		SDK_INIT_FILES = new String[]{nativeLibraryDir, code_prod};
		GET_UP_ENGINE_FILES = new String[]{uplib, runPie};
		GET_AV_ENGINE_FILES = new String[]{avlib, aSigFile, aUSigFile, aNSigFile};
		GET_RC_ENGINE_FILES = new String[]{rclib, rcRuleFile};

		ABI = abi;
	}

	/**
		Verifies the integrity of each listed file; the key file itself is skipped.
	 */
	public boolean verifyFiles(@Nullable String[] filePaths) {
		// A null array skips all work and reports success.
		boolean result = true;

		if (filePaths != null) {
			// Order matters: the key file must be on disk before parseKeyFile reads it, and
			// parseKeyFile must fill encryptedAESKey and encryptedRSAKey before getPublicKeyB
			// decrypts them.
			try {
				copyKeyFile();
				copyEngineManagerSigFile();
				result = parseKeyFile();

				publicKeyA = getPublicKeyA(SDKVerifyKey.PUBLIC_KEY);
				publicKeyB = getPublicKeyB();

				if (publicKeyA != null && publicKeyB != null) {

					verifier = Signature.getInstance("SHA256withRSA");

					if (verifier != null) {
						for (String path : filePaths) {
							// Any path containing "keyfile" is skipped rather than checked.
							if (!path.contains("keyfile")) {
								// Stops at the first file that fails, so later paths are not
								// examined.
								if (!verify(path)) {
									return false;
								}
								result = true;
							}
						}
					} else {
						result = false;
					}
				} else {
					result = false;
				}
			} catch (Throwable e) {
				e.printStackTrace();
				result = false;
			}
		}
		return result;
	}

	/**
	 * Returns where the trailer header starts, i.e. the length of the signed content, or -1 if the
	 * trailer is unreadable or its header fails the range checks; for a 1280-byte file whose
	 * length field holds 280 the result is 1000.
	 */
	public int getSignatureStartOffset(@NonNull String filePath) {
		int result = -1;

		if (SDKUtils.isEmptyString(filePath)) {
			throw new IllegalArgumentException("filePath cannot be empty.");
		}

		File file = new File(filePath);
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(file, "r");

			int fileLength = (int) file.length();
			SignatureInfo signatureInfo = getSigInfo(raf, fileLength);
			if (signatureInfo == null) {
				return result;
			}

			result = getHeaderPos(raf, fileLength);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * Returns true only when the file's signature verifies against the bytes fed to the shared
	 * verifier; the outcome is logged either way.
	 */
	private boolean verify(@NonNull String filePath) {
		boolean integrity = false;

		try {
			// a code.prod shorter than a signature cannot carry one and is rejected
			if (filePath.contains(CODE_PROD_NAME)) {
				File f = new File(filePath);
				if (!(f.length() >= 256)) {
					integrity = false;
					return integrity;
				}
			}

			// Native libraries, run_pie and code.prod are checked with key A; every other file,
			// such as the rule files, with key B.
			if (filePath.contains(CODE_PROD_NAME) || filePath.contains(ENGINE_MANAGER_LIB_NAME) ||
					filePath.contains(AV_LIB_NAME) || filePath.contains(RC_LIB_NAME) ||
					filePath.contains(UP_LIB_NAME) || filePath.contains(RUN_PIE_NAME)) {
				verifier.initVerify(publicKeyA);
			} else {
				verifier.initVerify(publicKeyB);
			}
			SignatureInfo signatureInfo = null;

			// The engine manager library has no trailer of its own, so its signature comes from
			// the copied .rsa file.
			if (filePath.contains(ENGINE_MANAGER_LIB_NAME)) {
				signatureInfo = parseSigInfoForEngineManager(filePath);
			} else {
				signatureInfo = parseSigInfo(filePath);
			}

			if (signatureInfo != null) {
				if (verifier.verify(signatureInfo.signature)) {
					integrity = true;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (integrity) {
				SDKLogger.normalLog(TAG, filePath + "'s integrity check success");
			} else {
				SDKLogger.normalLog(TAG, filePath + "'s integrity check failure");
			}
		}

		return integrity;
	}

	/**
	 * Copies the key file from assets only when the asset's recorded time is newer than the copy
	 * on disk; a missing copy reports 0 from lastModified, so the first run always copies.
	 */
	private void copyKeyFile() throws IOException {
		String assetPath = INTERNAL_PATH_OF_ENGINE + KEY_FILE_NAME;

		File targetPath = new File(KEY_FILE_PATH);

		long assetTime = SDKMetaData.getLastModifiedTime(assetPath);
		long targetTime = targetPath.lastModified();

		if (assetTime > targetTime) {
			// delete old file
			targetPath.delete();

			int returnValue = SDKUtils.copyFromAsset(context, assetPath, KEY_FILE_PATH, assetTime);

			// A nonzero return from the copy helper means failure and aborts verifyFiles through
			// its catch.
			if (returnValue != 0) {
				throw new IOException("Cannot copy keyfile from assets.");
			}
		}
	}

	/**
	 * Copies the ABI-specific engine manager signature on every call, without the time comparison
	 * used for the key file.
	 */
	private void copyEngineManagerSigFile() throws IllegalArgumentException {
		String assetPath = INTERNAL_PATH_OF_ENGINE + ABI + File.separator + ENGINE_MANAGER_SIG_NAME;

		try {
			SDKUtils.copyFromAsset(context, assetPath, ENGINE_MANAGER_SIG_PATH, SDKMetaData.getLastModifiedTime(assetPath));
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("libEngineManager signature copy failed", e);
		}
	}

	/**
	 * Reads the trailer from the separate .rsa file and then hashes the whole library, since the
	 * library itself carries no trailer to exclude.
	 */
	private SignatureInfo parseSigInfoForEngineManager(@NonNull String filePath) throws IOException, SignatureException {
		SignatureInfo result = null;

		File file = null;
		RandomAccessFile raf = null;
		try {
			file = new File(ENGINE_MANAGER_SIG_PATH);
			raf = new RandomAccessFile(file, "r");

			int fileLength = (int) file.length();
			result = getSigInfo(raf, fileLength);
			if (result == null) {
				return result;
			}

			// Runs only after the signature trailer parsed and passed the header checks; otherwise
			// null is returned and nothing is hashed.
			updateVerifier(filePath);
		} catch (Throwable e) {
			SDKLogger.normalLog(TAG, "parse Signature Info error." + e.toString());
			throw e;
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Streams the file into the verifier in 1024-byte chunks until the byte count reaches the
	 * file's length.
	 */
	private void updateVerifier(@NonNull String filePath) {
		File file = null;
		FileInputStream fis = null;

		try {
			file = new File(filePath);
			fis = new FileInputStream(file);

			byte[] fileBuff = new byte[1024];
			int fileLenth = (int) file.length();

			int i = 0;
			int read = 0;

			while (i < fileLenth) {
				// update verifier immediately.
				read = fis.read(fileBuff);
				i += read;
				verifier.update(fileBuff, 0, read);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Parses the file's own trailer, then hashes only the bytes before it, so the signature covers
	 * the content but not the trailer.
	 */
	private SignatureInfo parseSigInfo(@NonNull String filePath) throws IOException, SignatureException {
		SignatureInfo result = null;

		File file = null;
		RandomAccessFile raf = null;
		try {
			file = new File(filePath);
			raf = new RandomAccessFile(file, "r");
			int fileLength = (int) file.length();

			result = getSigInfo(raf, fileLength);
			if (result == null) {
				return result;
			}

			byte[] dataBuffer = new byte[1024];

			int fetchedByte = 0;
			int readByte = 0;

			int certHeaderPos = getHeaderPos(raf, fileLength);
			// Requires the stored length to equal the exact trailer size; for a 1280-byte file the
			// header must start at 1280 - 4 - 4 - 256 - 16 = 1000, i.e. the length field must hold
			// 280.
			if (certHeaderPos != fileLength - CERT_LENGTH_SIZE - CERT_TYPE_SIZE - result.signature.length - CERT_HEADER_SIZE) {
				return null;
			}

			// Seeks on each pass because getSigInfo and getHeaderPos left the file pointer near
			// the end.
			while (fetchedByte < certHeaderPos) {
				raf.seek(fetchedByte);

				// Shortens the final read so no trailer byte reaches the verifier; with a header
				// at 1000 the reads are 1024-capped to 1000 bytes.
				if ((certHeaderPos - fetchedByte) < dataBuffer.length) {
					readByte = raf.read(dataBuffer, 0, (certHeaderPos - fetchedByte));
				} else {
					readByte = raf.read(dataBuffer, 0, dataBuffer.length);
				}

				fetchedByte += readByte;
				verifier.update(dataBuffer, 0, readByte);
			}
		} catch (Throwable e) {
			SDKLogger.normalLog(TAG, "parse Signature Info error." + e.toString());
			throw e;
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;

	}

	/**
	 * Walks backward from the end: length field at fileLength - 4, type at fileLength - 8,
	 * signature in the 256 bytes before the type, header in the 16 bytes before that; for a
	 * 1280-byte file these start at 1276, 1272, 1016 and 1000.
	 */
	private SignatureInfo getSigInfo(@NonNull RandomAccessFile raf, int fileLength) {
		SignatureInfo result = null;
		try {
			result = new SignatureInfo();

			int iLength = 0;
			byte[] bLength = new byte[CERT_LENGTH_SIZE];
			iLength = fileLength - CERT_LENGTH_SIZE;
			raf.seek(iLength);

			// read certficate size
			raf.read(bLength, 0, bLength.length);

			int iTypes = 0;
			byte[] bTypes = new byte[CERT_TYPE_SIZE];

			// read certficate types
			iTypes = iLength - CERT_TYPE_SIZE;
			raf.seek(iTypes);
			raf.read(bTypes, 0, bTypes.length);

			// Only type 1 is accepted; any other value throws InvalidDataException, which the
			// catch below turns into null.
			int type = byteArrayToInt(bTypes, 0);
			switch (type) {
				case CERT_TYPE.SHA256:
					result.signature = new byte[SIGNATURE_LENGTH.SHA256];
					iTypes -= result.signature.length;
					raf.seek(iTypes);

					raf.read(result.signature, 0, result.signature.length);
					break;
				default:
					throw new InvalidDataException("Invalid cert type");
			}

			// certificate header
			byte[] bHeaders = new byte[CERT_HEADER_SIZE];
			int iHeader = iTypes;
			iHeader -= CERT_HEADER_SIZE;
			raf.seek(iHeader);

			// read certificate header
			if (raf.read(bHeaders, 0, bHeaders.length) > 0) {
				result.year = byteArrayToInt(bHeaders, 0);
				result.month = byteArrayToInt(bHeaders, 4);
				result.day = byteArrayToInt(bHeaders, 8);
				result.revision = byteArrayToInt(bHeaders, 12);
			}

			// valid header test
			if (!isValidCertHeader(result)) {
				// Invalid cert head.
				result = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	/**
	 * Returns fileLength minus the length stored in the last four bytes, or -1 if the read fails.
	 */
	private int getHeaderPos(@NonNull RandomAccessFile raf, int fileLength) {
		int result = -1;

		byte[] bLength = new byte[CERT_LENGTH_SIZE];
		int iLength = fileLength - CERT_LENGTH_SIZE;

		long offset = (long) iLength;

		// read certificate header position
		try {
			raf.seek(offset);
			raf.read(bLength, 0, bLength.length);

			int certLength = byteArrayToInt(bLength, 0);
			result = fileLength - certLength;
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * A header passes only with year 2016 to 9999, month 1 to 12, day 1 to 31 and revision 0 to
	 * 99.
	 */
	private boolean isValidCertHeader(@NonNull SignatureInfo signatureInfo) {
		boolean result = true;

		if (!(signatureInfo.year >= 2016 && signatureInfo.year <= 9999)) {
			result = false;
		} else if (!(signatureInfo.month >= 1 && signatureInfo.month <= 12)) {
			result = false;
		} else if (!(signatureInfo.day >= 1 && signatureInfo.day <= 31)) {
			result = false;
		} else if (!(signatureInfo.revision >= 0 && signatureInfo.revision <= 99)) {
			result = false;
		}

		return result;
	}

	/**
	 * Builds the key once and caches it; the int array is turned into a positive big-endian
	 * modulus and paired with exponent 65537.
	 */
	private PublicKey getPublicKeyA(@NonNull int[] publickKey) {
		PublicKey result = null;

		if (publicKeyA != null) {
			result = publicKeyA;
		} else {
			try {
				BigInteger m = new BigInteger(1, intArrToByte(publickKey));

				BigInteger e = new BigInteger("65537");
				RSAPublicKeySpec keySpec = new RSAPublicKeySpec(m, e);
				KeyFactory fact = KeyFactory.getInstance("RSA");
				publicKeyA = fact.generatePublic(keySpec);
				result = publicKeyA;
			} catch (Throwable e) {
				e.printStackTrace();
				result = null;
			}
		}
		return result;
	}

	/**
	 * Three steps: RSA-decrypt encryptedAESKey with key A, use the first 16 bytes as an AES key to
	 * decrypt encryptedRSAKey, then treat that plaintext as key B's modulus with exponent 65537.
	 */
	private PublicKey getPublicKeyB() {
		PublicKey result = null;

		if (publicKeyB != null) {
			result = publicKeyB;
		} else {
			byte[] aesKey = null;
			byte[] aesKey_ = null;

			// decrypt the AES key with public key A
			try {
				aesKey = getAESKey(encryptedAESKey);
				// Only the first 16 bytes of the decrypted block form the AES-128 key.
				aesKey_ = Arrays.copyOfRange(aesKey, 0, 16);
			} catch (Throwable e) {
				e.printStackTrace();
			}

			try {
				Cipher c = Cipher.getInstance("AES");
				c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey_, "AES"));
				aesKey = c.doFinal(encryptedRSAKey);
			} catch (Throwable e) {
				e.printStackTrace();
				aesKey = null;
			}

			try {
				BigInteger m = new BigInteger(1, aesKey);
				BigInteger e = new BigInteger("65537");
				RSAPublicKeySpec keySpec = new RSAPublicKeySpec(m, e);
				KeyFactory fact = KeyFactory.getInstance("RSA");
				publicKeyB = fact.generatePublic(keySpec);
				result = publicKeyB;
			} catch (Throwable e) {
				e.printStackTrace();
				result = null;
			}
		}

		return result;
	}

	/**
	 * Reads four bytes little-endian, so bytes 01 00 00 00 give 1; a null array gives 0 and an
	 * offset that is not a multiple of 4 gives -1.
	 */
	private int byteArrayToInt(byte[] b, int offset) {
		int result = 0;
		if (b == null) {
			result = 0;
		} else if (offset % 4 != 0) {
			result = -1;
		} else {
			result = (b[offset + 3] & 0xff) << 24 | (b[offset + 2] & 0xff) << 16 | (b[offset + 1] & 0xff) << 8 | (b[offset] & 0xff);
		}
		return result;
	}

	/**
	 * Little-endian counterpart of byteArrayToInt: 1 becomes bytes 01 00 00 00.
	 */
	private byte[] intToByte(int src) {
		byte[] dst = new byte[4];
		dst[3] = (byte) ((src >>> 24));
		dst[2] = (byte) ((src >>> 16));
		dst[1] = (byte) ((src >>> 8));
		dst[0] = (byte) ((src));
		return dst;
	}

	/**
	 * Unlike byteArrayToInt this writes each int big-endian, so {0x01020304} becomes 01 02 03 04,
	 * the order BigInteger expects for the modulus.
	 */
	private byte[] intArrToByte(int[] intArr) {
		if (intArr == null) {
			return null;
		}

		byte[] byteArr = null;
		int srcLength = intArr.length;
		int i, j = 0;
		byteArr = new byte[srcLength << 2];
		for (i = 0; i < srcLength; i++) {
			int x = intArr[i];
			byteArr[j++] = (byte) ((x >>> 24) & 0xff);
			byteArr[j++] = (byte) ((x >>> 16) & 0xff);
			byteArr[j++] = (byte) ((x >>> 8) & 0xff);
			byteArr[j++] = (byte) ((x & 0xff));
		}
		return byteArr;
	}

	/**
	 * Key file layout: a 4-byte length and that many encrypted RSA key bytes, a 4-byte record
	 * count, then records of a 12-byte head (serial at offset 0, data length at offset 8) followed
	 * by the data.
	 */
	private boolean parseKeyFile() {
		// LITTLE_ENDIAN
		FileInputStream inputStream = null;
		int fetchedSize = 0;
		byte[] lengthBuffer = null;
		byte[] dataBuffer = null;

		try {
			inputStream = new FileInputStream(KEY_FILE_PATH);

			// 1. encrypted rsa key length
			lengthBuffer = new byte[4];
			fetchedSize = inputStream.read(lengthBuffer, 0, lengthBuffer.length);

			// A short read of any fixed field returns false.
			if (fetchedSize != lengthBuffer.length) {
				return false;
			}

			// 2. encrypted rsa key size
			int rsaSize = byteArrayToInt(lengthBuffer, 0);
			dataBuffer = new byte[rsaSize];

			fetchedSize = inputStream.read(dataBuffer, 0, dataBuffer.length);

			if (fetchedSize != dataBuffer.length) {
				return false;
			}

			encryptedRSAKey = dataBuffer;

			// 3. key num
			lengthBuffer = new byte[4];
			fetchedSize = inputStream.read(lengthBuffer, 0, lengthBuffer.length);

			if (fetchedSize != lengthBuffer.length) {
				return false;
			}

			int keyNum = byteArrayToInt(lengthBuffer, 0);

			// 4. key data ( serial number and data )
			for (int i = 0; i < keyNum; i++) {
				// serial number and data length
				dataBuffer = new byte[12];
				fetchedSize = inputStream.read(dataBuffer, 0, dataBuffer.length);
				if (fetchedSize != dataBuffer.length) {
					return false;
				}

				int serialNum = byteArrayToInt(dataBuffer, 0);
				int dataLength = byteArrayToInt(dataBuffer, 8);
				//SERIAL_NUMBER == 1, AESKey
				if (1 == serialNum) {
					// 5. encrypted aes key data
					dataBuffer = new byte[dataLength];
					fetchedSize = inputStream.read(dataBuffer, 0, dataBuffer.length);

					if (fetchedSize != dataBuffer.length) {
						return false;
					}

					encryptedAESKey = dataBuffer;
					return true;
				}

				// Records with other serials are skipped; a skip that falls short of the full data
				// length returns false.
				fetchedSize = (int) inputStream.skip(dataLength);
				if (fetchedSize != dataLength) {
					return false;
				}
			}
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
			return true;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Decrypts with key A through the Bouncy Castle provider, recovering data processed with the
	 * matching private key; returns null on any failure.
	 */
	private byte[] getAESKey(@NonNull byte[] encryptedAESKey) {
		byte[] decryptedAESKey = null;

		try {
			publicKeyA = getPublicKeyA(SDKVerifyKey.PUBLIC_KEY);

			Cipher c = Cipher.getInstance("RSA", "BC");
			c.init(Cipher.DECRYPT_MODE, publicKeyA);
			decryptedAESKey = c.doFinal(encryptedAESKey);
		} catch (Throwable e) {
			e.printStackTrace();
			decryptedAESKey = null;
		}

		return decryptedAESKey;
	}

	/**
	 * Trailer fields filled by getSigInfo; the date and revision are only range-checked, not
	 * otherwise used.
	 */
	private class SignatureInfo {
		byte[] signature;
		int year;
		int month;
		int day;
		int revision;
	}

	/**
	 * Thrown by getSigInfo for an unknown signature type and caught there, so callers only see a
	 * null result.
	 */
	public static class InvalidDataException extends Exception {
		InvalidDataException(String string) {
			super(string);
		}
	}

	public static class IntegrityException extends Exception {
		IntegrityException(String string) {
			super(string);
		}
	}
}
