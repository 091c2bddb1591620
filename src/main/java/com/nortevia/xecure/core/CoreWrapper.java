/*
 * Exposes a native security library to Java as static native methods for requesting, importing,
 * exporting and revoking certificates, signing, enveloping and de-enveloping, session queries and
 * file upload and download. On first use of the class, its static initializer takes the app's
 * private files directory and the res entry inside it and hands both to load. load finds the
 * native library directory, loads the crypto library and then the JNI client library by absolute
 * path, calls init with both directories and the crypto library path, and finally passes an
 * external storage path to setSDCardPath. The class declares no Java fields, so any state these
 * calls share is held on the native side.
 */
package com.nortevia.xecure.core;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.nortevia.xecure.XApplication;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecure.util.XSLog;

/**
 * Class initialization runs the static block below once per class loader, before any native method
 * here can execute; if that block throws, the class stays unusable and later uses fail with
 * NoClassDefFoundError. Native methods bind by package, class and method name, so renaming any of
 * them needs a matching change in the native library.
 */
public class CoreWrapper {

	/**
	 * Takes the home directory, the resource directory and the absolute crypto library path, in
	 * that order. load calls it only after both System.load attempts, so it throws
	 * UnsatisfiedLinkError if no loaded library supplies it.
	 */
	public native static void init(String fl_path, String fr_path, String so_libcrypto_lib_path);
	/**
	 * The body is empty: calling it only forces class initialization, so it runs the static block
	 * if that has not happened yet and otherwise does nothing.
	 */
	public static void load() {
		
	}
	static {
		// The application context must already be available when this class is first touched; a
		// null here causes a NullPointerException inside the initializer, which surfaces as
		// ExceptionInInitializerError.
		Context context = XApplication.getContext();
		// With an empty name, getFileStreamPath resolves to the app's private files directory
		// itself, and that becomes the home path.
		String fLocalFilePath = context.getFileStreamPath("").getPath();
		// Names the res entry inside that same directory, so a home path ending in /files gives a
		// resource path ending in /files/res.
		String fResFilePath = context.getFileStreamPath("res").getPath();

		// Running this inside the initializer means the libraries are loaded and init has been
		// called before any caller can reach a native method of this class.
		load(fLocalFilePath, fResFilePath);
	}

	// loads the native libraries, initializes the core and passes it the external storage path
	public static void load(String homePath, String resourcePath) {
		String packagePath;
		// The preloaded flag is checked first and takes priority over the API level; when it is
		// set, both libraries come from the system library directory.
		if (EnvironmentConfig.mPreloaded) {
			packagePath = "/system/lib/";
		} else if (Build.VERSION.SDK_INT > 9) {
			// Each branch ends in a slash because library file names are appended directly below,
			// so a reported directory of /data/app/x/lib/arm becomes /data/app/x/lib/arm/ followed
			// by the file name.
			packagePath = XApplication.getContext().getApplicationInfo().nativeLibraryDir + "/";
		} else {
			// Builds the older layout from the package name; for example, package com.example.app
			// gives /data/data/com.example.app/lib/.
			packagePath = "/data/data/" + XApplication.getContext().getPackageName() + "/lib/";
		}
		// Kept in its own variable because the same absolute path is passed to init later, not
		// only to System.load.
		String cryptoLibPath = packagePath + EnvironmentConfig.mXecureCryptoLibFilePath;
		try {
			// System.load needs a full path, unlike System.loadLibrary. A failure is only logged,
			// so execution continues to the second library and to init.
			System.load(cryptoLibPath);
		} catch (UnsatisfiedLinkError e) {
			XSLog.e("[libXecureCrypto.so load failed.]");
		}
		try {
			// Loaded after the crypto library. As with that one, a failure is logged and
			// swallowed, so a missing library shows up later as UnsatisfiedLinkError on the first
			// native call left unbound.
			System.load(packagePath + EnvironmentConfig.mXWClientLibFilePath);
		} catch (UnsatisfiedLinkError e) {
			XSLog.e("[libXWClientSM_jni.so load failed.]");
		}
		// Runs after both load attempts and before setSDCardPath, so the core is initialized ahead
		// of the only other native call made in this class.
		init(homePath, resourcePath, cryptoLibPath);
		String externalStorageState = Environment.getExternalStorageState();
		String externalStoragePath;
		// The literals match the Environment state values for mounted and read-only mounted
		// storage. Any other state, such as removed or unmounted, selects the fixed /sdcard path
		// without asking the platform for a directory.
		if (!externalStorageState.equals("mounted") && !externalStorageState.equals("mounted_ro")) {
			externalStoragePath = "/sdcard";
		} else {
			// Reached for both mounted and mounted_ro, so the directory passed on may be
			// read-only; only its location is forwarded.
			externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		// The int result is ignored, so load returns normally even if the native side rejects the
		// path.
		setSDCardPath(externalStoragePath);
	}
	
	/**
	 * The static block runs only once, so nothing in this class calls init again after destroy.
	 */
	public native static void destroy();
	public native static void setError(int errCode);
	public native static void resetError();
	/**
	 * Like most methods here, this returns an int whose meaning comes from the native library. The
	 * Java side adds no checking, conversion or exception mapping, so callers must inspect the
	 * result themselves.
	 */
	public native static int requestCertificate(int nType, String sLocalFilePath, int nPathDepth, String sIssuerRDN, String sSerialNumberAndVID, int nSignType, byte[] pbRequestData, int nKeyLen, String sCaURL, String sCMPPolicyNumber);
	public native static int reissueCertificate(int nType, String sLocalFilePath, int nPathDepth, String sIssuerRDN, String sSerialNumberAndVID, int nSignType, byte[] pbRequestData);
	public native static int reissueCertificateWithKDF(int nType, String sLocalFilePath, int nPathDepth, String sIssuerRDN, String sSerialNumberAndVID, int nSignType, byte[] pbRequestData, String sKDFName);
	/**
	 * Passwords are passed as byte[] throughout, as with pbPassword here. Unlike a String, the
	 * caller's array can be overwritten once the call returns.
	 */
	public native static int renewCertificate(int 	nType, String sLocalFilePath, String sCaURL, int nSignAlg, int nKeyLen, byte[] pbPassword, byte[] pbRequestData, int nFlag);
	public native static int renewCertificateWithKDF(int nType, String sLocalFilePath, String sCaURL, int nSignAlg, int nKeyLen, byte[] pbPassword, String sKDFName, String sCMPPolicyNumber, int nFlag);
	public native static int renewCertificateWithIssuerRDNWithKDF(int nType, String sLocalFilePath, String sIssuerRDN, String sCaURL, int nSignAlg, int nKeyLen, byte[] pbPassword, String sKDFName, String sCMPPolicyNumber, int nFlag);
	public native static int putCertificate(int nType, String sLocalFilePath, String sCert, int nPutType);
	public native static int putCACert(int nType, String sLocalFilePath, String sCert);
	public native static byte[] makePublicKey(byte[] pbPrivKey, byte[] pbPrivKeyLen); 
	public native static byte[] makePOPOSigningKey(byte[] pbData, int nDataLen);
	public native static int verifyCert(int nType, int nDepth, String sIssuerRDN, int nFlag);
	public native static int checkValidCertPair(int nType, String sLocalFilePath); 
	public native static String getVidInfo();
	public native static byte[] getVIDRandom();
	public native static String reBuilePKCS7(String aParam1, byte[] aParam2);
	/**
	 * A null String argument reaches native code as a null reference, not as an empty string, so
	 * any null handling is left to the native side.
	 */
	public native static int importCert(int nType, String sLocalFilePath, String sIssuerRDN, String sSerialNumberAndVID, String sCertSerialNumber, String sExtraData, String sMainPage, String sOption);  
	public native static String pkcs7Final(byte[] aParam1, byte[] aParam2, byte[] aParam3, byte[] aParam4);  
	public native static byte[] blockDecBin(String source, String objTag);
	/**
	 * Methods that take a Context pass the Android context object to native code on each call.
	 * setContextToJNI, at the end of the class, takes one on its own.
	 */
	public native static String blockEncSwab(long libraryID, String sSrvCert, String sUID, String indata, String outdata, String msg, int cType, Context context);

	public native static String blockEnc(long libraryID, String sSrvCert, String sUID, String indata, String msg, Context context);

	public native static String blockEncEx(long libraryID, String sSrvCert, String sUID, String indata, String outdata, String msg, Context context);
	
	public native static String blockDecEx(String sObjCode, String sIndata, String vid);  
	public native static String blockDecConstant(String sPvtKey, String sData);  
	public native static String blockEncConstant(String sPvtKey);

	public native static String blockEncBinSwab(long libraryID, String sSrvCert, String sUID, String indata, int dataLen, String sSp, String sObjCode, int cType, Context context);

	public native static String getHWInfo(int info);
	public native static String getUserHWInfo(int aParam1, String aParam2);


	public native static String blockEncBin(long mWorkhandling, String sSrvCert, String sUID, byte[] bsRcvMsg, int cType, String sSp, String sObjCode);
	public native static String blockEncBinAsync(long libraryID, String sSrvCert, String sUID, String indata, int dataLen, String sSp, String sObjCode, Context context);

	public native static String hashDataEx(String sHashTag, int cType, int bLength);
	public native static String hashData(String sHashTag, int cType);  
	public native static String decryptPassword(String sPwd, byte[] bRandData);
	public native static void setLogLevel(int logLevel);
	public native static String encodePKCS7Init(byte[] aParam1);

	/**
	 * String[] and int[] parameters are references to the caller's arrays, so native code can
	 * write elements back into them as well as read them.
	 */
	public native static int getPlainData(String aParam1, String[] aParam2, String[] aParam3);
	public native static int getSessionCipherID(String aParam1, int aParam2, int[] aParam3, int[] aParam4);
	public native static String getSessionClientCert(String aParam1);
	public native static int getSessionClientMedia(String aParam1);
	public native static String getSessionClientRDN(String aParam1);
	public native static String getSessionDetail(String aParam1);
	public native static String getSessionID(String aParam1);
	public native static String getSessionList();
	public native static String getSessionServerCert(String aParam1);
	public native static int deleteSession(String aParam1);
	public native static String getVersion();
	public native static int setLanguage(String language);
	public native static int setLocation(int aParam1);
	public native static int getLocation();
	
	public native static int generateKeyPair(int aParam1);
	public native static int changeSoftwareTokenPIN(String aParam1, String aParam2);
	public native static int lockSoftwareTokenPIN();
	
	/**
	 * A Java long is 64 bits wide, so the handle passed first here keeps its full value in 64-bit
	 * processes. Narrowing it to an int anywhere on the Java side would drop the upper half.
	 */
	public native static int signDataAdd(long libraryID, String sSrvCert, int sSignCert, String sSignKey, byte[] bsKeyPw, String sTitle, String[] sDataFile,  int cType ,int nFlag );

	public native static int signDataCMS(long libraryID, String sSrvCert, int nStorageType, String sLocalFilePath, byte[] bKeyPassword, String sKeyString, String[] sDataFile, int cType, int nFlag);  

	public  native static int signDataCMSwithIssuerRDN(long libraryID, String sSrvCert, int nStorageType, String sIssuerRDN, String sSerialNumberAndVID, byte[] bKeyPassword, String sKeyString, String[] sDataFile, int nFlag);

	public native static int signDataCMSWithIssuerRDNWithKDF(long libraryID, String sSrvCert, int nStorageType, String sIssuerRDN, String sSerialNumberAndVID, byte[] bKeyPassword, String sKeyString, String sKDFName, String[] sDataFile, int nFlag);
	
	public native static int signDataCMSWithIssuerRDNWithKDFWithCharset(long libraryID, String sSrvCert, int nStorageType, String sIssuerRDN, String sSerialNumberAndVID, byte[] bKeyPassword, String sKeyString, String sKDFName, String[] sDataFile, int nFlag, String sCharset);

	public native static int signFileInfo(long libraryID, String sSrvCert, int nStorageType, String sIssuerRDN, String sSerialNumberAndVID, byte[] bKeyPassword, String sKeyString, String[] sDataFile, int nFlag);

	public native static int signFileInfoWithKDF(long libraryID, String sSrvCert, int nStorageType, String sIssuerRDN, String sSerialNumberAndVID, byte[] bKeyPassword, String sKeyString, String sKDFName, String[] sDataFile, int nFlag);

	public native static void putBigBannerUrl(String sDataFile, String sKeyString);
	public native static int setDeEnvelopeIsCancel(long libraryID);
	public native static int setUploadIsCancel(long libraryID);
	public native static int setDownloadIsCancel(long libraryID);
	/**
	 * Differs from downloadFile below only by the extra cookie argument placed before the final
	 * save flag; both return a String.
	 */
	public native static String downloadFileCookie(long handle, String downUrl, String filepath, String downDir, String params, int timeout, String user, String passwd, String type, String cookie, int save);
	public native static String getDownloadFileName(long libraryID);
	public native static int getDownloadPercent(long libraryID);
	public native static String getUploadFileName(long libraryID);
	public native static int getUploadPercent(long libraryID);

	public native static String downloadFile(long handle, String downUrl, String filepath, String downDir, String params,
			   int timeout, String user, String passwd, String type, int save);

	public native static String getAttribute(long handle, String key);
	/**
	 * Percentages come back as int, while byte counts come back as long, so totals past
	 * 2,147,483,647 bytes, such as 3,221,225,472 for a 3 GB file, still fit.
	 */
	public native static long getUploadTotalSize(long handle);
	public native static long getUploadDoneSize(long handle);

	public native static void setAttribute(long handle,String key, String value);
	public native static void setHostName(long handle, String hostName);
	public native static String uploadFile(long handle, String uploadUrl, String uploadDir, String filelist, String params, int timeout, String user, String passwd, int save);
	public native static String uploadFileCookie(long handle, String uploadUrl, String fileList, String keepAt, String sFileName, int sTimeout, String serverResponse, String type, String uploadFileList, int save);
	public native static int getEnvelopedFileInfo(long libraryID, String sEnvFile, int[] bEnveloped, String[] sSrvCert, String[] sKeyString);
	public native static int getEnvelopeTypeAndCertSerial(String sEnvelopedData, int[] nEnvelopeType, String[] sCertSerial);
	public native static String getDeEnvelopeFileName(long handle);
	public native static int getDeEnvelopePercent(long handle);
	public native static String getEnvelopeFileName(long handle);
	public native static int getEnvelopePercent(long handle);

	/**
	 * Each set...IsCancel method takes only the long handle, the same argument type that the
	 * long-running sign, envelope, upload and download calls receive first.
	 */
	public native static int setEnvelopeIsCancel(long libraryID);
	public native static long getDeEnvelopeDoneSize(long libraryID);
	public native static long getDeEnvelopeTotalSize(long libraryID);
	public native static long getEnvelopeDoneSize(long libraryID);
	public native static long getEnvelopeTotalSize(long libraryID);
	public native static long getSignDoneSize(long libraryID);
	public native static String getSignFileName(long libraryID);
	public native static int getSignPercent(long libraryID);
	public native static long getSignTotalSize(long libraryID);

	public native static int setSignIsCancel(long libraryID);

	public native static String fileSign(long libraryID, int nType, String sXECStorage, String sLocalFileName, String sIssuerRDN, String sSerialNumber_AND_VID, String outdata, byte[] outLen, String indata, String sOption);
	public native static int deenvelopeFileWithCert(long libraryID, String sEnvelopedDataFile, String sOutputDeEnvelopedDataFile, int nServerEnvelopedType, String sServerEnvelopedStorage, byte[] bServerEnvelopedPW);

	public native static int deenvelopeFileWithPasswd(long libraryID, String sEnvelopedDataFile, String sOutputDeEnvelopedDataFile, byte[] bkeyPwd);
	public native static String deEnvelopeDataWithCert(String indata, int nServerEnvelopedType, String sServerEnvelopedStorage, byte[] bServerEnvelopedPW);

	public native static String deEnvelopeDataWithCertWithIssuerRDNWithKDF(String indata, int nServerEnvelopedType, String sServerEnvelopedStorage, String sIssuerRDNString, byte[] bServerEnvelopedPW, String sKDFName);
	public native static String deEnvelopeDataWithCertWithKDF(String indata, int nServerEnvelopedType, String sServerEnvelopedStorage, byte[] bServerEnvelopedPW, String sKDFName);

	public native static String deEnvelopeDataWithPasswd(String indata, byte[] bPassword);
	public native static String deEnvelopeDataWithPasswdWithKDF(String indata, byte[] bPassword, String sKDFName);

	public native static int envelopeFileWithCert(long handle, String sServerEnvelopedTypeText,String sClientEnvelopedType, String sServerEnvelopedStorage, String sServerEnvelopedPW);

	public native static int envelopIdNum(long handle, String sServerEnvelopedData, int bEnvelopeSignOption, String sServerEnvelopedStorage, byte[] bServerEnvelopedPW, int sKeyString, String sClientEnvelopedType);
	public native static int envelopIdNumWithKDF(long handle, String sServerEnvelopedData, int bEnvelopeSignOption, String sServerEnvelopedStorage, byte[] bServerEnvelopedPW, String sKDFName, String sClientEnvelopedType);
	public native static int envelopIdNumWithIssuerRDNWithKDF(long handle, String sServerEnvelopedData, int bEnvelopeSignOption, String sServerEnvelopedStorage, String sIssuerRDN, byte[] bServerEnvelopedPW, String sKDFName, String sClientEnvelopedType);
	public native static int envelopeFileWithPEM(long handle, String s1, String s2, String pemCert, String sKeyString);
	public native static int envelopeFileWithPasswd(long handle, String sServerEnvelopedTypeText, String sClientEnvelopedType, byte[] bUniqueKey);
	public native static String envelopeDataWithCert(String sTbsTag, int asr, String cert, String sKeyString);
	public native static String envelopeDataWithPEM(String sTbsTag, int asr, String pemCert);
	public native static String envelopeDataWithPasswd(String sTbsTag, int asr, byte[] bUniqueKey);
	public native static String envelopeDataWithPasswdWithKDF(String sTbsTag, int asr, byte[] bUniqueKey, String sKDFName);

	public native static int signDataCMSWithCharset(long libraryID, String sSrvCert, int nStorageType, String sLocalFilePath, byte[] bKeyPassword, String sKeyString, String[] sData, int cType, int indata, String sCharset);
	public native static int signDataCMSWithKDF(long libraryID, String sSrvCert, int nStorageType, String sLocalFilePath, byte[] bKeyPassword, String sKeyString, String sKdfName, String[] sData, int nIsi);

	public native static int signDataCMSWithKDFWithCharset(long libraryID, String sSrvCert, int nStorageType, String sLocalFilePath, byte[] bKeyPassword, String sKeyString, String sKdfName, String[] sData, int nIsi, String sCharset);
	public native static int verifyCertOwner(int nType, int nDepth, String sIssuerRDN, byte[] pbPassword, byte[] pbIdNum);
	public native static int verifyCertOwnerWithIssuerRDNWithKDF(int nType, String sLocalFilePath, String sIssuerRDN, byte[] pbPassword, String sKDFName, String sIdNum);
	public native static int verifyCertOwnerWithKDF(int nType, String sLocalFilePath, byte[] pbPassword, String sKDFName, String sIdNum);
	public native static int setValidChkMode(int aParam1);
	public native static int getValidChkMode();

	public native static String decodePubKey(byte[] aParam1);
	public native static byte[] encodeUTF8(byte[] aParam1);
	public  native static String decodePrivKeyWithKDF(byte[] aParam1, byte[] aParam2, String aParam3);

	public native static int saveCertWithKDF(String sLocalStorage,  byte[] sExportStorageType, String aParam3, int aParam4, int aParam5, int aParam6, int aParam7);
    public native static int saveCert(String sLocalStorage,  byte[] sExportStorageType, int nStorageType, int aParam3, int aParam4, int aParam5);
	public native static String decodePrivKey(byte[] aParam1, byte[] aParam2);

	public native static String blockEncAsync(long libraryID, String sSrvCert, String sUID, String indata, String outdata, String msg, Context context);

	public native static int getStorage(int nNumber);

	public native static int getDefaultStorage(int nNumber);

	public native static String getExternalPath();

	/**
	 * getExternalPath, setExternalPath and setSDCardPath are separate native calls; load in this
	 * class calls only setSDCardPath.
	 */
	public native static int setExternalPath(String fl_path);
	
	/**
	 * Called by load right after init, with either the platform external storage directory or the
	 * fixed /sdcard path.
	 */
	public native static int setSDCardPath(String fl_path);

	public native static int getProxyUsage ();

	public native static int setProxyUsage( int usage);

	public native static String getMediaList(int nType, int nFilter, int nOption);
	
	public native static int exportCertWithKDF(int aParam1, String aParam2, byte[] aParam3, String aParam4,String aParam5, String aParam6);
	public native static int exportCert(int aParam1, String aParam2, byte[] aParam3, byte[] aParam4, String aParam5);
	public native static int exportRawCert(int nType, String sLocalFilePath);
	public native static byte[] getExportRawSignCert(int nType, String sLocalFilePath);
	public native static byte[] getExportRawSignKey(int nType, String sLocalFilePath);
	public native static byte[] getExportRawKmCert(int nType, String sLocalFilePath);
	public native static byte[] getExportRawKmKey(int nType, String sLocalFilePath);

	public native static int getInputLengthWithKDF(String pInputBuffer, byte[] szKDFInput);

	public native static String requestCertificateSamsung(int nType, String sLocalFilePath, int nPathDepth, String sIssuerRDN, String sSerialNumberAndVID, int nSignType, byte[] pbRequestData, int nKeyLen, String sCaURL, String sCMPPolicyNumber);

	public native static String getCertTree(int nAuthType, int nType, int nPathDepth, int nOption, String sLocalFilePath, String outdata);

	public native static int requestCertificateWithKDF(int nType, String sLocalFilePath, int nPathDepth, String sIssuerRDN, String sSerialNumberAndVID, int nSignType, byte[] pbRequestData, String sKDFName, int nKeyLen, String sCaURL, String sCMPPolicyNumber);

	public native static String requestCertificateSamsungWithKDF(int nType, String sLocalFilePath, int nPathDepth, String sIssuerRDN, String sSerialNumberAndVID, int nSignType, byte[] pbRequestData, String sKDFName, int nKeyLen, String sCaURL, String sCMPPolicyNumber);

	public native static int isEncryptedTypeCert(int nType);
	public native static String verifySignedData(String aParam1, int aParam2, String aParam3);
	public native static String verifyAndGetVID(String sData, int nSignatureType, String sTitle, byte[] pbData, int nLen, String sError, String sSignature);

	public native static String verifyAndGetVIDWithKDF(String sData, int nKdf, String isEncrypt, byte[] sStorage, String sCaURL, String sSerialNumberAndVID, String sKDFParam);

	public native static String makeCertificateListFromByteArray(byte[] aParam1, int aParam2);
	public native static int deleteCertificate(int nType, int nPathDepth, String sIssuerRDN, String sSerialNumberAndVID);
	public native static int deleteCertificateWithSubjectDN(int nType, int nPathDepth, String sIssuerRDN);
	public native static int clearCachedData(String aParam1, int aParam2);
	public native static int hasCachedData(String aParam1, long aParam2);
	public native static int changeCertPassword(int nType, String sLocalFilePath, byte[] pbOldPw, byte[] pbNewPw);
	public native static int insertCert(int nType, int nPathDepth, int nPutType, String sCert, String sExtraData);
	public native static int installCertificate(int nType, int nPathDepth, String sCert, byte[] pbPassword);

	public native static int setIdNum(byte[] sKey);
	public native static int setIdNumWithKDF(byte[] sKey, String sKDFName);
	public native static int setEnvelopIdNum(String sTbsTag, byte[] pbPassword);
	public native static int setIssuerConvertTable(String aParam1, String aParam2, String aParam3, int aParam4);
	public native static int setPolicyConvertTable(String aParam1, String aParam2, String aParam3, int aParam4);
	public native static int changeCertPasswordWithIssuerRDNWithKDF(int nType, String sLocalFilePath, String sIssuerRDN, byte[] pbOldPw, String sOldKDFName, String sNewKDFName);
	public native static int changeCertPasswordWithKDF(int nType, String sLocalFilePath, byte[] pbOldPw, String sOldKDFName, String sNewKDFName);
	public native static String importCertSubjectDN(int nType, String sLocalFilePath, String sCertSerialNumber, String sExtraData, String sMainPage);
	public native static int importCertificateWithDerWithKDF(int nType, byte[] pbPassword, String sLocalFilePath, String sCertSerialNumber, String sExtraData, String sMainPage, String sKDFName, int nPutType);
	public native static int importCertificateWithDer(int nType, String sLocalFilePath, String sCertSerialNumber, String sExtraData, String sMainPage, String sPassword, int nPutType);
	public native static int importCertWithKDF(int nType, byte[] sLocalFilePath, String sIssuerRDN, String sSerialNumberAndVID, String sExtraData, String sMainPage, String sCertSerialNumber, String sExportStorageType, String sKDFName);
	public native static String getCertInfoEx(String sTbsTag, String sCert, int nIngore, int pbOtherCert, int nOtherCerLen);
	public native static String getCertInfo(String sTbsTag, String sCert);
	public native static int getPKCS11DefaultProvider(int nNumber);
	public native static int loginPKCS11(String sPin, String sSalt);
	public native static int initSoftwareToken();
	public native static int isSoftwareTokenPINLocked();
	/**
	 * These take no arguments, so whatever they report must be state that the native library keeps
	 * between calls.
	 */
	public native static int lastErrCode();
	public native static String lastErrMsg();

	public native static int revokeCertificateWithKDF(int nType, String sLocalFilePath, String sCaURL, int nDepth, int nSignAlg, int nKeyLen, int nReason, byte[] pbSignData, String sKDFName);

	public native static int verifyPassword(int nType, int nDepth, String sIssuerRDN, byte[] pbPassword);

	public native static int revokeCertificateWithIssuerRDNWithKDF(int nType, String sLocalFilePath, String sIssuerRDN, String sCaURL, int nDepth, int nSignAlg, int nKeyLen, int nReason, byte[] pbSignData, String sKDFName);

	public native static int verifyPasswordWithIssuerRDNWithKDF(int nType, String sLocalFilePath, String sIssuerRDN, byte[] pbLength, String sLength);

	public native static int verifyPasswordWithKDF(int nType, String sLocalFilePath, byte[] pbLength, String sLength);

	public native static String verifyRootCaCert(int nType, int nDepth, String sIssuerRDN);

	public native static int checkPasswordWithKDF(String aParam1, byte[] aParam2, int aParam3);

	public native static String getBigBannerUrl(String aParam1, int aParam2);

	public native static int revokeCertificate(int nType, String sLocalFilePath, String sCaURL, int nDepth, int nSignAlg, int nKeyLen, int nReason, byte[] pbSignData);

	public native static int checkPFXPwd(String aParam1, byte[] aParam2);
	public native static byte[] requestICCertificate(int cType, String srvHostOrIP, String sTbsTag, String sCert, int reserved, int nFlag, String indata, String outdata, byte[] perotplib, byte[] output);

	/**
	 * Takes and returns byte arrays rather than a String, so any text conversion is left to the
	 * caller.
	 */
	public static native byte[] binToHex(byte[] byteInput);

	/**
	 * Passes an Android Context to the native side as a standalone call. Neither load nor the
	 * static block makes this call, so any caller that needs it must call it separately.
	 */
	public native static void setContextToJNI(Context context);

}
