/*
 * Copies bundled certificate, configuration and preference assets into the app's private files
 * directory, and starts or stops the native core through CoreWrapper. A build_time comparison
 * between the packaged and installed preference.cfg decides whether a fresh copy is needed. Setup
 * order matters: the two-argument initializeXecureCoreConfig copies the files first and only then
 * calls CoreWrapper.load(), while the one-argument overload copies without loading. The rest are
 * stateless helpers for password format and KDF-based password checks, a device-information string
 * built from a bit mask, a PATH-based su lookup, certificate field and hash lookups, byte wiping,
 * and SHA-256 and hex conversion.
 */
package com.nortevia.xecure.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.nortevia.xecure.core.CoreWrapper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

/**
 * Holds only static members; the two path arrays are the only shared data, and nothing in the
 * class changes them.
 */
public class XUtil
{

	/**
	 * Results of checkPasswordFormat, and of option EIGHT in checkPassword.
	 */
	public static final int PASSWORD_FORMAT_OK 				= 0;
	public static final int PASSWORD_FORMAT_LENGTH_ERROR   	= 1;
	public static final int PASSWORD_FORMAT_SYNTAX_ERROR 	= 2;
	
	/**
	 * Results of newCheckPasswordFormat and of the NINE and TEN options in checkPassword; they
	 * never overlap the codes above.
	 */
	public static final int NEWPASSWORD_FORMAT_LENGTH_ERROR   = 3;
	public static final int NEWPASSWORD_FORMAT_SYNTAX_ERROR   = 4;
	public static final int NEWPASSWORD_FORMAT_INVALID_ERROR  = 5;
	
	/**
	 * Values for aCheckOption in checkPassword, also passed to CoreWrapper.checkPasswordWithKDF;
	 * they set the minimum length to 8, 9 or 10.
	 */
	public static final int PASSWORD_CHECK_OPTION_EIGHT_ALP_NUM			= 0;
	public static final int PASSWORD_CHECK_OPTION_NINE_ALP_NUM_SC		= 1;
	public static final int PASSWORD_CHECK_OPTION_TEN_ALP_NUM_SC		= 2;

	/**
	 * Used both as the asset folder name and as the target folder under the files directory, so
	 * the asset tree and the installed tree have the same shape.
	 */
	public static final String RESOURCE_PATH = "res";

	/**
	 * Directories made before any file is copied. Every parent folder in RESOURCE_FILE_LIST must
	 * be reachable from here, or opening the target FileOutputStream fails with
	 * FileNotFoundException and that file is skipped.
	 */
	public static final String[] RESOUCE_DIRECTORY_LIST = {
			// certstorage
			RESOURCE_PATH + "/certstorage",
			RESOURCE_PATH + "/certstorage/ca",
			RESOURCE_PATH + "/certstorage/ca/84eef6bc2f9b207298a0a4c676cf61b757aa6628",
			RESOURCE_PATH + "/certstorage/ca/5578e97a76f02507041458c94b23ea9e11d775d6",
			RESOURCE_PATH + "/certstorage/ca/52bdebb8f1d906dcc6775f5109572db5d4db69eb",
			RESOURCE_PATH + "/certstorage/ca/0678bdd32b2aa0e6126bee8cd323cb5ca0c7ea27",
			RESOURCE_PATH + "/certstorage/ca/03fa3e5aa4df9ef779646a2b165bb17c31b0009e",
			RESOURCE_PATH + "/certstorage/ca/cf8d89dc72cd3304a7e89c5982863b589b0168ee",
			RESOURCE_PATH + "/certstorage/ca/420eeba3c13b048d6b8ea07e0a92046bafaaf437",
			RESOURCE_PATH + "/certstorage/ca/a2a1039f746597eb7775c96e0bff8313630e9fc8",
			RESOURCE_PATH + "/certstorage/ca/23cc091fa9604fe1ee13589f69f7f9082345d911",
			RESOURCE_PATH + "/certstorage/ca/132d9ccab674d76a0c1925170730d90cfb8e1e80",
			RESOURCE_PATH + "/certstorage/ca/ef57983243311fb938c9b9f4dd66e2321acdd95c",
			RESOURCE_PATH + "/certstorage/ca/30c538d409e70d253249ccc9e99079732f03c88a",
			RESOURCE_PATH + "/certstorage/ca/0a22c999c9a1372490e1be6013e4aff15ae33eb8",
			RESOURCE_PATH + "/certstorage/ca/7daae7bdec91ae498717722019288e93c36a3309",
			RESOURCE_PATH + "/certstorage/ca/68c0ed51a6f6e4d41ba0da0c6ac1f517dc18567e",
			RESOURCE_PATH + "/certstorage/user",
			RESOURCE_PATH + "/certstorage/user/fdab6f9715e56c241bb70182555056ef15f2171f",
			RESOURCE_PATH + "/certstorage/root",
			RESOURCE_PATH + "/certstorage/root/cc22a24b26870ae00fcada35ed6904bcc43c68d2",
			RESOURCE_PATH + "/certstorage/root/5e8d54cd0953a9279f79a5ee62b6702271a08bd9",
			RESOURCE_PATH + "/certstorage/root/4b975cbd73ec36b25f552ad964800c73e892383e",
			RESOURCE_PATH + "/certstorage/root/0ef12e12c6f31a2ea28b9028473313fccdd888c6",
			RESOURCE_PATH + "/certstorage/root/ef6ae6aa613c3d225296fc08dff93cca47512ce0",
			RESOURCE_PATH + "/certstorage/root/143f06757a32fb4a04efe58ae847a92e28462f81",
			// config
			RESOURCE_PATH + "/config"
	};

	/**
	 * Each entry is both the asset name and the path relative to the files directory.
	 * preference.cfg is last and is deleted before the copy, so a copy that stops early leaves no
	 * installed preference.cfg, and the next update check forces a full copy again.
	 */
	public static final String[] RESOURCE_FILE_LIST = {
			// certstorage
			RESOURCE_PATH + "/certstorage/ca/84eef6bc2f9b207298a0a4c676cf61b757aa6628/cert_2712.der",
			RESOURCE_PATH + "/certstorage/ca/5578e97a76f02507041458c94b23ea9e11d775d6/cert.der",
			RESOURCE_PATH + "/certstorage/ca/5578e97a76f02507041458c94b23ea9e11d775d6/cert_03.der",
			RESOURCE_PATH + "/certstorage/ca/52bdebb8f1d906dcc6775f5109572db5d4db69eb/cert.der",
			RESOURCE_PATH + "/certstorage/ca/52bdebb8f1d906dcc6775f5109572db5d4db69eb/cert_1002.der",
			RESOURCE_PATH + "/certstorage/ca/0678bdd32b2aa0e6126bee8cd323cb5ca0c7ea27/cert_101d.der",
			RESOURCE_PATH + "/certstorage/ca/03fa3e5aa4df9ef779646a2b165bb17c31b0009e/cert.der",
			RESOURCE_PATH + "/certstorage/ca/03fa3e5aa4df9ef779646a2b165bb17c31b0009e/cert_02.der",
			RESOURCE_PATH + "/certstorage/ca/cf8d89dc72cd3304a7e89c5982863b589b0168ee/cert_101f.der",
			RESOURCE_PATH + "/certstorage/ca/420eeba3c13b048d6b8ea07e0a92046bafaaf437/cert_1003.der",
			RESOURCE_PATH + "/certstorage/ca/420eeba3c13b048d6b8ea07e0a92046bafaaf437/cert.der",
			RESOURCE_PATH + "/certstorage/ca/a2a1039f746597eb7775c96e0bff8313630e9fc8/cert_101e.der",
			RESOURCE_PATH + "/certstorage/ca/23cc091fa9604fe1ee13589f69f7f9082345d911/cert_1004.der",
			RESOURCE_PATH + "/certstorage/ca/23cc091fa9604fe1ee13589f69f7f9082345d911/cert.der",
			RESOURCE_PATH + "/certstorage/ca/132d9ccab674d76a0c1925170730d90cfb8e1e80/cert_101c.der",
			RESOURCE_PATH + "/certstorage/ca/ef57983243311fb938c9b9f4dd66e2321acdd95c/cert_1020.der",
			RESOURCE_PATH + "/certstorage/ca/30c538d409e70d253249ccc9e99079732f03c88a/cert.der",
			RESOURCE_PATH + "/certstorage/ca/30c538d409e70d253249ccc9e99079732f03c88a/cert_1009.der",
			RESOURCE_PATH + "/certstorage/ca/0a22c999c9a1372490e1be6013e4aff15ae33eb8/cert.der",
			RESOURCE_PATH + "/certstorage/ca/0a22c999c9a1372490e1be6013e4aff15ae33eb8/cert_07.der",
			RESOURCE_PATH + "/certstorage/ca/7daae7bdec91ae498717722019288e93c36a3309/cert_2713.der",
			RESOURCE_PATH + "/certstorage/ca/68c0ed51a6f6e4d41ba0da0c6ac1f517dc18567e/cert_100a.der",
			RESOURCE_PATH + "/certstorage/ca/68c0ed51a6f6e4d41ba0da0c6ac1f517dc18567e/cert.der",
			RESOURCE_PATH + "/certstorage/user/fdab6f9715e56c241bb70182555056ef15f2171f/cert.der",
			RESOURCE_PATH + "/certstorage/user/fdab6f9715e56c241bb70182555056ef15f2171f/key.der",
			RESOURCE_PATH + "/certstorage/newroot.der",
			RESOURCE_PATH + "/certstorage/info.xul",
			RESOURCE_PATH + "/certstorage/newmndca.der",
			RESOURCE_PATH + "/certstorage/calist.ini",
			RESOURCE_PATH + "/certstorage/root/cc22a24b26870ae00fcada35ed6904bcc43c68d2/cert.der",
			RESOURCE_PATH + "/certstorage/root/cc22a24b26870ae00fcada35ed6904bcc43c68d2/cert_01.der",
			RESOURCE_PATH + "/certstorage/root/5e8d54cd0953a9279f79a5ee62b6702271a08bd9/cert.der",
			RESOURCE_PATH + "/certstorage/root/5e8d54cd0953a9279f79a5ee62b6702271a08bd9/cert_01.der",
			RESOURCE_PATH + "/certstorage/root/4b975cbd73ec36b25f552ad964800c73e892383e/cert_01.der",
			RESOURCE_PATH + "/certstorage/root/0ef12e12c6f31a2ea28b9028473313fccdd888c6/cert_48479209034cb66f1005525650458b7b.der",
			RESOURCE_PATH + "/certstorage/root/ef6ae6aa613c3d225296fc08dff93cca47512ce0/cert.der",
			RESOURCE_PATH + "/certstorage/root/ef6ae6aa613c3d225296fc08dff93cca47512ce0/cert_04.der",
			RESOURCE_PATH + "/certstorage/root/143f06757a32fb4a04efe58ae847a92e28462f81/cert.der",
			RESOURCE_PATH + "/certstorage/root/143f06757a32fb4a04efe58ae847a92e28462f81/cert_02.der",
			// config
			RESOURCE_PATH + "/config/policy.tbl",
			RESOURCE_PATH + "/config/xecureweb.cfg",
			RESOURCE_PATH + "/config/xecureweberror.cfg",
			RESOURCE_PATH + "/config/BankCode.tbl",
			RESOURCE_PATH + "/config/policy_en.tbl",
			RESOURCE_PATH + "/config/issuer.tbl",
			// preference
			RESOURCE_PATH + "/preference.cfg"
	};

	/*********************************************************************************
	 * check update the resources
	 *********************************************************************************
	 * @param context
	 * @return true | false
	 **********************************************************************************/
	public static boolean checkResourcesUpdate(Context context)
	{
		// true means "copy needed". It stays true whenever no installed build_time could be read.
		boolean result = true;
		String aPackageBuildTime = "";
		String aInstalledBuildTime = "";

		// A legacy "resources" folder is renamed to ".nortevia" before the check runs. The return
		// value of renameTo is ignored.
		File anOldResourcePath = context.getFileStreamPath("resources");
		if(anOldResourcePath.exists())
			anOldResourcePath.renameTo(context.getFileStreamPath(".nortevia"));

		try {
			AssetManager aAssetManager = context.getAssets();

			// get new build time
			BufferedReader aReader = new BufferedReader(new InputStreamReader(aAssetManager.open(RESOURCE_PATH + "/preference.cfg")));
			String aLine;
			while((aLine = aReader.readLine()) != null)
			{
				// Only the first line that starts with build_time after trimming counts, and its
				// value is everything after the first '=', trimmed. For example "build_time =
				// 1203" gives "1203". With no '=', indexOf returns -1 and substring(0) keeps the
				// whole line.
				if(aLine.trim().startsWith("build_time"))
				{
					aPackageBuildTime = aLine.substring(aLine.indexOf('=')+1).trim();
					break;
				}
			}
			aReader.close();

			// get old build time
			File aPrefFile = new File(context.getFileStreamPath(RESOURCE_PATH), "preference.cfg");
			// No installed preference.cfg means nothing has been copied yet, so true is returned
			// to force a copy.
			if(!aPrefFile.exists()) return result;
			aReader = new BufferedReader(new FileReader(aPrefFile));
			while((aLine = aReader.readLine()) != null)
			{
				if(aLine.trim().startsWith("build_time"))
				{
					aInstalledBuildTime = aLine.substring(aLine.indexOf('=')+1).trim();
					break;
				}
			}
			aReader.close();
		} catch (IOException e) {
			XSLog.e("[Fail checkResourcesUpdate.]");
		}
		// The values compare as strings, character by character, so they order correctly only at
		// equal width. Installed "0950" against packaged "1000" gives a negative result, so a copy
		// runs. An equal or greater installed value skips it. An empty installed value, from a
		// missing line or an IOException, keeps the result true.
		if(!aInstalledBuildTime.equals("") && aInstalledBuildTime.compareTo(aPackageBuildTime) >= 0)
			result = false;

		return result;
	}

	/**
	 * Deletes a plain file or a directory tree depth first, because File.delete removes only empty
	 * directories. Failures on children are not reported directly; they show only as a false from
	 * the last delete of path itself. That last call also returns false when path never existed.
	 */
	public static boolean deleteDirectory(File path) {

		if( path.exists() ) {

			if( path.isDirectory() ) {

				File[] files = path.listFiles();
				//recursive delete
				for(int i=0; i<files.length; i++) {

					if(files[i].isDirectory()) {

						deleteDirectory(files[i]);
					} else {

						files[i].delete();
					}
				}
			}
		}

		return( path.delete() );
	}

	/*********************************************************************************
	 * Create Directory, Copy the resource files from the assets to the files directory
	 *********************************************************************************
	 * @param context
	 * @param isCheckUpdate
	 **********************************************************************************/
	private static void initializeXecureConfig(Context context, boolean isCheckUpdate)
	{
		try {
			// One 2048-byte buffer is reused for every file copied in this call.
			byte[] aBuffer = new byte[2048];
			AssetManager aAssetManager = context.getAssets();

			// With isCheckUpdate false the copy always runs. With true it is skipped when the
			// installed build_time is not older than the packaged one.
			if ( isCheckUpdate && !checkResourcesUpdate(context)) {
				XSLog.d("XUtil::initializeXecureConfig Resources have been found.");
				return;
			}

			// The old certstorage and config trees and preference.cfg are removed first, so files
			// dropped from the lists do not stay behind after an update.
			XSLog.d("XUtil::initializeXecureConfig Copy Files");

			// delete old directory
			deleteDirectory(new File(context.getFileStreamPath(RESOURCE_PATH) + "/certstorage"));
			deleteDirectory(new File(context.getFileStreamPath(RESOURCE_PATH) + "/config"));
			deleteDirectory(new File(context.getFileStreamPath(RESOURCE_PATH) + "/preference.cfg"));

			for(String aTemporaryPath : RESOUCE_DIRECTORY_LIST)
			{
				// getFileStreamPath("") resolves to the files directory itself, so the target is
				// that directory plus "/" plus the relative path, such as ".../res/config".
				String aTargetDirectoryPath = context.getFileStreamPath("") + "/" + aTemporaryPath;
				try {
					(new File(aTargetDirectoryPath)).mkdirs();
					XSLog.d("XUtil::initializeXecureConfig mkdir ["+ aTargetDirectoryPath + "]");
				} catch (Exception e) {
					XSLog.d("XUtil::initializeXecureConfig mkdir fail ["+ aTargetDirectoryPath + "]");
				}
			}

			// Each file is streamed in 2048-byte chunks. A FileNotFoundException, from a missing
			// asset or an unopenable target, skips only that file. Any other exception reaches the
			// outer catch and ends the whole copy.
			for(String aTemporaryPath : RESOURCE_FILE_LIST)
			{
				String aTargetFilePath = context.getFileStreamPath("") + "/" + aTemporaryPath;
				try {
					BufferedInputStream aBufferInputStream = new BufferedInputStream(aAssetManager.open(aTemporaryPath), 2048);
					BufferedOutputStream aBufferOutputStream = new BufferedOutputStream(new FileOutputStream(new File(aTargetFilePath)), 2048);
					XSLog.d("XUtil::initializeXecureConfig copy ["+ aTargetFilePath + "]");
					int aCount;
					while((aCount = aBufferInputStream.read(aBuffer, 0, 2048)) != -1)
						aBufferOutputStream.write(aBuffer, 0, aCount);

					aBufferInputStream.close();
					aBufferOutputStream.close();
				} catch (FileNotFoundException e) {
					XSLog.d("XUtil::initializeXecureConfig copy fail ["+ aTargetFilePath + "]");
				}
			}
		} catch (Exception e) {
			XSLog.e("[Fail initializeXecureConfig.]");
		}
	}

	/*********************************************************************************
	 * Initialize Xecure Core
	 *********************************************************************************
	 * @param context
	 * @param isCheckUpdate
	 **********************************************************************************/
	public static void initializeXecureCoreConfig(Context context, boolean isCheckUpdate)
	{
	    // Copy failures are caught inside initializeXecureConfig, so CoreWrapper.load() is still
	    // called even when the copy did not finish.
	    initializeXecureConfig(context, isCheckUpdate);
		CoreWrapper.load();
	}

	/*********************************************************************************
	 * Initialize Xecure Core configuration files
	 *********************************************************************************
	 * @param context
	 **********************************************************************************/
	public static void initializeXecureCoreConfig(Context context)
	{
		// Always runs the update check and never calls CoreWrapper.load(); a caller that needs the
		// core uses the two-argument overload.
		initializeXecureConfig(context, true);
	}

	/*********************************************************************************
	 * Destroy Xecure Core
	 *********************************************************************************
	 * @return None
	 **********************************************************************************/
	public static void destroyXecureCore()
	{
		CoreWrapper.destroy();
	}

	/*********************************************************************************
	 * Extract the Common Name(CN) from User's Certificate
	 *********************************************************************************
	 * @param certificate's RDN(Relative Distinguished Name) as String
	 * @return common name as String
	 **********************************************************************************/
	public static String getCNFromRDN(String aRDN)
	{
		// Splits on commas and returns the value of the first element that starts with lowercase
		// "cn=" or "ou=", whichever comes first. "cn=user01,ou=branch" gives "user01", and
		// "ou=branch,cn=user01" gives "branch". Matching is case-sensitive with no trimming, so "
		// cn=x" after ", " does not match. The result is "" when nothing matches.
		String[] aElementArray = aRDN.split(",");
		for(String aElement : aElementArray) {
			if (aElement.startsWith("cn=")) {
				return aElement.substring(3);
			} else if (aElement.startsWith("ou=")) {
				return aElement.substring(3);
			}
		}

		return "";
	}

	/*********************************************************************************
	 *	Check Password Format
	 *********************************************************************************
	 * @param aPassword
	 * @return Result - Error Code
	 * 		PASSWORD_FORMAT_OK 				= 0;
	 * 		PASSWORD_FORMAT_LENGTH_ERROR    = 1;
	 * 		PASSWORD_FORMAT_SYNTAX_ERROR    = 2;
	 **********************************************************************************/
	public static int checkPasswordFormat(byte[] aPassword)
	{
		boolean isContainsChar = false;
		boolean isContainsNum = false;

		// Length counts bytes and must be 8 to 1024. Each byte is widened to a char on its own, so
		// only single-byte values can match the letter, symbol and digit tests.
		int aLength = aPassword.length;

		if (aLength < 8 || aLength > 1024)
			return XUtil.PASSWORD_FORMAT_LENGTH_ERROR;

		// Returns OK as soon as both a letter-or-listed-symbol and a digit have been seen, at any
		// positions. "abcdefg1" passes at index 7, and "!!!!!!!1" also passes because symbols
		// count on the letter side. "abcdefgh" falls through to SYNTAX_ERROR.
		for (int i = 0; i < aLength; i++) {
			char c = (char)aPassword[i];

			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || "~!@#$%^&*()_+|{}:\"<>?`-=\\[];',./'".indexOf(c) != -1)
				isContainsChar = true;

			if (Character.isDigit(c))
				isContainsNum = true;

			if (isContainsChar && isContainsNum)
				return XUtil.PASSWORD_FORMAT_OK;
		}

		return XUtil.PASSWORD_FORMAT_SYNTAX_ERROR;
	}

	/**
	 * Same rules as the byte version, but length counts UTF-16 units, and Character.isDigit also
	 * accepts non-ASCII digits here.
	 */
	public static int checkPasswordFormat(String aPassword)
	{
		boolean isContainsChar = false;
		boolean isContainsNum = false;

		int aLength = aPassword.length();

		if (aLength < 8 || aLength > 1024)
			return XUtil.PASSWORD_FORMAT_LENGTH_ERROR;

		for (int i = 0; i < aLength; i++) {
			char c = aPassword.charAt(i);

			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || "~!@#$%^&*()_+|{}:\"<>?`-=\\[];',./'".indexOf(c) != -1)
				isContainsChar = true;

			if (Character.isDigit(c))
				isContainsNum = true;

			if (isContainsChar && isContainsNum)
				return XUtil.PASSWORD_FORMAT_OK;
		}

		return XUtil.PASSWORD_FORMAT_SYNTAX_ERROR;
	}

	/*********************************************************************************
	 *	New Check Password Format
	 *********************************************************************************
	 * @param aPassword
	 * @return Result - Error Code
	 * 	
	        PASSWORD_FORMAT_OK				= 0;
			PASSWORD_FORMAT_LENGTH_ERROR   	= 1;
			PASSWORD_FORMAT_SYNTAX_ERROR 	= 2;
			
			NEWPASSWORD_FORMAT_LENGTH_ERROR   = 3;
			NEWPASSWORD_FORMAT_SYNTAX_ERROR   = 4;
			NEWPASSWORD_FORMAT_INVALID_ERROR    = 5;
	 **********************************************************************************/
	public static int newCheckPasswordFormat(byte[] pPassword) {
		
		// Checks run in a fixed order and return the first failure. Length must be 10 to 1024 (3).
		// Then come an ASCII letter (4), an ASCII digit (4), the absence of double quote, single
		// quote, backslash and vertical bar (5), and at least one listed symbol or space (4).
		// "abcdefghi1" passes the first four but has no symbol, so it gets 4. "abcdefgh1|" gets 5
		// before the symbol check runs.
		boolean aIsValid 	= false;
		// Decoding uses the platform default charset, so the length checked is in characters after
		// decoding, not raw bytes.
		String aPassword 	= new String(pPassword, 0, pPassword.length);
		int aLength 		= aPassword.length();

		//Check password length
		if (aLength < 10 || aLength > 1024)	{
			return XUtil.NEWPASSWORD_FORMAT_LENGTH_ERROR;
		}

		//Check alphabet
		for (int aIndex = 0; aIndex < aLength; aIndex++) {
			char aChar = aPassword.charAt(aIndex);

			if ((aChar >= 'a' && aChar <= 'z') || (aChar >= 'A' && aChar <= 'Z')) {
				aIsValid = true;
				break;
			}
		}

		if (!aIsValid) {
			return XUtil.NEWPASSWORD_FORMAT_SYNTAX_ERROR;
		}
		
		//Check Number
		aIsValid = false;
		for (int aIndex = 0; aIndex < aLength; aIndex++) {
			char aChar = aPassword.charAt(aIndex);

			if ((aChar >= '0' && aChar <= '9')) {
				aIsValid = true;
				break;
			}
		}

		if (!aIsValid) {
			return XUtil.NEWPASSWORD_FORMAT_SYNTAX_ERROR;
		}
		
        //Check disallowed characters
		aIsValid = false;
		for (int aIndex = 0; aIndex < aLength; aIndex++) {
			char aChar = aPassword.charAt(aIndex);

			if ("\"'\\|".indexOf(aChar) != -1) {
				return XUtil.NEWPASSWORD_FORMAT_INVALID_ERROR;				
			}
		}
		
		//Check Special Character or space
		for (int aIndex = 0; aIndex < aLength; aIndex++) {
			char aChar = aPassword.charAt(aIndex);
			
			// The symbol list leaves out the four disallowed characters and the backtick, and a
			// space also counts. So "abcdefgh1`" still gets code 4.
			if ("~!@#$%^&*()_+-={}[];:,.<>/?".indexOf(aChar) != -1) {
				aIsValid = true;
				break;
			} else if (aChar == ' ')  { //Check for space
				aIsValid = true;
				break;
			}
		}

		if (!aIsValid) {
			return XUtil.NEWPASSWORD_FORMAT_SYNTAX_ERROR;
		}
		
		return XUtil.PASSWORD_FORMAT_OK;
	}

	/*********************************************************************************
	 *	New Check Password Format
	 *********************************************************************************
	 * @param aPassword
	 * @return Result - Error Code
	 * 	
        PASSWORD_FORMAT_OK				= 0;
		PASSWORD_FORMAT_LENGTH_ERROR   	= 1;
		PASSWORD_FORMAT_SYNTAX_ERROR 	= 2;
		
		NEWPASSWORD_FORMAT_LENGTH_ERROR   = 3;
		NEWPASSWORD_FORMAT_SYNTAX_ERROR   = 4;
		NEWPASSWORD_FORMAT_INVALID_ERROR  = 5;
	 **********************************************************************************/
	public static int newCheckPasswordFormat(String pPassword) {
		
		// Same checks and codes as the byte[] overload; length here counts UTF-16 units of the
		// given string.
		boolean aIsValid 	= false;
		int aLength 		= pPassword.length();

		//Check password length
		if (aLength < 10 || aLength > 1024)	{
			return XUtil.NEWPASSWORD_FORMAT_LENGTH_ERROR;
		}

		//Check alphabet
		for (int aIndex = 0; aIndex < aLength; aIndex++) {
			char aChar = pPassword.charAt(aIndex);

			if ((aChar >= 'a' && aChar <= 'z') || (aChar >= 'A' && aChar <= 'Z')) {
				aIsValid = true;
				break;
			}
		}

		if (!aIsValid) {
			return XUtil.NEWPASSWORD_FORMAT_SYNTAX_ERROR;
		}
		
		//Check Number
		aIsValid = false;
		for (int aIndex = 0; aIndex < aLength; aIndex++) {
			char aChar = pPassword.charAt(aIndex);

			if ((aChar >= '0' && aChar <= '9')) {
				aIsValid = true;
				break;
			}
		}

		if (!aIsValid) {
			return XUtil.NEWPASSWORD_FORMAT_SYNTAX_ERROR;
		}
		
        //Check disallowed characters
		aIsValid = false;
		for (int aIndex = 0; aIndex < aLength; aIndex++) {
			char aChar = pPassword.charAt(aIndex);

			if ("\"'\\|".indexOf(aChar) != -1) {
				return XUtil.NEWPASSWORD_FORMAT_INVALID_ERROR;				
			}
		}
		
		//Check Special Character or space
		for (int aIndex = 0; aIndex < aLength; aIndex++) {
			char aChar = pPassword.charAt(aIndex);
			
			if ("~!@#$%^&*()_+-={}[];:,.<>/?".indexOf(aChar) != -1) {
				aIsValid = true;
				break;
			}else if (aChar == ' ') {
				aIsValid = true;
				break;
			}
		}

		if (!aIsValid) {
			return XUtil.NEWPASSWORD_FORMAT_SYNTAX_ERROR;
		}
		
		return XUtil.PASSWORD_FORMAT_OK;
	}
	
	/*********************************************************************************
	 *	Check Password
	 *********************************************************************************
	 * @param aEncryptedPassword, aPasswordKey, Check Option
	 * @return Error Code
		PASSWORD_FORMAT_OK 				= 0;
		PASSWORD_FORMAT_LENGTH_ERROR    = 1;
		PASSWORD_FORMAT_SYNTAX_ERROR    = 2;
		NEWPASSWORD_FORMAT_LENGTH_ERROR = 3;
		NEWPASSWORD_FORMAT_SYNTAX_ERROR = 4;*/
	/**********************************************************************************/
	public static int checkPassword(String aEncryptedPassword, byte[] aPasswordKey, int aCheckOption) {
		
		// Stays 0 (OK) unless a case below sets an error.
		int aResult = 0;
		
		// Both CoreWrapper calls always run, before the option is inspected. Length and rule
		// results both come from the core, which uses the encrypted password and its key.
		int aInputLength = CoreWrapper.getInputLengthWithKDF(aEncryptedPassword, aPasswordKey);
		
		int aCheckPasswordResult = CoreWrapper.checkPasswordWithKDF(aEncryptedPassword, aPasswordKey, aCheckOption);
		
		// Only the EIGHT, NINE and TEN options map to error codes. Any other option leaves the
		// result at 0 (PASSWORD_FORMAT_OK). EIGHT uses the old codes 1 and 2; NINE and TEN use
		// the new codes 3 and 4.
		switch(aCheckOption) {
		case PASSWORD_CHECK_OPTION_EIGHT_ALP_NUM:
			// Length is tested before the core's rule result, so a bad length wins. For option
			// EIGHT, length 7 gives 1. Length 12 with a nonzero core result gives 2.
			if (aInputLength < 8 || aInputLength > 1024)
				aResult= XUtil.PASSWORD_FORMAT_LENGTH_ERROR;
			else if (aCheckPasswordResult != 0)
				aResult= XUtil.PASSWORD_FORMAT_SYNTAX_ERROR;
			break;
		case PASSWORD_CHECK_OPTION_NINE_ALP_NUM_SC:
			// For option NINE, length 8 gives 3 even if the core's rule check also failed.
			if (aInputLength < 9 || aInputLength > 1024)
				aResult= XUtil.NEWPASSWORD_FORMAT_LENGTH_ERROR;
			else if (aCheckPasswordResult != 0)
				aResult= XUtil.NEWPASSWORD_FORMAT_SYNTAX_ERROR;
			break;
		case PASSWORD_CHECK_OPTION_TEN_ALP_NUM_SC:
			if (aInputLength < 10 || aInputLength > 1024)
				aResult= XUtil.NEWPASSWORD_FORMAT_LENGTH_ERROR;
			else if (aCheckPasswordResult != 0)
				aResult= XUtil.NEWPASSWORD_FORMAT_SYNTAX_ERROR;
			break;
		}
	
		return aResult;
	}
	
	/*********************************************************************************
	 *	get password length with KDF conversion
	 *********************************************************************************
	 * @param aEncryptedPassword, aPasswordKey
	 * @return password length
	 **********************************************************************************/
	public static int getInputLength(String aEncryptedPassword, byte[] aPasswordKey) {
		// The same length value that checkPassword compares against its limits.
		return CoreWrapper.getInputLengthWithKDF(aEncryptedPassword, aPasswordKey);
	}
	
	/*********************************************************************************
	 * decrypt the password
	 *********************************************************************************
	 * @param aEncryptedPassword, aPasswordKey
	 * @return decrypted password as String
	 **********************************************************************************/
	public static String decryptPassword(String aEncryptedPassword, byte[] aPasswordKey){
		return CoreWrapper.decryptPassword(aEncryptedPassword, aPasswordKey);
	}

	/**
	 * Returns the host address of the first non-loopback address in enumeration order, which may
	 * be IPv6. It returns null when no such address exists or a SocketException occurs.
	 */
	private static String getLocalIpAddress(Context aContext) {
		try {
			for(Enumeration<NetworkInterface> aNetworkInterfacesEnum= NetworkInterface.getNetworkInterfaces(); aNetworkInterfacesEnum.hasMoreElements();) {
				NetworkInterface aNetWorkInterface = aNetworkInterfacesEnum.nextElement();
				for(Enumeration<InetAddress> aInetAddressesEnum=aNetWorkInterface.getInetAddresses(); aInetAddressesEnum.hasMoreElements();) {
					InetAddress aInetAddress = aInetAddressesEnum.nextElement();
					if(!aInetAddress.isLoopbackAddress())
						return aInetAddress.getHostAddress();
				}
			}
		} catch (SocketException e) {
			XSLog.e("[Fail getLocalIpAddress.]");
		}
		return null;
	}

	private static String getMacAddress(Context aContext) {
		WifiManager aWifiManager = (WifiManager) aContext.getSystemService(Context.WIFI_SERVICE);
		// A null MAC from the connection info becomes "", so getHWInfo writes "MAC=" rather than
		// "MAC=null".
		String aMacAddress = aWifiManager.getConnectionInfo().getMacAddress();
		return aMacAddress == null ? "" : aMacAddress;
	}

	/*********************************************************************************
	 * Build an "&"-separated info string; option bits: 0x02 MAC, 0x04 IP,
	 * 0x08 device id, 0x20 subscriber id, 0x10 phone number, 0x100 all
	 **********************************************************************************/
	public static String getHWInfo(Context aContext, int aOption) {
		// Fields always appear in the order MAC, IP, SystemID, SubscriberID, PhoneNumber, whatever
		// the bit values, and 0x100 turns on all five. aIsAppended puts "&" only between fields,
		// so option 0x06 gives "MAC=...&IP=..." and option 0 gives "". A null value is
		// concatenated as text, for example "IP=null".
		boolean aIsAppended = false;
		StringBuilder aBuilder = new StringBuilder();
		TelephonyManager aTelephonyManager = (TelephonyManager)aContext.getSystemService(Context.TELEPHONY_SERVICE);

		if((aOption & 0x02) != 0 || (aOption & 0x100) != 0) {
			aBuilder.append("MAC=" + XUtil.getMacAddress(aContext));
			aIsAppended = true;
		}
		if((aOption & 0x04) != 0 || (aOption & 0x100) != 0) {
			if (aIsAppended) aBuilder.append("&");
			aBuilder.append("IP=" + XUtil.getLocalIpAddress(aContext));
			aIsAppended = true;
		}
		if((aOption & 0x08) != 0 || (aOption & 0x100) != 0) {
			if (aIsAppended) aBuilder.append("&");
			aBuilder.append("SystemID=" + aTelephonyManager.getDeviceId());
			aIsAppended = true;
		}
		if((aOption & 0x20) != 0 || (aOption & 0x100) != 0) {
			if (aIsAppended) aBuilder.append("&");
			aBuilder.append("SubscriberID=" + aTelephonyManager.getSubscriberId());
			aIsAppended = true;
		}
		if((aOption & 0x10) != 0 || (aOption & 0x100) != 0) {
			if (aIsAppended) aBuilder.append("&");
			// This is the last field, so aIsAppended needs no update here.
			aBuilder.append("PhoneNumber=" + aTelephonyManager.getLine1Number());
		}
		
		return aBuilder.toString();
	}
	
	/*********************************************************************************
	 * To check whether device is rooted or not
	 *********************************************************************************
	 * @param null
	 * @return true - when the device is rooted or false if the device is not rooted
	 **********************************************************************************/
	public static boolean isRootedDevice(){
		// Appends "/su" to each colon-separated PATH entry and returns true on the first one that
		// exists. An empty entry becomes the path "/su".
		boolean rooted = false;
		boolean exists = false;

		String pathStr = System.getenv("PATH");

		String[] pathElements = pathStr.split(":");

		for (String pathElement : pathElements){
			pathElement = pathElement + "/su";

			File f = new File(pathElement);

			exists = f.exists();

			if (exists){
				XSLog.e("Checking Rooted This device has been rooted!");

				rooted = true;
				break;
			}
		}

		return rooted;
	}

	/**
	 * Zeroes each non-null array in place, so every holder of a reference to that array sees
	 * zeros. Setting arg[i] to null clears only the varargs slot, not the caller's variables. Null
	 * elements are skipped.
	 */
	public static void resetByteArray(byte[]... arg) {
		for(int i=0;i<arg.length;i++) {
			if(arg[i] != null) {
				for(int j=0;j < arg[i].length;j++) {
					arg[i][j] = 0;	
				}				
			}
			arg[i]=null;
		}
	}

	/*********************************************************************************
	 * return Search Hash Value
	 *********************************************************************************
	 * @param - Cert Info, File Hash Value
	 * @return search Hash Value
	 **********************************************************************************/
	public static String getSearchHashValue(String aCertInfo, String aFileHash) {

		// Returns "" when either input is null or empty. Otherwise it returns the untrimmed value
		// from the first matching file-hash entry, or "" when none matches.
		String aResult 	= "";

		if ( aCertInfo == null || aCertInfo.equals("") ) {
			return aResult;
		}

		if ( aFileHash == null || aFileHash.equals("") )	{
			return aResult;
		}

		// Get hash algorithm from cert info
		String aHashAlg = aCertInfo.split("\\$")[3].split("\\+")[0].trim().toLowerCase();

		if ( aHashAlg == null || aHashAlg.equals("") )	{
			return aResult;
		}

		// Get search hash value
		String[] aFileHashArray = aFileHash.split("\\$");

		// File hash entries are "$"-separated "alg|value" pairs, matched case-insensitively. For
		// "sha1|aa$SHA256|bb" with algorithm "sha256", the result is "bb".
		for(int i =0; i < aFileHashArray.length;  i++) {

			String[] aHashValueArray = aFileHashArray[i].split("\\|");

			// An entry without '|' ends the search, so later entries are never examined.
			// "sha1$sha256|bb" gives "".
			if (aHashValueArray.length < 2) {

				break;
			}

			if (aHashValueArray[0].trim().toLowerCase().equals(aHashAlg)) {

				aResult = aHashValueArray[1];

				break;
			}
		}

		return aResult;
	}

	public static String getVersion()
	{
		return CoreWrapper.getVersion();
	}

	public static void setLogLevel(int pLogLevel) {
		CoreWrapper.setLogLevel(pLogLevel);
	}
	
	/**
	 * Writes two lowercase hex digits per byte, padding values below 0x10 with '0'. {0x0A,
	 * (byte)0xFF} gives "0aff".
	 */
	public static String asHex(byte buf[]) {
	       StringBuffer strbuf = new StringBuffer(buf.length * 2);
	       int i;

	       for (i = 0; i < buf.length; i++) {
	           if (((int) buf[i] & 0xff) < 0x10)
	                   strbuf.append("0");

	          strbuf.append(Long.toString((int) buf[i] & 0xff, 16));
	       }

	       return strbuf.toString();
	}
	
	public static String sha256Encrypt(String planText){
	 try{
	  // Hashes the platform-default-charset bytes of the text. Any exception, including a null
	  // argument, is rethrown as a RuntimeException.
	  MessageDigest md =  MessageDigest.getInstance("SHA-256");
	  md.update(planText.getBytes());
	        
	  byte byteData[] = md.digest();
	  
	  //convert the byte to hex format
	  StringBuffer sb = new StringBuffer();
	  for (int i = 0; i < byteData.length; i++){          
		  String hex = Integer.toString((byteData[i] & 0xff) + 0x100 , 16).substring(1);
		  sb.append(hex);
	  }
	  
	  // Builds the returned 64-character lowercase hex string, adding a leading '0' to one-digit
	  // values, so 0x05 gives "05".
	  StringBuffer hexString = new StringBuffer();
	  for (int i=0; i<byteData.length; i++) {
	   String hex=Integer.toHexString(0xff & byteData[i]);
	   if(hex.length()==1) hexString.append('0');
	   hexString.append(hex);
	  }
	  
	  return hexString.toString();
	 } catch(Exception e) {
		 e.printStackTrace();
		 throw new RuntimeException();
	 }
	}
	
	public static String makeHash(String str) {
	    MessageDigest sh = null;
	    String s = null;
	    try {
	        // Returns null only when SHA-256 is unavailable. Otherwise the result is the
	        // 64-character lowercase hex digest of the default-charset bytes.
	        sh = MessageDigest.getInstance("SHA-256");
	        sh.update(str.getBytes()); 
	        byte byteData[] = sh.digest();
	        
	        //convert the byte to hex format
		    StringBuffer sb = new StringBuffer();
		    for (int i = 0; i < byteData.length; i++){
		    	// Adding 0x100 forces three hex digits, and the leading '1' is then dropped. 0x05
		    	// becomes 0x105, which is "105", then "05".
		    	sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
		    }
		    s = sb.toString();
	    }catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            s = null;            
        }
	    return s;
	}
	
	public static byte[] makeHashReturnByte(String str) {
	    MessageDigest sh = null;
	    byte byteData[] = null;
	    byte[] euc_kr = null;
	    try {
	    	// Encodes the text as EUC-KR rather than the default charset, so for non-ASCII text
	    	// the 32-byte digest can differ from the one makeHash computes.
	    	euc_kr = str.getBytes("EUC-KR");
		} catch (UnsupportedEncodingException e1)  {
			e1.printStackTrace();
		}
	    try {
	        sh = MessageDigest.getInstance("SHA-256");
	        sh.update(euc_kr);
	        byteData = sh.digest();
	    }catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            byteData = null;
        }
	    // null only when SHA-256 is unavailable.
	    return byteData;
	} 
	
	/**
	 * Reads two characters per byte, high nibble first. "0aff" gives {0x0A, (byte)0xFF}.
	 */
	public static byte[] hexStringToByteArray(String s) {
	    int len = s.length();
	    byte[] data = new byte[len / 2];
	    for (int i = 0; i < len; i += 2) {
	        data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
	                             + Character.digit(s.charAt(i+1), 16));
	    }
	    return data;
	}	
	
	public static byte[] encodeUTF8(byte[] pData) {
		return CoreWrapper.encodeUTF8(pData);
	}
}
