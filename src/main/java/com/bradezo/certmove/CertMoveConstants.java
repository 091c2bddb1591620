package com.bradezo.certmove;

/**
 * 릴레이 서버 프로토콜: form POST(cmd=serverAuth|pubKeyReq|p12DataReg|cancel|deviceAuth|p12Data),
 * 응답 JSON {"resultCode", "resultInfo"}. resultCode "0" 성공, "1" 상대 단말 대기 중, 그 밖은 서버 오류.
 */
interface CertMoveConstants {
}
