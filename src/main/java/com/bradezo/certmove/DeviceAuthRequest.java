package com.bradezo.certmove;

import android.content.ContentValues;

import com.bradezo.certmove.util.Base64;
import com.bradezo.certmove.util.CryptoUtils;
import com.bradezo.certmove.util.UrlUtils;

import java.security.GeneralSecurityException;
import java.util.Map;

import org.json.JSONObject;

/**
 * receiver: 인증번호(serverAuth 6자리 + clientAuth 6자리)로 채널을 찾고 단말 공개키를 등록한다(deviceAuth).
 * 응답의 resultInfo는 단말 공개키로 암호화한 AES 키(resultKey)로 암호화되어 있다.
 */
class DeviceAuthRequest implements CertMoveConstants, DetailErrorInfo, ErrorInfo {

	DeviceAuthRequest() {}

	ReceiverRequestResult requestDeviceAuth( String url, String authCode, String b64DevicePriKey, String b64DevicePubKey ) throws CertMoveException {
		// Requires exactly twelve ASCII digits, so null, spaces or any other length fail before a
		// request is made.
		if( authCode == null || ! authCode.matches( "[0-9]{12}" ) ) {
			throw new CertMoveException( 6, 401, "the auth code must be 12 digits." );
		}
		// The first six digits go to the server in plain form; the last six are only ever sent as
		// a hash.
		String serverAuth = authCode.substring( 0, 6 );
		String clientAuth = authCode.substring( 6 );

		ContentValues	params = new ContentValues();
		try {
			params.put( "cmd", "deviceAuth" );
			params.put( "serverAuth", serverAuth );
			// Ten rounds of SHA-256 over the bytes of the six digits.
			params.put( "clientAuth", Base64.encode( CryptoUtils.genSHA256( clientAuth.getBytes(), 10 ) ) );
			params.put( "pubKey", b64DevicePubKey );
			// This MAC lets the sender check that the key came from a device holding the full
			// twelve-digit code.
			params.put( "pubKeyMac", Base64.encode( CryptoUtils.genHmac( authCode, Base64.decode( b64DevicePubKey ) ) ) );
		} catch ( GeneralSecurityException e ) {
			throw new CertMoveException( 11, 402, "fail to generate client auth hash." );
		}

		JSONObject json = CertMoveRequest.requestJson( url, params );
		Map<String, String> info;
		try {
			// resultKey has to be unwrapped first, because it is the AES key for resultInfo.
			byte[] resultKey = CryptoUtils.decryptWithRSA( Base64.decode( CertMoveRequest.getString( json, "resultKey" ) ), CryptoUtils.loadPrivateKey( b64DevicePriKey ) );
			byte[] resultInfo = CryptoUtils.decryptWithAES( Base64.decode( CertMoveRequest.getString( json, "resultInfo" ) ), CryptoUtils.IV, resultKey );
			info = UrlUtils.parseFormUrlEncode( new String( resultInfo, "UTF-8" ) );
		} catch ( GeneralSecurityException | java.io.UnsupportedEncodingException | IllegalArgumentException e ) {
			throw new CertMoveException( 11, 403, "fail to decrypt the encrypted result info from response." );
		}
		// Map.get returns null for any field missing from resultInfo.
		return new ReceiverRequestResult( info.get( "serverAuth" ), info.get( "clientAuthHash" ), info.get( "channelId" ) );
	}
}
