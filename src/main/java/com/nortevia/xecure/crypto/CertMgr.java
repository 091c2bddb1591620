package com.nortevia.xecure.crypto;

import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecure.util.XDetailData;
import com.nortevia.xecure.util.XDetailDataParser;
import com.nortevia.xecure.util.XUtil;

import java.util.ArrayList;

/**
 * Process-wide singleton. The state for raw export (mMediaID, mSubjectDN) is shared by every
 * caller and is not synchronized.
 */
public class CertMgr {
	private static volatile CertMgr mUniqueCertMgrInstance = null;
	private int mMediaID;
	private String mSubjectDN;
	
	private CertMgr() {
		this.mMediaID = 0;
		this.mSubjectDN = null;
	}
	
	/**
	 * Double-checked locking on a volatile field, so only one instance is ever published.
	 */
	public static CertMgr getInstance() {
		if(mUniqueCertMgrInstance == null) {
			synchronized (CertMgr.class) {
				if(mUniqueCertMgrInstance == null) {
					mUniqueCertMgrInstance = new CertMgr();
				}
			}
		}
		
		return mUniqueCertMgrInstance;
	}

	/**
	 * 사용자가 보유, 발급, 신청, 관리하고 있는 인증서 정보를 조회하여 return하는 함수
	 * 
	 * @param aMediaID			(Input)이동매체 식별자
	 * @param aKeyKind			(Input)구분할 인증서의 종류
	 * @param aSorting			(Input)정렬 방식
	 * @param aOrder			(Input)인증서 리스트 return 형태
	 * @param aSearchValue		(Input)검색할 조건 값
	 * @param aSearchSerial		(Input)검색할 인증서 일련번호
	 */
	public String getCertTree(
			int aMediaID,
			int aKeyKind,//CERT_KIND_SIGN
			int aSorting,//CERT_SORTING_TYPE
			int aOrder,//CERT_RETURN_TYPE
			String aSearchValue,
			String aSearchSerial) {
		// The media list is requested on every call and its return value is thrown away; only the
		// side effect inside the core matters. The arguments 100, 0 and 1 follow the constants
		// named in the trailing comment.
		getMediaList(100, 0, 1);//XGATE_MEDIA_ID_GALAXY, XGATE_RETURN_TEXT, XGATE_MD_OPTION_USE
		return CoreWrapper.getCertTree(aMediaID, aKeyKind, aSorting, aOrder, aSearchValue, aSearchSerial);
	}
	
	/**
	 * 인증서의 전자서명 유효성 검증 및 인증서 정책 유효성 검증을 위한 함수
	 * 
	 * @param aMediaID		(Input)이동매체 식별자
	 * @param aCertType		(Input)인증서 타입(전자서명용, 암호화용, 업무용...)
	 * @param aSubjectDN	(Input)검증 대상 인증서 식별자
	 * @param aVerifyOption	(Input)인증서 검증 옵션(전자서명 검증, 인증서 정책 검증)
	 */
	public int verifyCert(
			int aMediaID, 
			int aCertType,//CERT_KIND_SIGN/CERT_KIND_ENCRYPT/CERT_KIND_ALL
			String aSubjectDN, 
			int aVerifyOption) {
		return CoreWrapper.verifyCert(aMediaID, aCertType, aSubjectDN, aVerifyOption);	
	}
	
	/**
	 * 인증서를 이동매체, 컴퓨터, 기타 매체에서 삭제하기 위한 함수
	 * 
	 * @param	aMediaID	(Input)이동매체 식별자
	 * @param	aCertType	(Input)전자서명용과 암호화용에 한쌍의 인증서를 삭제한다
	 * @param	aIssuerRDN	(Input)삭제를 요청하고자 하는 인증서의 발급자 RDN
	 * @param	aCertSerial	(Input)삭제를 요청하고자 하는 인증서의 일련번호
	 */	
	public int deleteCertificate(
			int aMediaID, 
			int aCertType,//CERT_KIND_SIGN/CERT_KIND_ENCRYPT/CERT_KIND_ALL
			String aIssuerRDN,
			String aCertSerial) {
		return CoreWrapper.deleteCertificate(aMediaID, aCertType, aIssuerRDN, aCertSerial);
	}

	/**
	 * 인증서를 이동매체, 컴퓨터, 기타 매체에서 삭제하기 위한 함수
	 * 
	 * @param	aMediaID	(Input)이동매체 식별자
	 * @param	aCertType	(Input)전자서명용과 암호화용에 한쌍의 인증서를 삭제한다
	 * @param	aSubjectDN	(Input)삭제를 요청하고자 하는 인증서 식별자(HEX 문자열)
	 */	
	public int deleteCertificateWithSubjectDN(
			int aMediaID, 
			int aCertType, //CERT_KIND_SIGN/CERT_KIND_ENCRYPT/CERT_KIND_ALL
			String aSubjectDN) {
		return CoreWrapper.deleteCertificateWithSubjectDN(aMediaID, aCertType, aSubjectDN);
	}
	
    /**
     * 인증서 정책 식별자를 이진 문자열 형태로 반환
     * 
     * @param aMediaID : 이동매체 식별자
     * @param aCertType : 전자서명용, 암호화용 (조회는 항상 전자서명용으로 한다)
     * @param aIssuerDN : 정책 식별자를 얻고자 하는 인증서의 발급자 DN
     * @param aCertSerial : 정책 식별자를 얻고자 하는 인증서의 일련번호
     */
    public String getPolicyID(
    		int aMediaID,
    		int aCertType,//CERT_KIND_SIGN/CERT_KIND_ENCRYPT/CERT_KIND_ALL
    		String aIssuerDN,
    		String aCertSerial) {
		String aResult = null;
    	// The aCertType argument is ignored; the kind passed is always 2.
    	String aRetString = CoreWrapper.getCertTree(aMediaID, 2, 0x18, 0x05, aIssuerDN, aCertSerial);	

		// A null result from parse would throw NullPointerException at isEmpty; an empty list
		// gives a null return.
		ArrayList<XDetailData> aCertListArray = XDetailDataParser.parse(aRetString,3);
					       		
       	if (!(aCertListArray.isEmpty())) {
       		// Only the first matching entry is used, and its field at index 1 is returned.
       		aResult = aCertListArray.get(0).getValue(1);
       	}

		return aResult;
	}
    
    public String getPolicyIDWithSubjectDN(
    		int aMediaID,
    		int aCertType,//CERT_KIND_SIGN/CERT_KIND_ENCRYPT/CERT_KIND_ALL
    		String aSubjectDN) {
		String aResult = null;
		// Differs from getPolicyID only in the search type and in passing no serial.
		String aRetString = CoreWrapper.getCertTree(aMediaID, 2, 0x0e, 0x05, aSubjectDN, null);

		ArrayList<XDetailData> aCertListArray = XDetailDataParser.parse(aRetString,3);
					       		
       	if (!(aCertListArray.isEmpty())) {
       	aResult = aCertListArray.get(0).getValue(1);
       	}
		
		return aResult;
	}
	
	/**
	 * 인증서 비밀번호를 검증하기 위한 함수
	 * 
	 * @param aMediaID		(Input)이동매체 식별자
	 * @param aCertType		(Input)전자서명용과 암호화용에 한쌍의 인증서를 검증한다
	 * @param aSubjectDN	(Input)검증을 요청하고자 하는 인증서(subjectDN, 10진수 문자열)
	 * @param aPassWord		(Input)인증서 비밀번호(UTF8)
	 * @param aIDNum		(Input)주민등록번호
	 */	
	public int verifyCertOwner(
			int aMediaID,
			int aCertType,//CERT_KIND_SIGN/CERT_KIND_ENCRYPT/CERT_KIND_ALL
			String aSubjectDN,
			String aPassWord, 
			String aIDNum) {
		// A null password or a null ID number throws NullPointerException here; bytes use the
		// default charset.
		byte[] aBytePassword = aPassWord.getBytes();
		byte[] aByteIDNum = aIDNum.getBytes();
		
		int aResult = verifyCertOwner(aMediaID, aCertType, aSubjectDN, aBytePassword, aByteIDNum);
		// Both secrets are cleared only when the call returns normally.
		XUtil.resetByteArray(aBytePassword, aByteIDNum);
		
		return aResult;
	}
	
	/**
	 * 인증서 비밀번호를 검증하기 위한 함수
	 * 
	 * @param aMediaID		(Input)이동매체 식별자
	 * @param aCertType		(Input)전자서명용과 암호화용에 한쌍의 인증서를 검증한다
	 * @param aSubjectDN	(Input)검증을 요청하고자 하는 인증서(subjectDN)
	 * @param aPassWord		(Input)인증서 비밀번호
	 * @param aIDNum		(Input)주민등록번호
	 */	
	public int verifyCertOwner(
			int aMediaID,
			int aCertType,//CERT_KIND_SIGN/CERT_KIND_ENCRYPT/CERT_KIND_ALL
			String aSubjectDN,
			byte[] aPassWord, 
			byte[] aIDNum) {
		return CoreWrapper.verifyCertOwner(aMediaID, aCertType, aSubjectDN, aPassWord, aIDNum);
	}
	
	/**
	 * 인증서 비밀번호를 검증하기 위한 함수(KDF 방식)
	 * 
	 * @param aMediaID		                (Input)이동매체 식별자
	 * @param aSubjectDN	                (Input)검증을 요청하고자 하는 인증서(subjectDN)
	 * @param aPasswordKey                  (Input)Password에서 생성된 hash 데이터
     * @param aEncryptedPassword            (Input)인증서 사용자 비밀번호를 BlockEnc       Password로 암호화한 데이터
     * @param aEncryptedIDNumber            (Input)인증서 사용자 주민번호를 BlockEnc       Password로 암호화한 데이터
	 */	
	public int verifyCertOwner(
			int aMediaID,
			String aSubjectDN,
			byte[] aPasswordKey,
			String aEncryptedPassword,
			String aEncryptedIDNumber) {
		return CoreWrapper.verifyCertOwnerWithKDF(aMediaID, aSubjectDN, aPasswordKey, aEncryptedPassword, aEncryptedIDNumber);
	}
	
	public int verifyCertOwner(
			int aMediaID,
			String aIssuerRDN,
			String aCertSerial,
			byte[] aPasswordKey,
			String aEncryptedPassword,
			String aEncryptedIDNumber) {
		return CoreWrapper.verifyCertOwnerWithIssuerRDNWithKDF(aMediaID, aIssuerRDN, aCertSerial, aPasswordKey, aEncryptedPassword, aEncryptedIDNumber);
	}
	
	 /**
	 * 인증서 비밀번호를 변경하기 위한 함수
	 * 
	 * @param aMediaID		(Input)이동매체 식별자
	 * @param aSubjectDN	(Input)비밀번호 변경을 요청하고자 하는 인증서 식별자
	 * @param aOldPassWord	(Input)기존 인증서 비밀번호(UTF8)
	 * @param aNewPassWord	(Input)신규 인증서 비밀번호(UTF8)
	 */		
	 public int changePassword(
			 int aMediaID, 
			 String aSubjectDN, 
			 String aOldPassWord, 
			 String aNewPassWord) {
			byte[] aByteOldPassword = aOldPassWord.getBytes();
			byte[] aByteNewPassword = aNewPassWord.getBytes();
			
			int aResult = changePassword(aMediaID, aSubjectDN, aByteOldPassword, aByteNewPassword);
			
			// Clears both byte copies after the change, whether it succeeded or failed.
			XUtil.resetByteArray(aByteOldPassword, aByteNewPassword);
			
			return aResult;
	 }
	 
	 /**
	 * 인증서 비밀번호를 변경하기 위한 함수
	 * 
	 * @param aMediaID		(Input)이동매체 식별자
	 * @param aSubjectDN	(Input)비밀번호 변경을 요청하고자 하는 인증서 식별자
	 * @param aOldPassWord	(Input)기존 인증서 비밀번호
	 * @param aNewPassWord	(Input)신규 인증서 비밀번호
	 */		
	 public int changePassword(
			 int aMediaID, 
			 String aSubjectDN, 
			 byte[] aOldPassWord, 
			 byte[] aNewPassWord) {
		 return CoreWrapper.changeCertPassword(aMediaID, aSubjectDN, aOldPassWord, aNewPassWord);
	 }
	
	/**
	 * 인증서 비밀번호를 변경하기 위한 함수(KDF 방식)
	 * 
	 * @param aMediaID		                (Input)이동매체 식별자
	 * @param aSubjectDN	                (Input)비밀번호 변경을 요청하고자 하는 인증서 식별자
	 * @param aPasswordKey			        (Input)Password에서 생성된 hash 데이터
     * @param aOldEncryptedPassword         (Input)기존 인증서 사용자 비밀번호를 BlockEnc Password로 암호화한 데이터
     * @param aNewEncryptedPassword         (Input)새로 설정할 인증서 사용자 비밀번호를 BlockEnc       Password로 암호화한 데이터
	 */		
	 public int changePassword(
			 int aMediaID, 
			 String aSubjectDN, 
			 byte[] aPasswordKey,
			 String aOldEncryptedPassword,
			 String aNewEncryptedPassword) {
		 return CoreWrapper.changeCertPasswordWithKDF(aMediaID, aSubjectDN, aPasswordKey, aOldEncryptedPassword, aNewEncryptedPassword);
	 }
	 
	 public int changePassword(
			 int aMediaID, 
			 String aIssuerRDN,
			 String aCertSerial,
			 byte[] aPasswordKey,
			 String aOldEncryptedPassword,
			 String aNewEncryptedPassword) {
		 return CoreWrapper.changeCertPasswordWithIssuerRDNWithKDF(aMediaID, aIssuerRDN, aCertSerial, aPasswordKey, aOldEncryptedPassword, aNewEncryptedPassword);
	 }
	
	/**
	 * 기존에 발급되어 있는 인증서를 인증서 관리 디렉터리(/localStorage로 시작하는 디렉터리)에 가져오는 함수
	 * 
	 * @param aMediaID			(Input)이동매체 식별자(Android는 SP_XGATE_MEDIA_ID = 100 고정)
	 * @param aPKCS5Password	(Input)개인키 암호화에 사용된 비밀번호
	 * @param aPFXPassword		(Input)PFX 파일을 풀기 위한 비밀번호
	 * @param aPFXPath			(Input)PFX 파일 경로
	 * @param aSignCertPath		(Input)전자서명용 인증서 경로
	 * @param aSignKeyPath		(Input)전자서명용 개인키 경로
	 * @param aKMCertPath		(Input)KM(Key Management, 암호용) 인증서 경로
	 * @param aKMKeyPath		(Input)KM 개인키 경로
	 */
	public int importCert(
			int aMediaID, 
		 	String aPKCS5Password, 
		 	String aPFXPassword, 
		 	String aPFXPath, 
		 	String aSignCertPath, 
		 	String aSignKeyPath,
		 	String aKMCertPath, 
		 	String aKMKeyPath) {
		return CoreWrapper.importCert(aMediaID, aPKCS5Password, aPFXPassword, aPFXPath, aSignCertPath, aSignKeyPath, aKMCertPath, aKMKeyPath);
	}
	
	/**
	 * 기존에 발급되어 있는 인증서를 인증서 관리 디렉터리(/localStorage로 시작하는 디렉터리)에 가져오기 위한 함수(KDF 방식)
	 * 
	 * @param aMediaID			        (Input)이동매체 식별자(Android는 SP_XGATE_MEDIA_ID = 100 고정)
	 * @param aPasswordKey              (Input)Password에서 생성된 hash 데이터
     * @param aEncryptedPassword        (Input)인증서 사용자 비밀번호를 BlockEnc Password로 암호화한데이터
     * @param aEncryptedPFXPassword     (Input)PFX 파일을 풀기 위한 비밀번호를 BlockEnc Password       로 암호화한 데이터
     * @param aPFXPath			        (Input)PFX 파일 경로
     * @param aSignCertPath		        (Input)전자서명용 인증서 경로
     * @param aSignKeyPath		        (Input)전자서명용 개인키 경로
     * @param aKMCertPath		        (Input)KM(Key Management, 암호용) 인증서 경로
     * @param aKMKeyPath		        (Input)KM 개인키 경로
	 */
	public int importCert(
			int aMediaID, 
			byte[] aPasswordKey,
			String aEncryptedPassword,
			String aEncryptedPFXPassword,
		 	String aPFXPath, 
		 	String aSignCertPath, 
		 	String aSignKeyPath,
		 	String aKMCertPath, 
		 	String aKMKeyPath) {
		return CoreWrapper.importCertWithKDF(aMediaID, aPasswordKey, aEncryptedPassword, aEncryptedPFXPassword, aPFXPath, aSignCertPath, aSignKeyPath, aKMCertPath, aKMKeyPath);
	}	
	

	public int importCertificateWithDer(int aMediaID,
			String aPKCS5Password,
			String aSignatureCertPath,
			String aSignatureKeyPath,
			String aKMCertPath,
			String aKMKeyPath,
			int isSameCertificate){
	     return CoreWrapper.importCertificateWithDer(aMediaID, aPKCS5Password, aSignatureCertPath, aSignatureKeyPath, aKMCertPath, aKMKeyPath, isSameCertificate);
	}
	
	public int importCertificateWithDer(int aMediaID, byte[] aPasswordKey, String aEncrypedPassword, String aSignatureCertPath, String aSignatureKeyPath, String aKMCertPath, String aKMKeyPath, int isSameCertificate ){
	     return CoreWrapper.importCertificateWithDerWithKDF(aMediaID, aPasswordKey, aEncrypedPassword, aSignatureCertPath, aSignatureKeyPath, aKMCertPath, aKMKeyPath, isSameCertificate);
	}
	
	    public String importCertSubjectDN(
	        int aMedia, 
	        String aSignatureCertPath, 
	        String aSignatureKeyPath,
	        String aKMCertPath,
	        String aKMKeyPath) {
	    return CoreWrapper.importCertSubjectDN(aMedia, aSignatureCertPath, aSignatureKeyPath, aKMCertPath, aKMKeyPath);
	    }
	
	   /**
     * 기존에 발급되어 있는 인증서를 다른 매체로 내보내기 위한 함수
     * 
     * @param aMediaID          (Input)이동매체 식별자
     * @param aSubjectDN        (Input)내보내고자 하는 인증서 식별자
     * @param aPKCS8Password    (Input)개인키 암호화에 사용될 비밀번호(UTF8)
     * @param aPK12Password     (Input)PFX 파일을 암호화하기 위한 비밀번호(UTF8)
     * @param aStorePath        (Input)매체의 자동저장 경로
     */
    public int exportCert(
	    int aMediaID, 
	    String aSubjectDN, 
	    String aPKCS8Password, 
	    String aPK12Password, 
	    String aStorePath) {
        // Both conversions use the default charset, and a null password throws
        // NullPointerException before export.
        byte[] aBytePKCS8Password = aPKCS8Password.getBytes();
        byte[] aBytePK12Password = aPK12Password.getBytes();
        
        int aResult = exportCert(aMediaID, aSubjectDN, aBytePKCS8Password, aBytePK12Password, aStorePath);
        
        XUtil.resetByteArray(aBytePKCS8Password, aBytePK12Password);
        
        return aResult;
    }
   
    /**
     * 기존에 발급되어 있는 인증서를 다른 매체로 내보내기 위한 함수
     * 
     * @param aMediaID          (Input)이동매체 식별자
     * @param aSubjectDN        (Input)내보내고자 하는 인증서 식별자
     * @param aPKCS8Password    (Input)개인키 암호화에 사용될 비밀번호
     * @param aPK12Password     (Input)PFX 파일을 암호화하기 위한 비밀번호
     * @param aStorePath        (Input)매체의 자동저장 경로
     */
    public int exportCert(
    	int aMediaID, 
    	String aSubjectDN, 
    	byte[] aPKCS8Password, 
    	byte[] aPK12Password, 
    	String aStorePath) {
        return CoreWrapper.exportCert(aMediaID, aSubjectDN, aPKCS8Password, aPK12Password, aStorePath);
    }
    
    /**
     * 기존에 발급되어 있는 인증서를 다른 매체로 내보내기 위한 함수(KDF 방식)
     * 
     * @param aMediaID                  (Input)이동매체 식별자
     * @param aSubjectDN                (Input)내보내고자 하는 인증서 식별자
     * @param aPasswordKey              (Input)Password에서 생성된 hash 데이터
     * @param aEncryptedPKCS8Password   (Input)인증서 사용자 비밀번호를 BlockEnc Password로 암호화한 데이터
     * @param aEncryptedPK12Password    (Input)PFX 파일을 암호화하기 위한 비밀번호를 BlockEnc Password       로 암호화한 데이터
     * @param aStorePath                (Input)매체의 자동저장 경로
     */
    public int exportCert(
    	int aMediaID, 
    	String aSubjectDN, 
    	byte[] aPasswordKey,
    	String aEncryptedPKCS8Password,
    	String aEncryptedPK12Password, 
    	String aStorePath) {
        return CoreWrapper.exportCertWithKDF(aMediaID, aSubjectDN, aPasswordKey, aEncryptedPKCS8Password, aEncryptedPK12Password, aStorePath);
    }

	/**
	 * Does no exporting. It only records the media ID and DN that the getExportRaw* methods read
	 * later, and it always returns 0.
	 */
	public int exportRawCert(int aMediaID, String aSubjectDN) {
		int aResult = 0;
		
		mMediaID = aMediaID;
		mSubjectDN = aSubjectDN;
		
		return aResult;
	}
	
    /**
     * Uses whatever exportRawCert last stored; before any such call that is media 0 and a null DN.
     * Other threads can overwrite the stored values between calls.
     */
    public byte[] getExportRawSignCert() {
    	return CoreWrapper.getExportRawSignCert(mMediaID, mSubjectDN);    	
    }
    
    public byte[] getExportRawSignKey() {
    	return CoreWrapper.getExportRawSignKey(mMediaID, mSubjectDN);
    }

    public byte[] getExportRawKmCert() {
    	return CoreWrapper.getExportRawKmCert(mMediaID, mSubjectDN);
    }
    
    public byte[] getExportRawKmKey() {
    	return CoreWrapper.getExportRawKmKey(mMediaID, mSubjectDN); 
    }
	
	/**
	 * 인증서에 대한 전자서명 생성 및 검증을 위한 루트 인증서 확인 함수
	 * 
     * @param aMediaID          (Input)이동매체 식별자
     * @param aKeyKind          (Input)구분할 인증서의 용도
     * @param aSubjectDN        (Input)검증을 요청하고자 하는 인증서 식별자(HEX 문자열)
	 */
	public String verifyRootCaCert(
			int aMediaID,
			int aKeyKind,//CERT_KIND_SIGN/CERT_KIND_ENCRYPT/CERT_KIND_ALL 
			String aSubjectDN) {
		return CoreWrapper.verifyRootCaCert(aMediaID, aKeyKind, aSubjectDN);
	}
	
	///////////////////////////////////////////////////////////////
	/////////////////////////////////////// verifyPassword //////////
	///////////////////////////////////////////////////////////////
	public int verifyPassword(
			int aMediaID,
			int aCertType,//CERT_KIND_SIGN/CERT_KIND_ENCRYPT/CERT_KIND_ALL
			String aSubjectDN, 
			String aPassWord) {
		byte[] aPlainData = aPassWord.getBytes();
		
		int aResult = verifyPassword(aMediaID, aCertType, aSubjectDN, aPlainData);
		
		// Clears the byte copy only when the call returns normally.
		XUtil.resetByteArray(aPlainData);
		
		return aResult;
	}
    
    public int verifyPassword(
    		int aMediaID,
    		int aCertType,//CERT_KIND_SIGN/CERT_KIND_ENCRYPT/CERT_KIND_ALL
    		String aSubjectDN,
    		byte[] aPassWord) {
    	return CoreWrapper.verifyPassword(aMediaID, aCertType, aSubjectDN, aPassWord);
    }
    
    /**
     * 인증서 비밀번호를 검증하기 위한 함수(KDF 방식)
     * 
     * @param aMediaID                  (Input)이동매체 식별자
     * @param aSubjectDN                (Input)검증을 요청하고자 하는 인증서 식별자(HEX 문자열)
     * @param aPasswordKey              (Input)Password에서 생성된 hash 데이터
     * @param aEncryptedPassword        (Input)인증서 사용자 비밀번호를 BlockEnc Password로 암호화     한 데이터
     */
    public int verifyPassword(
    	int aMediaID,
    	String aSubjectDN,
    	byte[] aPasswordKey,
    	String aEncryptedPassword) {
    	return CoreWrapper.verifyPasswordWithKDF(aMediaID, aSubjectDN, aPasswordKey, aEncryptedPassword);
    }
    
    public int verifyPassword(
    	int aMediaID,
    	String aIssuerRDN,
    	String aCertSerial,
    	byte[] aPasswordKey,
    	String aEncryptedPassword) {
    	return CoreWrapper.verifyPasswordWithIssuerRDNWithKDF(aMediaID, aIssuerRDN, aCertSerial, aPasswordKey, aEncryptedPassword);
    }
    
    
    /**
     * XGate의 캐쉬 정보 존재 여부 점검
     * 
     * @param aSessionID    (Input)SessionID
     * @param aXgateAddr    (Input)XGate의 주소, IP
     */
	public int hasCachedData(long aSessionID, String aXgateAddr) {
		// The arguments are passed to the core in the opposite order from this method's
		// parameters.
		return CoreWrapper.hasCachedData(aXgateAddr, aSessionID);
	}
	
	/**
	 * XGate의 캐쉬 정보 삭제
	 */
	public int clearCachedData(String aData, int aOption) {
		return CoreWrapper.clearCachedData(aData, aOption);
	}
	
	/**
	 * 해당 인증기관(CA)에 대한 RootCA Cert를 PEER/localStorage/certificate/... 로저장하고, getCertTree 목록에 반영을 위한 함수
	 * 
     * @param mediaID       (Input)media id
     * @param name          (Input)filename
     * @param url           (Input)server url address
	 */
	public int putCACert(int mediaID, String name, String url) {
		return CoreWrapper.putCACert(mediaID, name, url);
	}
	
	/**
	 * 솔루션 자체 저장소의 인증서 검색하여 해당 인증서 존재여부 확인하는 함수
	 */
	public boolean hasCertificate(String aFullRDN) {
		boolean ret = false;
		
		int aMediaType;
		
		// A null or empty RDN becomes "" and sort type 0, so the query is not filtered by name;
		// any stored certificate then makes this return true.
		if(aFullRDN == null || "".equals(aFullRDN)) {
			aFullRDN = "";
			aMediaType = 0;
		} else {
			aMediaType = 0x0E;
		}
		
		// Media 101 is hard-coded, and aMediaType is passed as the sorting argument. Going through
		// getCertTree also triggers its getMediaList call.
		String certs = getCertTree(101, 2, aMediaType, 0, aFullRDN.trim(), null);
		// Only an empty or null list counts as absent; the content is not parsed.
		if(certs != null && !"".equals(certs)) { ret = true; }
		
		return ret;
	}

	/**
	 * <p>매체 리스트를 반환한다.</p>
	 * 
	 * @param aSortingType 매체 타입
	 * 
	 * @param aKindOption 반환 형태
	 * 					XGATE_RETURN_TEXT : 텍스트 형태로 반환
	 * 					XGATE_RETURN_BINARY : 바이너리 형태로 반환
	 * 					XGATE_RETURN_FILE :파일 형태로 반환
	 * 
	 * @param aReturnCondition 반환 조건
	 * 					XGATE_MD_OPTION_ALL : 지원하는 모든 미디어 속성
	 * 					XGATE_MD_OPTION_USABLE : 사용 가능한 미디어만
	 * 					XGATE_MD_OPTION_UNUSABLE : 사용 불가능한 미디어만
	 */
	public String getMediaList(
			int aSortingType, 
			int aKindOption, 
			int aReturnCondition) {
		return CoreWrapper.getMediaList(aSortingType, aKindOption, aReturnCondition);
	}
	
	/**
	* <p>등록된 정보를 기준으로 중간 CA(ICA)에 RootCA 상호인증값 설정.</p>
	*/
	public int setIssuerConvertTable(String policy, String convertedPol, String comment, int language) {
		return CoreWrapper.setIssuerConvertTable(policy, convertedPol, comment, language);
	}
	
	/**
	* <p>서명용-암호용 인증서 쌍 유효성 검사.</p>
	*/
	public int checkValidCertPair(int aMediaID, String aSubjectDN) {
		return CoreWrapper.checkValidCertPair(aMediaID, aSubjectDN);
	}
}
