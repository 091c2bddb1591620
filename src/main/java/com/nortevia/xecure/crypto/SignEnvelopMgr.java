/*
 * Exposes CMS signing, enveloping, de-enveloping and ID-number operations as instance methods that
 * forward to static CoreWrapper calls. Most operations come as families of overloads. A
 * String-password form turns the password into bytes, delegates to the byte[] form and then hands
 * the temporary array to XUtil.resetByteArray. A byte[] form passes the bytes through, and in the
 * sign, setIdNum and envelopIdNum paths it first swaps a null or empty array for a single zero
 * byte. A KDF form takes a password key plus an encrypted password instead. Native calls that
 * yield a string fill slot 0 of a one-element String array allocated here, and that slot is
 * returned.
 */
package com.nortevia.xecure.crypto;

import android.content.Context;

import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecure.util.XCoreUtil;
import com.nortevia.xecure.util.XUtil;

public class SignEnvelopMgr {
	private XCoreUtil mCoreUtil;
	private Context mCallersContext = null;
	
	public void setMCallersContext(Context aContext) {
		mCallersContext = aContext;
	}

	/**
	 * String-password entry for CMS signing. It builds the password bytes with the platform
	 * default charset, delegates to the byte[] overload with the same search condition and option,
	 * and afterwards passes its own temporary array to XUtil.resetByteArray.
	 */
	public String signDataCMS(long aSessionID, String aXaddr, int aMediaID, String aSubjectDN, String aPassword, String aData, 
		int aSearchCondition, int aOption) {
		byte[] aPlainData;
		if(aPassword != "")
			aPlainData = aPassword.getBytes();
		else
			aPlainData = new byte[] { (byte) 0 };
			
		// The signed result is taken before the reset, so the array is cleared only after the
		// native call has returned.
		String aSignedData = signDataCMS(aSessionID, aXaddr, aMediaID, aSubjectDN, aPlainData, aData, aSearchCondition, aOption);
		XUtil.resetByteArray(aPlainData);
		
		return aSignedData;
	}

	/**
	 * Allocates a one-element output array, lets CoreWrapper.signDataCMS fill slot 0 and returns
	 * that slot. Because a new String[1] starts with null, the result is null if the native call
	 * leaves the slot unset.
	 */
	public String signDataCMS(long aSessionID, String aXaddr, int aMediaID, String aSubjectDN, byte[] aPassword, String aData, 
			int aSearchCondition, int aOption) {
		String[] aSignedData = new String[1];
		// 빈 비밀번호는 0 한 바이트로 대체
		if (aPassword == null || aPassword.length == 0) {
			// Only the local parameter is reassigned, so the caller's array is untouched. For
			// example, a length-0 array becomes {0} of length 1 before it reaches the native call.
			aPassword = new byte[] { (byte) 0};
		}
		CoreWrapper.signDataCMS(aSessionID, aXaddr, aMediaID, aSubjectDN, aPassword, aData, 
				aSignedData, aSearchCondition, aOption);
		return aSignedData[0];
	}
	
	/**
	 * Same flow as the overload above, including the zero-byte substitution, but it also forwards
	 * aCharset through signDataCMSWithCharset.
	 */
	public String signDataCMS(long aSessionID, String aXaddr, int aMediaID, String aSubjectDN, byte[] aPassword, String aData, 
			int aSearchCondition, int aOption, String aCharset) {
			String[] aSignedData = new String[1];
			if (aPassword == null || aPassword.length == 0) {
				aPassword = new byte[] { (byte) 0 };
			}
			
			CoreWrapper.signDataCMSWithCharset(aSessionID, aXaddr, aMediaID, aSubjectDN, aPassword, aData, aSignedData, aSearchCondition, aOption, aCharset);

			return aSignedData[0];
	}
	
	/**
	 * KDF variant that selects the signer by media ID and subject DN. The password arrives as a
	 * key plus an encrypted password, and no empty-value substitution is applied to either of
	 * them.
	 */
	public String signDataCMS(long aSessionID, String aXaddr, int aMediaID, String aSubjectDN, 
			byte[] aPasswordKey, String aEncryptedPassword, String aData, int aOption) {
			String[] aSignedData = new String[1];
		
			CoreWrapper.signDataCMSWithKDF(aSessionID, aXaddr, aMediaID, aSubjectDN, aPasswordKey, aEncryptedPassword,
					aData, aSignedData, aOption);
			
			return aSignedData[0];
	}
	
	public String signDataCMS(long aSessionID, String aXaddr, int aMediaID, String aSubjectDN, 
			byte[] aPasswordKey, String aEncryptedPassword, String aData, int aOption, String aCharset) {
			String[] aSignedData = new String[1];
		
			CoreWrapper.signDataCMSWithKDFWithCharset(aSessionID, aXaddr, aMediaID, aSubjectDN, aPasswordKey, aEncryptedPassword,
													  aData, aSignedData, aOption, aCharset);
			
			return aSignedData[0];
	}
	
	/**
	 * KDF variant that selects the certificate by issuer RDN and serial number instead of subject
	 * DN. The next overload differs only in forwarding aCharset.
	 */
	public String signDataCMS(long aSessionID, String aXaddr, int aMediaID, String aIssuerRDN, String aCertSerial,
			byte[] aPasswordKey, String aEncryptedPassword, String aData, int aOption) {
			String[] aSignedData = new String[1];
		
			CoreWrapper.signDataCMSWithIssuerRDNWithKDF(aSessionID, aXaddr, aMediaID, aIssuerRDN, aCertSerial, aPasswordKey, aEncryptedPassword,
													aData, aSignedData, aOption);

			return aSignedData[0];
	}

	public String signDataCMS(long aSessionID, String aXaddr, int aMediaID, String aIssuerRDN, String aCertSerial,
			byte[] aPasswordKey, String aEncryptedPassword, String aData, int aOption, String aCharset) {
			String[] aSignedData = new String[1];
		
			CoreWrapper.signDataCMSWithIssuerRDNWithKDFWithCharset(aSessionID, aXaddr, aMediaID, aIssuerRDN, aCertSerial, aPasswordKey, aEncryptedPassword,
																   aData, aSignedData, aOption, aCharset);

			return aSignedData[0];
	}
	
	/**
	 * File-info signing with the KDF password pair, selecting the certificate by issuer RDN and
	 * serial. The result comes back through slot 0 like the signDataCMS forms.
	 */
	public String signFileInfo(long aSessionID, String aXaddr, int aMediaID, String aIssuerRDN, String aCertSerial,
			byte[] aPasswordKey, String aEncryptedPassword, String aData, int aOption) {
		String[] aSignedData = new String[1];
		
		CoreWrapper.signFileInfoWithKDF(aSessionID, aXaddr, aMediaID, aIssuerRDN, aCertSerial, aPasswordKey, aEncryptedPassword,
				aData, aSignedData, aOption);
		
		return aSignedData[0];
	}
	
	/**
	 * Non-KDF file-info signing that passes aPasswordKey straight to CoreWrapper.signFileInfo.
	 * Unlike the signDataCMS byte[] paths, neither signFileInfo overload replaces an empty array.
	 */
	public String signFileInfo(long aSessionID, String aXaddr, int aMediaID, String aIssuerRDN, String aCertSerial,
			byte[] aPasswordKey, String aData, int aOption) {
		String[] aSignedData = new String[1];
		
		CoreWrapper.signFileInfo(aSessionID, aXaddr, aMediaID, aIssuerRDN, aCertSerial, aPasswordKey, aData, aSignedData, aOption);
										 
		return aSignedData[0];
	}

	/**
	 * String-password entry for signDataAdd. It follows the same convert, delegate and reset
	 * pattern as the String form of signDataCMS.
	 */
	public String signDataAdd(long aSessionID, String aXaddr, int aMediaID, String aSubjectDN, String aPassword, String aData, 
		int aSearchCondition, int aOption) {
		byte[] aPlainData;
		if(aPassword != "")
			aPlainData = aPassword.getBytes();
		else
			aPlainData = new byte[] { (byte) 0 };
			
		String aSignedData = signDataAdd(aSessionID, aXaddr, aMediaID, aSubjectDN, aPlainData, aData, aSearchCondition, aOption);
		XUtil.resetByteArray(aPlainData);
	
		return aSignedData;
	}

	/**
	 * A null or empty password becomes {0} before CoreWrapper.signDataAdd fills slot 0 of the
	 * output array.
	 */
	public String signDataAdd(long aSessionID, String aXaddr, int aMediaID, String aSubjectDN, byte[] aPassword, String aData,
			int aSearchCondition, int aOption) {
		String[] aSignedData = new String[1];
		if(aPassword == null || aPassword.length == 0)	aPassword = new byte[] { (byte) 0 	};
		
		CoreWrapper.signDataAdd(aSessionID, aXaddr, aMediaID, aSubjectDN, aPassword, aData, aSignedData, aSearchCondition, aOption);

		return aSignedData[0];
	}

	/**
	 * Returns the native status code. The plain data and the certificate list come back through
	 * the two caller-supplied arrays.
	 */
	public int getPlainData(String aData, String[] aPlainData, String[] aCertList) {
		return CoreWrapper.getPlainData(aData, aPlainData, aCertList);
	}
	
	public String verifySignedData(String aData, int aVerifyOption, String aDirserver) {
		return CoreWrapper.verifySignedData(aData, aVerifyOption, aDirserver);
	}
	
	public String envelopeDataWithPEM(String aPlainData, int aEnvOption, String aPemCert) {
		return CoreWrapper.envelopeDataWithPEM(aPlainData, aEnvOption, aPemCert);
	}

	public String envelopeDataWithCert(String aPlainData, int aEnvOption, String aMediaIDList, String aSubjectDNList) {
		return CoreWrapper.envelopeDataWithCert(aPlainData, aEnvOption, aMediaIDList, aSubjectDNList);
	}
	
	/**
	 * Converts with getBytes and delegates, then resets the temporary array. No empty-password
	 * substitution happens on this path, so an empty string reaches the native call as a length-0
	 * array.
	 */
	public String envelopeDataWithPasswd(String aPlainData, int aEnvOption, String aPassword) {
		byte[] aBytePassword = aPassword.getBytes();
		String aResult = envelopeDataWithPasswd(aPlainData, aEnvOption, aBytePassword);
		XUtil.resetByteArray(aBytePassword);
		return aResult;
	}

	public String envelopeDataWithPasswd(String aPlainData, int aEnvOption, byte[] aPassword) {
		return CoreWrapper.envelopeDataWithPasswd(aPlainData, aEnvOption, aPassword);
	}
	
	/**
	 * KDF form of password enveloping, taking a password key and an encrypted password.
	 */
	public String envelopeDataWithPasswd(String aPlainData, int aEnvelopeOption, byte[] aPasswordKey, String aEncryptedPassword) {
		return CoreWrapper.envelopeDataWithPasswdWithKDF(aPlainData, aEnvelopeOption, aPasswordKey, aEncryptedPassword);
	}
	
	/**
	 * String-password de-envelope by certificate: converts, delegates to the byte[] form, then
	 * resets the bytes.
	 */
	public String deEnvelopeDataWithCert(String aEnvData, int aMediaID, String aSubjectDN, String aPassword) {
		byte[] aPlainData = aPassword.getBytes();
		String aResult = deEnvelopeDataWithCert(aEnvData, aMediaID, aSubjectDN, aPlainData);
		XUtil.resetByteArray(aPlainData);
		return aResult;
	}

	public String deEnvelopeDataWithCert(String aEnvData, int aMediaID, String aSubjectDN, byte[] aPassword) {
		return CoreWrapper.deEnvelopeDataWithCert(aEnvData, aMediaID, aSubjectDN, aPassword);
	}
	
	/**
	 * KDF de-envelope that selects the certificate by subject DN. The next overload selects it by
	 * issuer RDN and serial instead.
	 */
	public String deEnvelopeDataWithCert(String aEnvelopedData, int aMediaID, String aSubjectDN,
			byte[] aPasswordKey, String aEncryptedPassword) {
		return CoreWrapper.deEnvelopeDataWithCertWithKDF(aEnvelopedData, aMediaID, aSubjectDN,
				aPasswordKey, aEncryptedPassword);
	}
	
	public String deEnvelopeDataWithCert(String aEnvelopedData, int aMediaID, String aIssuerRDN, String aCertSerial,
			byte[] aPasswordKey, String aEncryptedPassword) {
		return CoreWrapper.deEnvelopeDataWithCertWithIssuerRDNWithKDF(aEnvelopedData, aMediaID, aIssuerRDN, aCertSerial,
				aPasswordKey, aEncryptedPassword);
	}
	
	/**
	 * String-password de-envelope: converts, delegates, then resets the bytes. It has no
	 * empty-password substitution.
	 */
	public String deEnvelopeDataWithPasswd(String aEnvData, String aPassword) {
		byte[] aPlainData = aPassword.getBytes();
		String aResult = deEnvelopeDataWithPasswd(aEnvData, aPlainData);
		XUtil.resetByteArray(aPlainData);
		return aResult;
	}

	public String deEnvelopeDataWithPasswd(String aEnvData, byte[] aPassword) {
		return CoreWrapper.deEnvelopeDataWithPasswd(aEnvData, aPassword);
	}
	
	public String deEnvelopeDataWithPasswd(String aEnvelopedData, byte[] aPasswordKey, String aEncryptedPassword) {
		return CoreWrapper.deEnvelopeDataWithPasswdWithKDF(aEnvelopedData, aPasswordKey, aEncryptedPassword);
	}

	/**
	 * Returns the native status code and writes the envelope type and certificate serial into the
	 * caller's arrays.
	 */
	public int getEnvelopeTypeAndCertSerial(String aEnvData, int[] aEnvType, String[] aCertSerial) {
		return CoreWrapper.getEnvelopeTypeAndCertSerial(aEnvData, aEnvType, aCertSerial);
	}
	
	/**
	 * Converts the ID number to bytes, delegates to the byte[] overload, then resets the temporary
	 * array before returning the native result.
	 */
	public int setIdNum(String id_num) {
		byte[] aByteIDNum;
		if(id_num != "")
			aByteIDNum = id_num.getBytes();
		else
			aByteIDNum = new byte[] { 0 };  //null 값으로 대체...
		int aResult = setIdNum(aByteIDNum);
		XUtil.resetByteArray(aByteIDNum);
		return aResult;
	}

	public int setIdNum(byte[] id_num) {
		// A null or empty ID number becomes a single zero byte before CoreWrapper.setIdNum is
		// called.
		if (id_num == null || id_num.length == 0)	id_num = new byte[] { (byte) 0 };
		
		int aResult = CoreWrapper.setIdNum(id_num);
		return aResult;
	}

	/**
	 * KDF form that passes a key and an encrypted ID number instead of plain bytes.
	 */
	public int setIdNum(byte[] aPasswordKey, String aEncryptedIDNumber) {
		return CoreWrapper.setIdNumWithKDF(aPasswordKey, aEncryptedIDNumber);
	}
	
	/**
	 * There is no empty check here. An empty password yields a length-0 array, and the byte[]
	 * overload then replaces it with {0}, so "" reaches native code as one zero byte. The
	 * temporary array is reset afterwards either way.
	 */
	public int envelopIdNum(long sessionID, String xaddr, int media_id,
			String subject_dn, String password, int search_condition, String cert_pem) {
		byte[] aPlainData = password.getBytes();
		int aResult = envelopIdNum(sessionID, xaddr, media_id, subject_dn, aPlainData, search_condition, cert_pem);
		XUtil.resetByteArray(aPlainData);
		return aResult;
	}

	public int envelopIdNum(long sessionID, String xaddr, int media_id,
			String subject_dn, byte[] password, int search_condition, String cert_pem) {
		if (password == null || password.length == 0)	password = new byte[] { (byte) 0 	};
		
		int aResult = CoreWrapper.envelopIdNum(sessionID, xaddr, media_id, subject_dn, password, search_condition, cert_pem);
		return aResult;
	}
	
	/**
	 * KDF variant that selects the signer by subject DN. The next overload selects it by issuer
	 * RDN and certificate serial.
	 */
	public int envelopIdNum(long aSessionID, String aXaddr, int aMediaID,
			String aSubjectDN, byte[] aPasswordKey, String aEncryptedPassword, String aCertPEM) {
		return CoreWrapper.envelopIdNumWithKDF(aSessionID, aXaddr, aMediaID, aSubjectDN, aPasswordKey, aEncryptedPassword, aCertPEM);
	}
	
	public int envelopIdNum(long aSessionID, String aXaddr, int aMediaID,
			String aIssuerRDN, String aCertSerial, byte[] aPasswordKey, String aEncryptedPassword, String aCertPEM) {
		return CoreWrapper.envelopIdNumWithIssuerRDNWithKDF(aSessionID, aXaddr, aMediaID, aIssuerRDN, aCertSerial,
		                                                    aPasswordKey, aEncryptedPassword, aCertPEM);
	}
	/**
	 * @param certPem 사용자 인증서(PEM format)
	 * @param vidRandom VID와 Random 값을(VID(16),RandomNum(6)) Vidkey 값으로 암호화 하여 사용
	 */
	public int envelopIdNum(String certPem, byte[] vidRandom) {
		// Routes to setEnvelopIdNum instead of the envelopIdNum native calls, taking no session
		// ID, address or signer arguments.
		return CoreWrapper.setEnvelopIdNum(certPem, vidRandom);
	}
	/**
	 * @return String VID, RandomNum, ExpiredTime, expiredOption, EnviromentHashCode
	 */
	public String getVidInfo(){
		// Returns the native string unchanged.
		return CoreWrapper.getVidInfo();
	}
  /**
   * @Description 서명 정보를 확장된 정보와 함께 CMS 인증서 형태로 반환한다.
   *              인증서 용도, 실사용자 여부, 시간 검증 여부의 정보를 더 포함하여 서명자 정보를 표출할 수 있다.
   * @param aSignedData 서명 데이터
   * @param aOriginalData 원본 데이터. ‘0’이면 원본데이터 포함
   * @param aOpOption 서명 방법.‘0’이면 signdata, 비어 있으면 signdataadd 에 대한 서명 정보 생성
   * @param aInfoOption 0 이면 모든 서명에 대한 성명자 인증서 정보 생성, 아니면 지정 서명만생성
   * @param aVerifyOption 0 이면 모든 인증서에 대해 검증. (1 << (0~14)) 이면 특정 인증서만 검증.
   *               (-1) 이면 유효인증서만 검증. (-2) 이면 만료인증서만 검증
   * @return String  Xml문서  
   **/
	public String getCertInfoEx(String aSignedData, String aOriginalData, int aOpOption, int aInfoOption, int aVerifyOption){
	    // Forwards all five options unchanged to CoreWrapper.getCertInfoEx.
	    return CoreWrapper.getCertInfoEx(aSignedData, aOriginalData, aOpOption, aInfoOption, aVerifyOption);
	}
}
