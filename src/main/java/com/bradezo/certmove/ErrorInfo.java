package com.bradezo.certmove;

/**
 * BradezoCertMoveResult의 errorCode: 0 성공, 4 통신, 5 JSON, 6 호출 순서, 8 취소, 9 대기 시간 초과,
 * 11 암호 연산, 12 서버 응답 오류(상세코드 10000 + 서버 resultCode).
 */
interface ErrorInfo {
}
