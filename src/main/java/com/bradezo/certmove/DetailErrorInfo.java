package com.bradezo.certmove;

/**
 * 상세 오류코드: 1xx 서버인증, 2x 응답 처리, 3xx 송신(pubKeyReq, p12DataReg, cancel), 4xx 수신(deviceAuth, p12Data),
 * 1xxxx 서버 resultCode.
 */
interface DetailErrorInfo {
}
