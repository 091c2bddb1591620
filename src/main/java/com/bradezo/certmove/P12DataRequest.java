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
 * receiver: 보내는 단말이 등록한 PKCS#12를 받아(p12Data) 단말 개인키로 복호화한다. 등록될 때까지 다시 묻는다.
 */
class P12DataRequest implements CertMoveConstants, DetailErrorInfo, ErrorInfo {

	P12DataRequest() {}

	byte[] requestP12Data( String url, String b64EncrServerAuth, String b64EncrClientAuthHash, String b64DevicePriKey, String channelId, String authCode ) throws CertMoveException {
		ContentValues	params = new ContentValues();
		params.put( "cmd", "p12Data" );
		params.put( "channelId", channelId );
		params.put( "serverAuth", b64EncrServerAuth );
		params.put( "clientAuth", b64EncrClientAuthHash );

		// The deadline is set before the first request, so the WAIT_MILLIS limit (180 seconds)
		// covers the whole poll.
		long deadline = System.currentTimeMillis() + PubKeyReqRequest.WAIT_MILLIS;
		JSONObject json = CertMoveRequest.requestJson( url, params );
		// Only the deadline or an interrupt during the pause stops this loop; no cancel flag is
		// checked.
		while( CertMoveRequest.isWaiting( json ) ) {
			if( System.currentTimeMillis() > deadline ) {
				throw new CertMoveException( 9, 411, "no pkcs12 data within the waiting time." );
			}
			CertMoveRequest.pause( PubKeyReqRequest.POLL_MILLIS );
			json = CertMoveRequest.requestJson( url, params );
		}

		// Here resultInfo is plain form data, not AES-encrypted as it is for deviceAuth.
		Map<String, String> info = UrlUtils.parseFormUrlEncode( CertMoveRequest.getString( json, "resultInfo" ) );
		try {
			byte[] encrData = Base64.decode( info.get( "p12Data" ) );
			// 같은 인증번호를 가진 단말이 보낸 데이터인지 확인한다.
			if( ! MessageDigest.isEqual( CryptoUtils.genHmac( authCode, encrData ), Base64.decode( info.get( "p12Mac" ) ) ) ) {
				throw new CertMoveException( 11, 412, "the pkcs12 data does not match the auth code." );
			}
			byte[] dataKey = CryptoUtils.decryptWithRSA( Base64.decode( info.get( "p12Key" ) ), CryptoUtils.loadPrivateKey( b64DevicePriKey ) );
			return CryptoUtils.decryptWithAES( encrData, CryptoUtils.IV, dataKey );
		} catch ( GeneralSecurityException | IllegalArgumentException e ) {
			throw new CertMoveException( 11, 413, "fail to decrypt the pkcs12 data." );
		}
	}
}
