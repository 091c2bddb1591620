package com.bradezo.certmove;

/**
 * 인증서 이동하기 단계의 실패: errorCode(ErrorInfo), detailErrorCode(DetailErrorInfo)
 */
public class CertMoveException extends Exception {
	private final int	errorCode;
	private final int	detailErrorCode;

	/**
	 * errorCode groups the failure as listed in ErrorInfo; detailErrorCode names the step, as
	 * listed in DetailErrorInfo.
	 */
	public CertMoveException( int errorCode, int detailErrorCode, String message ) {
		super( message );
		this.errorCode = errorCode;
		this.detailErrorCode = detailErrorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public int getDetailErrorCode() {
		return detailErrorCode;
	}
}
