package com.nortevia.xecure.crypto;

import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecure.util.XCoreUtil;
import com.nortevia.xecure.util.XUtil;

/**
 * Each method turns its arguments into one CoreWrapper call. String-password overloads first
 * convert the password to bytes and then delegate to the byte[] overload.
 */
public class CMPMgr {

	/**
	 * Set in the constructor, but no method here reads it.
	 */
	private XCoreUtil mCoreUtil;
	
	/**
	 * Unlike BlockMgr and CertMgr, this class is not a singleton; every instance creates its own
	 * XCoreUtil.
	 */
	public CMPMgr() {
		mCoreUtil = new XCoreUtil();
	}
	
	//////////////////////////////////////////////////////
	////////////// requestCertificateEx //////////////////
	//////////////////////////////////////////////////////
	
	/**
	 * 전자서명용 인증서를 발급 및 신청하기 위한 함수
	 * 
	 * @param aCAport		(Input)CA 측의 포트
	 * @param aCAaddr		(Input)CA 측의 주소 또는 IP
	 * @param aMediaID		(Input)이동매체 식별자
	 * @param aRefNum		(Input)기관에서 발급받은 참조번호
	 * @param aAuthCode		(Input)참조번호에 대한 인증번호
	 * @param aCaType		(Input)발급받고자 하는 인증서 종류(0: 전자서명용, 1:암호화용, 2: CodeSigning용)
	 * @param aPassWord		(Input)인증서를 사용할 사용자 비밀번호(UTF8)
	 * @param aRequestOption	(Input)인증서 발급 옵션
	 * @param aCaName		(Input)CA의 종류(SignKorea,CrossCert,yesSign,NCASign,Tradesign,KICASign,CMPRoot)
	 * @param aRaName		(Input)RA의 종류(SignKorea,CrossCert,yesSign) - null이면 기본값 사용(KISA)
	 */
	public int requestCertificateEx(
			int aCAport, 
			String aCAaddr, 
			int aMediaID, 
			String aRefNum, 
			String aAuthCode, 
			int aCaType, 
			String aPassWord, 
			int aRequestOption,
			String aCaName,
			String aRaName) {
		// getBytes() uses the platform default charset, so the bytes are UTF-8 only when that is
		// the default. A null aPassWord throws NullPointerException here, before any request is
		// made.
		byte[] aBytePassword = aPassWord.getBytes();
		
		// Overload resolution picks the byte[] variant, which goes through
		// CoreWrapper.requestCertificate.
		int aResult = requestCertificateEx(aCAport, aCAaddr, aMediaID, aRefNum, aAuthCode, aCaType, aBytePassword, aRequestOption, aCaName, aRaName);
		
		// The byte copy is cleared only after the call has returned, because the core needs the
		// bytes during the call. If the call throws, this line is skipped and the bytes are not
		// cleared.
		XUtil.resetByteArray(aBytePassword);
		
		return aResult;
	}
	
	/**
	 * 서명 및 암호용 KeyPair 생성
	 * 
	 * @param aCaType   (Input)사용용도(0x00 -서명용, 0x01 - 천리안인증 가입 신청 화면일경우)	
	 */
	public int generateKeyPair(int aCaType) {
		// Returns the core's status code unchanged.
		return CoreWrapper.generateKeyPair(aCaType);
	}	
	
	/**
	 * 전자서명용 인증서를 발급신청하기 위한 함수 (삼성전용)
	 * 
	 * @param aCAport		(Input)CA 측의 포트
	 * @param aCAaddr		(Input)CA 측의 주소 또는 IP
	 * @param aMediaID		(Input)이동매체 식별자
	 * @param aRefNum		(Input)기관에서 발급받은 참조번호
	 * @param aAuthCode		(Input)참조번호에 대한 인증번호
	 * @param aCaType		(Input)발급받고자 하는 인증서 종류
	 * 							0: 전자서명용 기업, 개인
	 * 							1: 암호용 기업, 개인
	 * 							2: 사업자전자서명용
	 * 							3: 일반용인감용
	 * 							4: 부가가치세용
	 * 							5: 관인용
	 * 							6: Code Signing용
	 * 							7: 금결원용(사용안함)
	 * 							8: VID용
	 * 							9: Mobile용
	 * 							10: 보험용
	 * 							11: 대학교용
	 * 							12: 보증보험용
	 * 							13: 범용기업 Server용
	 * 							14: 범용기관용
	 * 							15: 범용개인용(부모인증서 아래 하위인증서)
	 * 							16: 해외범용개인용(부모인증서 아래 하위인증서)
	 * @param aPassWord		(Input)인증서를 사용할 사용자 비밀번호(UTF8)
	 * @param aRequestOption	(Input)인증서 발급 옵션 등 (지금은 항상 0) 
	 * @param aCaName		(Input)CA의 종류(SignKorea,CrossCert,yesSign,NCASign,Tradesign,KICASign,CMPRoot)
	 * 							첫번째 글자에서 이미 허용되는 경우를 대비해, 발급받고자 하는 CA에 대한 RA_Sign.cer 파일이 "/localStorage/certificate/"에 추가되어야 함.
	 * @param aRaName		(Input) RA의 종류(SignKorea,CrossCert,yesSign) - null이면 기본값 사용(KISA)
	 */
	public String requestCertificateExSamsung(
			int aCAport, 
			String aCAaddr, 
			int aMediaID, 
			String aRefNum, 
			String aAuthCode, 
			int aCaType, 
			byte[] aPassWord, 
			int aRequestOption,
			String aCaName,
			String aRaName) {
		// Returns a String, where requestCertificateEx returns an int status; the password bytes
		// are not cleared here.
		return CoreWrapper.requestCertificateSamsung(aCAport, aCAaddr, aMediaID, aRefNum, aAuthCode, aCaType, aPassWord, aRequestOption, aCaName, aRaName);
	}
	
	/**
	 * 전자서명용 인증서를 발급신청하기 위한 함수 (삼성 전용)
	 * 
	 * @param aCAport		(Input)CA 측의 포트
	 * @param aCAaddr		(Input)CA 측의 주소 또는 IP
	 * @param aMediaID		(Input)이동매체 식별자
	 * @param aRefNum		(Input)기관에서 발급받은 참조번호
	 * @param aAuthCode		(Input)참조번호에 대한 인증번호
	 * @param aCaType		(Input)발급받고자 하는 인증서 종류
	 * 							0: 전자서명용 기업, 개인
	 * 							1: 암호용 기업, 개인
	 * 							2: 사업자전자서명용
	 * 							3: 일반용인감용
	 * 							4: 부가가치세용
	 * 							5: 관인용
	 * 							6: Code Signing용
	 * 							7: 금결원용(사용안함)
	 * 							8: VID용
	 * 							9: Mobile용
	 * 							10: 보험용
	 * 							11: 대학교용
	 * 							12: 보증보험용
	 * 							13: 범용기업 Server용
	 * 							14: 범용기관용
	 * 							15: 범용개인용(부모인증서 아래 하위인증서)
	 * 							16: 해외범용개인용(부모인증서 아래 하위인증서)
	 * @param aPasswordKey			(Input)Password에서 생성된 hash 데이터
	 * @param aEncryptedPassword		(Input)인증서 사용자 비밀번호를 BlockEnc Password로 암호화한 데이터
	 * @param aRequestOption	(Input)인증서 발급 옵션 등 (지금은 항상 0) 
	 * @param aCaName		(Input)CA의 종류(SignKorea,CrossCert,yesSign,NCASign,Tradesign,KICASign,CMPRoot)
	 * 							첫번째 글자에서 이미 허용되는 경우를 대비해, 발급받고자 하는 CA에 대한 RA_Sign.cer 파일이 "/localStorage/certificate/"에 추가되어야 함.
	 * @param aRaName		(Input) RA의 종류(SignKorea,CrossCert,yesSign) - null이면 기본값 사용(KISA)
	 */
	public String requestCertificateExSamsung(
			int aCAport, 
			String aCAaddr, 
			int aMediaID, 
			String aRefNum, 
			String aAuthCode, 
			int aCaType, 
			byte[] aPasswordKey, 
			String aEncryptedPassword, 
			int aRequestOption,
			String aCaName,
			String aRaName) {
		// Overloaded with the method above; the extra String argument selects the KDF path, which
		// takes a hashed key and an encrypted password.
		return CoreWrapper.requestCertificateSamsungWithKDF(aCAport, aCAaddr, aMediaID, aRefNum, aAuthCode, aCaType, aPasswordKey, aEncryptedPassword, aRequestOption, aCaName, aRaName);
	}
	

	/**
	 * 전자서명용 인증서를 발급 및 신청하기 위한 함수
	 * 
	 * @param aCAport		(Input)CA 측의 포트
	 * @param aCAaddr		(Input)CA 측의 주소 또는 IP
	 * @param aMediaID		(Input)이동매체 식별자(플랫폼별로 다름), Android는 sSP_XGATE_MEDIA_ID = 100 고정
	 * @param aRefNum		(Input)기관에서 발급받은 참조번호
	 * @param aAuthCode		(Input)참조번호에 대한 인증번호
	 * @param aCaType		(Input)발급받고자 하는 인증서 종류
	 * 							0: 전자서명용 기업, 개인
	 * 							1: 암호용 기업, 개인
	 * 							2: 사업자전자서명용
	 * 							3: 일반용인감용
	 * 							4: 부가가치세용
	 * 							5: 관인용
	 * 							6: Code Signing용
	 * 							7: 금결원용(사용안함)
	 * 							8: VID용
	 * 							9: Mobile용
	 * 							10: 보험용
	 * 							11: 대학교용
	 * 							12: 보증보험용
	 * 							13: 범용기업 Server용
	 * 							14: 범용기관용
	 * 							15: 범용개인용(부모인증서 아래 하위인증서)
	 * 							16: 해외범용개인용(부모인증서 아래 하위인증서)
	 * @param aPassWord		(Input)인증서를 사용할 사용자 비밀번호(UTF8)
	 * @param aRequestOption	(Input)인증서 발급 옵션 등 (지금은 항상 0)
	 * @param aCaName		(Input)CA의 종류(SignKorea,CrossCert,yesSign,NCASign,Tradesign,KICASign,CMPRoot)
	 * 							첫번째 글자에서 이미 허용되는 경우를 대비해, 발급받고자 하는 CA에 대한 RA_Sign.cer 파일이 "/localStorage/certificate/"에 추가되어야 함.
	 * @param aRaName		(Input)RA의 종류(SignKorea,CrossCert,yesSign) - null이면 기본값 사용(KISA)
	 */
	public int requestCertificateEx(
			int aCAport, 
			String aCAaddr, 
			int aMediaID, 
			String aRefNum, 
			String aAuthCode, 
			int aCaType, 
			byte[] aPassWord, 
			int aRequestOption,
			String aCaName,
			String aRaName) {
		// The caller still owns aPassWord; this method does not clear it.
		return CoreWrapper.requestCertificate(aCAport, aCAaddr, aMediaID, aRefNum, aAuthCode, aCaType, aPassWord, aRequestOption, aCaName, aRaName);
	} 
	
	/**
	 * 전자서명용 인증서를 발급 및 신청하기 위한 함수 (KDF 방식)
	 * 
	 * @param aCAport		(Input)CA 측의 포트
	 * @param aCAaddr		(Input)CA 측의 주소 또는 IP
	 * @param aMediaID		(Input)이동매체 식별자
	 * @param aRefNum		(Input)기관에서 발급받은 참조번호
	 * @param aAuthCode		(Input)참조번호에 대한 인증번호
	 * @param aCaType		(Input)발급받고자 하는 인증서 종류(0: 전자서명용, 1:암호화용, 2: CodeSigning용)
	 * @param aPasswordKey			(Input)Password에서 생성된 hash 데이터
	 * @param aEncryptedPassword		(Input)인증서 사용자 비밀번호를 BlockEnc Password로 암호화한 데이터
	 * @param aRequestOption	(Input)인증서 발급 옵션
	 * @param aCaName		(Input)CA의 종류(SignKorea,CrossCert,yesSign,NCASign,Tradesign,KICASign,CMPRoot)
	 * @param aRaName		(Input)RA의 종류(SignKorea,CrossCert,yesSign) - null이면 기본값 사용(KISA)
	 */
	public int requestCertificateEx(
			int aCAport, 
			String aCAaddr, 
			int aMediaID, 
			String aRefNum, 
			String aAuthCode, 
			int aCaType, 
			byte[] aPasswordKey, 
			String aEncryptedPassword, 
			int aRequestOption,
			String aCaName,
			String aRaName) {
		// Same KDF arguments as the Samsung variant, but returns an int status.
		return CoreWrapper.requestCertificateWithKDF(aCAport, aCAaddr, aMediaID, aRefNum, aAuthCode, aCaType, aPasswordKey, aEncryptedPassword, aRequestOption, aCaName, aRaName);
	}

	///////////////////////////////////////////////////////
	/////////////// ReissueCertificate  ///////////////////
	///////////////////////////////////////////////////////
	
	/**
	 * 인증서를 재발급하기 위한 함수
	 * 
	 * @param aPort				(Input)CA 측의 포트
	 * @param aAddress			(Input)CA 측의 주소 또는 IP
	 * @param aMediaID			(Input)이동매체 식별자
	 * @param aReferenceNumber	(Input)기관에서 발급받은 참조번호
	 * @param aAuthenticationCode(Input)참조번호에 대한 인증번호
	 * @param aCAType			(Input)발급받고자 하는 인증서 종류(0: 전자서명용, 1:암호화용, 2: CodeSigning용)
	 * @param aPKCS5Password	(Input)인증서를 사용할 사용자 비밀번호(UTF8)
	 * @return 0: SP_SUCCESS(성공)
	 * 		-1 :SP_CODE_FAIL(코드상의 문제로 인한 처리 실패)
	 * 		-6 :SP_INVALID_PARAMETER(함수에 잘못된 인자 전달)
	 * 		-11:SP_SELECTED_CERT_NOT_EXIST(유효한 인증서가 없음)
	 * 		-13:SP_FAIL_VERIFY_CERT(인증서에 대한 검증 실패)
	 * 		-999850099:SP_DATA_NOT_MATCH(입력된 비밀번호가 틀림)
	 * 		-999856008:SP_ERROR_CONNECTING_CA(CA 측과 통신 실패)
	 * 		-999856010:SP_ERROR_NOT_EXISTS_UPDATED_CERT(재발급 요청할 수 없는 인증서)
	 * 		-999856011:SP_ERROR_AVAILABLE_CERTIFICATE_ALREADY_EXIST(전자서명용과 암호화용 인증서 동시 신청 시)
	 * 		-999856012:SP_ERROR_INVALID_MEMORY_SIZE(인증서 저장에 필요한 JAR 파일의 메모리가 부족함)
	 * 		-999856013:SP_ERROR_INVALID_CERT_POLICY(인증서 정책이 맞지 않음)
	 * 		-999856014:SP_ERROR_PRIVATE_KEY_IEEE754_OBFUSCATION(개인키 코드 보안 처리 시 오류)
	 * 		-999856098:SP_ERROR_PKI_PROTOCOL_GENERATE(CA 측의 프로토콜 생성 오류)
	 * 		-999856099:SP_ERROR_PKI_PROTOCOL_USER(사용자 측의 프로토콜 생성 오류)
	 * 		-999856988:SP_ERROR_INTERNAL_SERVER(CA 측의 내부 오류)
	 */
	public int reissueCertificate(
			int aPort, 
			String aAddress, 
			int aMediaID, 
			String aReferenceNumber, 
			String aAuthenticationCode, 
			int aCAType, 
			byte[] aPKCS5Password) {
		// The returned status is one of the codes listed above and is passed through unchanged.
		return CoreWrapper.reissueCertificate(aPort, aAddress, aMediaID, aReferenceNumber, aAuthenticationCode, aCAType, aPKCS5Password);
	}
	
	/**
	 * 
	 * 인증서를 재발급하기 위한 함수(KDF 방식)
	 * 
	 * @param aPort				(Input)CA 측의 포트
	 * @param aAddress			(Input)CA 측의 주소 또는 IP
	 * @param aMediaID			(Input)이동매체 식별자
	 * @param aReferenceNumber	(Input)기관에서 발급받은 참조번호
	 * @param aAuthenticationCode(Input)참조번호에 대한 인증번호
	 * @param aCAType			(Input)발급받고자 하는 인증서 종류(0: 전자서명용, 1:암호화용, 2: CodeSigning용)
	 * @param aPasswordKey			(Input)Password에서 생성된 hash 데이터
	 * @param aEncryptedPassword		(Input)인증서 사용자 비밀번호를 BlockEnc Password로 암호화한 데이터
	 * @return	0: SP_SUCCESS(성공)
	 * 		-1 :SP_CODE_FAIL(코드상의 문제로 인한 처리 실패)
	 * 		-6 :SP_INVALID_PARAMETER(함수에 잘못된 인자 전달)
	 * 		-11:SP_SELECTED_CERT_NOT_EXIST(유효한 인증서가 없음)
	 * 		-13:SP_FAIL_VERIFY_CERT(인증서에 대한 검증 실패)
	 * 		-999850099:SP_DATA_NOT_MATCH(입력된 비밀번호가 틀림)
	 * 		-999856008:SP_ERROR_CONNECTING_CA(CA 측과 통신 실패)
	 * 		-999856010:SP_ERROR_NOT_EXISTS_UPDATED_CERT(재발급 요청할 수 없는 인증서)
	 * 		-999856011:SP_ERROR_AVAILABLE_CERTIFICATE_ALREADY_EXIST(전자서명용과 암호화용 인증서 동시 신청 시)
	 * 		-999856012:SP_ERROR_INVALID_MEMORY_SIZE(인증서 저장에 필요한 JAR 파일의 메모리가 부족함)
	 * 		-999856013:SP_ERROR_INVALID_CERT_POLICY(인증서 정책이 맞지 않음)
	 * 		-999856014:SP_ERROR_PRIVATE_KEY_IEEE754_OBFUSCATION(개인키 코드 보안 처리 시 오류)
	 * 		-999856098:SP_ERROR_PKI_PROTOCOL_GENERATE(CA 측의 프로토콜 생성 오류)
	 * 		-999856099:SP_ERROR_PKI_PROTOCOL_USER(사용자 측의 프로토콜 생성 오류)
	 * 		-999856988:SP_ERROR_INTERNAL_SERVER(CA 측의 내부 오류)
	 */
	public int reissueCertificate(
			int aPort,	
			String aAddress,
			int aMediaID,
			String aReferenceNumber,
			String aAuthenticationCode,
			int aCAType,
			byte[] aPasswordKey,
			String aEncryptedPassword) {
		// The KDF form of the call above; the return codes are the same.
		return CoreWrapper.reissueCertificateWithKDF(aPort, aAddress, aMediaID, aReferenceNumber, aAuthenticationCode, aCAType, aPasswordKey, aEncryptedPassword);
	}
	 

	///////////////////////////////////////////////////////
	///////////////// renewCertificateEx /////////////////
	//////////////////////////////////////////////////////
	/**
	 * 인증서를 갱신하기 위한 함수
	 * 
	 * @param aCAport			(Input)CA 측의 포트
	 * @param aCAaddr			(Input)CA 측의 주소 또는 IP
	 * @param aSubjectDN		(Input)갱신을 요청하고자 하는 인증서 식별자(HEX 문자열)
	 * @param aMediaID			(Input)이동매체 식별자(플랫폼별로 다름), Android는 sSP_XGATE_MEDIA_ID = 100 고정
	 * @param aCAType			(Input)인증서 종류, 0:전자서명용, 1:암호화용, 2:CodeSigning용
	 * @param aOldPassWord		(Input)기존 인증서 비밀번호(UTF8)
	 * @param aNewPassWord		(Input)신규 인증서 비밀번호(UTF8)
	 * @param aRenewOption		(Input)인증서 갱신 옵션	(1 : 인증서가 유효기간이 지나서 갱신(1년단위), 0 : 인증서 유효기간이 5개월 남았을 시점 갱신이딘 것으로 인증서 만료기간 3년으로 세팅)
	 */
	public int renewCertificateEx(
			int aCAport, 
			String aCAaddr, 
			String aSubjectDN, 
			int aMediaID, 
			int aCAType, 
			String aOldPassWord, 
			String aNewPassWord, 
			int aRenewOption) {
		// Uses the default charset, like the other String overloads; a null password throws
		// NullPointerException here.
		byte[] aByteOldPassword = aOldPassWord.getBytes();
		// The doc on the byte[] overload says null means keep the old password, but a null String
		// cannot reach it, because getBytes() throws first.
		byte[] aByteNewPassword = aNewPassWord.getBytes();
		
		// Unlike the other String overloads, neither byte array is cleared after this call.
		return renewCertificateEx(aCAport, aCAaddr, aSubjectDN, aMediaID, aCAType, aByteOldPassword, aByteNewPassword, aRenewOption);
	}

	/**
	 * 인증서를 갱신하기 위한 함수
	 * 
	 * @param aCAport			(Input)CA 측의 포트
	 * @param aCAaddr			(Input)CA 측의 주소 또는 IP
	 * @param aSubjectDN		(Input)인증서 식별자(HEX 문자열)
	 * @param aMediaID			(Input)이동매체 식별자
	 * @param aCAType			(Input)인증서 종류, 0:전자서명용, 1:암호화용, 2:CodeSigning용
	 * @param aOldPassWord		(Input)기존 인증서 비밀번호
	 * @param aNewPassWord		(Input)신규 인증서 비밀번호 (Null값을 전달하면 기존 패스워드 사용)
	 * @param aRenewOption 		(Input)인증서 갱신 옵션	(1 : 인증서가 유효기간이 지나서 갱신(1년단위), 0 : 인증서 유효기간이 5개월 남았을 시점 갱신이딘 것으로 인증서 만료기간 3년으로 세팅)
	 */
	public int renewCertificateEx(
			int aCAport, 
			String aCAaddr, 
			String aSubjectDN, 
			int aMediaID, 
			int aCAType, 
			byte[] aOldPassWord, 
			byte[] aNewPassWord, 
			int aRenewOption) {
		return CoreWrapper.renewCertificate(aCAport, aCAaddr, aSubjectDN, aMediaID, aCAType, aOldPassWord, aNewPassWord, aRenewOption);
	}
	
	/**
	 * 인증서를 갱신하기 위한 함수(KDF 방식)
	 * 
	 * @param aCAport					(Input)CA 측의 포트
	 * @param aCAaddr					(Input)CA 측의 주소 또는 IP
	 * @param aSubjectDN				(Input)갱신을 요청하고자 하는 인증서 식별자(HEX 문자열)
	 * @param aMediaID					(Input)이동매체 식별자
	 * @param aCAType					(Input)인증서 종류, 0:전자서명용, 1:암호화용, 2:CodeSigning용
	 * @param aPasswordKey				(Input)Password에서 생성된 hash 데이터
	 * @param aOldEncryptedPassword		(Input)기존 인증서 사용자 비밀번호를 BlockEnc Password로 암호화한 데이터
	 * @param aNewEncryptedPassword		(Input)새로 설정할 인증서 사용자 비밀번호를 BlockEnc Password로 암호화한 데이터
	 * @param aRenewOption       		(Input)인증서 갱신 옵션	(1 : 인증서가 유효기간이 지나서 갱신(1년단위), 0 : 인증서 유효기간이 5개월 남았을 시점 갱신이딘 것으로 인증서 만료기간 3년으로 세팅)
	 */
	public int renewCertificateEx(
			int aCAport, 
			String aCAaddr, 
			String aSubjectDN, 
			int aMediaID, 
			int aCAType, 
			byte[] aPasswordKey, 
			String aOldEncryptedPassword, 
			String aNewEncryptedPassword, 
			int aRenewOption) {
		// The certificate is identified by subject DN; the overload below identifies it by issuer
		// RDN and serial instead.
		return CoreWrapper.renewCertificateWithKDF(aCAport, aCAaddr, aSubjectDN, aMediaID, aCAType, aPasswordKey, aOldEncryptedPassword, aNewEncryptedPassword, aRenewOption);
	}
	
	/**
	 * Identifies the certificate by issuer RDN plus serial number instead of a subject DN; the
	 * other arguments are the same as the KDF overload above.
	 */
	public int renewCertificateEx(
			int aCAport, 
			String aCAaddr, 
			String aIssuerRDN,
			String aCertSerial,
			int aMediaID, 
			int aCAType, 
			byte[] aPasswordKey, 
			String aOldEncryptedPassword, 
			String aNewEncryptedPassword, 
			int aRenewOption) {
		return CoreWrapper.renewCertificateWithIssuerRDNWithKDF(aCAport, aCAaddr, aIssuerRDN, aCertSerial, aMediaID, aCAType, aPasswordKey, aOldEncryptedPassword, aNewEncryptedPassword, aRenewOption);
	}
	
	/////////////////////////////////////////////////////
	////////////////RevokeCertificate//////////////////
	////////////////////////////////////////////////////
	/**
	 * 인증서를 폐지하기 위한 함수
	 * 
	 * @param aCAport		(Input)CA 측의 포트
	 * @param aCAaddr		(Input)CA 측의 주소
	 * @param aSubjectDN	(Input)폐지를 요청하고자 하는 인증서 식별자(10진수 문자열)로, 서명용과 암호용 한쌍의 인증서를 폐지한다
	 * @param aMediaID		(Input)이동매체 식별자
	 * @param aJobCode		(Input)JOB 식별자 혹은 주민번호를 숫자로 변환한 값(타입 확인)
	 * @param aRvkReason    (Input)폐지 사유
	 * 							1 : 키 손상
	 * 							2 : CA 손상
	 * 							3 : 소속 변경
	 * 							4 : 용도 종료
	 * 							5 : 작업 중단
	 * 							6 : 보류
	 * @param aCaType		(Input)인증서 종류, 0:전자서명용, 1:암호화용, 2:CodeSigning용
	 * @param aPassWord		(Input)인증서 비밀번호(UTF8)
	 */
	public int RevokeCertificate(
			int aCAport, 
			String aCAaddr, 
			String aSubjectDN, 
			int aMediaID, 
			int aJobCode, 
			int aRvkReason,
			int aCaType, 
			String aPassWord) {
		// Uses the default charset, and a null password throws NullPointerException. These bytes
		// are not cleared after the call.
		byte[] aBytePassword = aPassWord.getBytes();
		
		return RevokeCertificate(aCAport, aCAaddr, aSubjectDN, aMediaID, aJobCode, aRvkReason, aCaType, aBytePassword);
	}
	
	/**
	 *  인증서를 폐지하기 위한 함수
	 * 
	 * @param aCAport		(Input)CA 측의 포트
	 * @param aCAaddr		(Input)CA 측의 주소
	 * @param aSubjectDN	(Input)폐지를 요청하고자 하는 인증서 식별자(10진수 문자열)로, 서명용과 암호용 한쌍의 인증서를 폐지한다
	 * @param aMediaID		(Input)이동매체 식별자
	 * @param aJobCode		(Input)JOB 식별자 혹은 주민번호를 숫자로 변환한 값(타입 확인)
	 * @param aRvkReason    (Input)폐지 사유
	 * 							1 : 키 손상
	 * 							2 : CA 손상
	 * 							3 : 소속 변경
	 * 							4 : 용도 종료
	 * 							5 : 작업 중단
	 * 							6 : 보류
	 * @param aCaType		(Input)인증서 종류, 0:전자서명용, 1:암호화용, 2:CodeSigning용
	 * @param aPassWord		(Input)인증서 비밀번호
	 */
	public int RevokeCertificate(
			int aCAport, 
			String aCAaddr, 
			String aSubjectDN, 
			int aMediaID, 
			int aJobCode, 
			int aRvkReason,
			int aCaType, 
			byte[] aPassWord) {
		return CoreWrapper.revokeCertificate(aCAport, aCAaddr, aSubjectDN, aMediaID, aJobCode, aRvkReason, aCaType, aPassWord);
	}

	/**
	 *  인증서를 폐지하기 위한 함수(KDF 방식)
	 * 
	 * @param aCAport		(Input)CA 측의 포트
	 * @param aCAaddr		(Input)CA 측의 주소
	 * @param aSubjectDN	(Input)폐지를 요청하고자 하는 인증서 식별자(HEX 문자열)
	 * @param aMediaID		(Input)이동매체 식별자
	 * @param aJobCode		(Input)JOB 식별자 혹은 주민번호를 숫자로 변환한 값(타입 확인)
	 * @param aRvkReason    (Input)폐지 사유
	 * 							1 : 키 손상
	 * 							2 : CA 손상
	 * 							3 : 소속 변경
	 * 							4 : 용도 종료
	 * 							5 : 작업 중단
	 * 							6 : 보류
	 * @param aCaType		(Input)인증서 종류, 0:전자서명용, 1:암호화용, 2:CodeSigning용
	 * @param aPasswordKey	(Input)Password에서 생성된 hash 데이터
	 * @param aEncryptedPassword (Input)인증서 사용자 비밀번호를 BlockEnc Password로 암호화한 데이터
	 */
	public int RevokeCertificate(
			int aCAport, 
			String aCAaddr, 
			String aSubjectDN, 
			int aMediaID, 
			int aJobCode, 
			int aRvkReason,
			int aCaType, 
			byte[] aPasswordKey,
			String aEncryptedPassword) {
		return CoreWrapper.revokeCertificateWithKDF(aCAport, aCAaddr, aSubjectDN, aMediaID, aJobCode, aRvkReason, aCaType, aPasswordKey, aEncryptedPassword);
	}
	
	/**
	 * Issuer RDN plus serial form of the KDF revoke above; the other arguments are passed in the
	 * same order.
	 */
	public int RevokeCertificate(
			int aCAport, 
			String aCAaddr, 
			String aIssuerRDN,
			String aCertSerial,
			int aMediaID, 
			int aJobCode, 
			int aRvkReason,
			int aCaType, 
			byte[] aPasswordKey,
			String aEncryptedPassword) {
		return CoreWrapper.revokeCertificateWithIssuerRDNWithKDF(aCAport, aCAaddr, aIssuerRDN, aCertSerial, aMediaID, aJobCode, aRvkReason, aCaType, aPasswordKey, aEncryptedPassword);
	}
}
