package com.bradezo.certmove;

import android.content.ContentValues;

import com.bradezo.certmove.util.Base64;
import com.bradezo.certmove.util.CryptoUtils;
import com.bradezo.certmove.util.UrlUtils;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Map;

import org.json.JSONObject;

/**
 * sender: 받는 단말이 인증번호를 입력해 공개키를 등록할 때까지 릴레이 서버에 묻는다(pubKeyReq).
 */
class PubKeyReqRequest implements CertMoveConstants, DetailErrorInfo, ErrorInfo {
	/**
	 * Poll every second for up to 180000 ms (three minutes); P12DataRequest uses the same values.
	 */
	static final long	POLL_MILLIS = 1000;
	static final long	WAIT_MILLIS = 180000;

	/**
	 * volatile so that the next pass of the loop sees a setCanceled call made from another thread.
	 */
	private volatile boolean	canceled = false;

	PubKeyReqRequest() {}

	void setCanceled( boolean canceled ) {
		this.canceled = canceled;
	}

	/**
	 * @return	받는 단말의 Base64 공개키(X.509)
	 */
	String requestPubKeyReq( String url, String authCode, String b64EncrServerAuth, String b64EncrClientAuthHash, String channelId ) throws CertMoveException {
		ContentValues	params = new ContentValues();
		params.put( "cmd", "pubKeyReq" );
		params.put( "channelId", channelId );
		params.put( "serverAuth", b64EncrServerAuth );
		params.put( "clientAuth", b64EncrClientAuthHash );

		long deadline = System.currentTimeMillis() + WAIT_MILLIS;
		while( true ) {
			// A cancel is only seen between polls; a request or pause already under way finishes
			// first.
			if( canceled ) {
				throw new CertMoveException( 8, 301, "sending pkcs12 is canceled." );
			}
			JSONObject json = CertMoveRequest.requestJson( url, params );
			if( ! CertMoveRequest.isWaiting( json ) ) {
				Map<String, String> info = UrlUtils.parseFormUrlEncode( CertMoveRequest.getString( json, "resultInfo" ) );
				String b64PubKey = info.get( "pubKey" );
				String b64Mac = info.get( "pubKeyMac" );
				// A non-waiting answer must carry both fields; if either is missing it is a JSON
				// error and is not retried.
				if( b64PubKey == null || b64Mac == null ) {
					throw new CertMoveException( 5, 302, "no public key in the response." );
				}
				// 같은 인증번호를 입력한 단말의 키인지 확인한다.
				try {
					if( ! MessageDigest.isEqual( CryptoUtils.genHmac( authCode, Base64.decode( b64PubKey ) ), Base64.decode( b64Mac ) ) ) {
						throw new CertMoveException( 11, 303, "the receiver's public key does not match the auth code." );
					}
				} catch ( GeneralSecurityException | IllegalArgumentException e ) {
					throw new CertMoveException( 11, 303, "fail to check the receiver's public key." );
				}
				return b64PubKey;
			}
			// Checked only after a waiting answer, so the last request can be sent about one
			// POLL_MILLIS after the deadline.
			if( System.currentTimeMillis() > deadline ) {
				throw new CertMoveException( 9, 304, "no receiver within the waiting time." );
			}
			CertMoveRequest.pause( POLL_MILLIS );
		}
	}
}
