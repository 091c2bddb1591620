/*
 * Carries the outcome of one public call. The calling code uses error and detail codes of 0 and 0
 * for success, together with a message and, depending on the call, the sender's auth code or the
 * received PKCS#12 bytes.
 */
package com.bradezo.certmove;

import com.bradezo.certmove.util.Base64;

/**
 * BradezoCertMove 결과 wrapping class
 *
 */
public class BradezoCertMoveResult {
	private int		errorCode;			// error code를 정의(ErrorInfo 참고)
	private int		detailErrorCode;	// 상세 error code
	private String	errorMessage;		// error message
	private	String	authCode;			// sender에서 발급받은 authCode
	/**
	 * The getter and setter pass the same array reference, so any change the caller makes to the
	 * array shows through here.
	 */
	private byte[]	pkcs12;				// receiver에서 수신받은 pkcs12 데이터
	
	/**
	 * BradezoCertMoveResult 객체를 생성한다.
	 * 
	 * @param errorCode	errorCode 정의
	 * @param detailErrorCode	detailCode 정의
	 * @param errorMessage	상세 message
	 */
	public BradezoCertMoveResult(int errorCode, int detailErrorCode, String errorMessage) {
		super();
		this.errorCode = errorCode;
		this.detailErrorCode = detailErrorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getDetailErrorCode() {
		return detailErrorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	public String getAuthCode() {
		return authCode;
	}

	public void setDetailErrorCode(int detailErrorCode) {
		this.detailErrorCode = detailErrorCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	
	public byte[] getPKCS12() {
		return pkcs12;
	}

	public void setPKCS12(byte[] pkcs12) {
		this.pkcs12 = pkcs12;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("errorCode : ").append( errorCode ).append( "\n" );
		builder.append("detailErrorCode : ").append( detailErrorCode ).append( "\n" );
		
		// The message, auth code and pkcs12 appear only when they are non-null and non-empty. A
		// success result built with "" therefore prints just the two codes plus any payload.
		if( errorMessage != null && errorMessage.getBytes().length != 0 ) {
			builder.append("errorMessage : ").append( errorMessage ).append( "\n" );
		}
		
		if( authCode != null && authCode.getBytes().length != 0 ) {
			builder.append("authCode : ").append( authCode ).append( "\n" );
		}
		
		if( pkcs12 != null && pkcs12.length != 0 ) {
			// The bytes are printed as Base64, and this last line has no trailing newline.
			builder.append("pkcs12 : ").append( Base64.encode( pkcs12 ));
		}
		
		return builder.toString();
	}
}
