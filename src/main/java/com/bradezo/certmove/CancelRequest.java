package com.bradezo.certmove;

import android.content.ContentValues;

/**
 * sender: 인증서 이동하기 채널을 닫는다(cancel).
 */
class CancelRequest implements CertMoveConstants, DetailErrorInfo, ErrorInfo {

	CancelRequest() {}

	void requestCancel( String url, String b64EncrServerAuth, String b64EncrClientAuthHash, String channelId, String authCode ) throws CertMoveException {
		ContentValues	params = new ContentValues();
		params.put( "cmd", "cancel" );
		params.put( "channelId", channelId );
		params.put( "serverAuth", b64EncrServerAuth );
		params.put( "clientAuth", b64EncrClientAuthHash );
		// A waiting resultCode also returns normally; only other codes throw, and the response
		// body is not used.
		CertMoveRequest.requestJson( url, params );
	}
}
