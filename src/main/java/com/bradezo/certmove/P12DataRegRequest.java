package com.bradezo.certmove;

import android.content.ContentValues;

import com.bradezo.certmove.util.Base64;
import com.bradezo.certmove.util.CryptoUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * sender: 받는 단말의 공개키로 암호화한 PKCS#12를 릴레이 서버에 등록한다(p12DataReg).
 * PKCS#12는 새 AES 키로 암호화하고, 그 키를 받는 단말의 RSA 공개키로 암호화한다.
 */
class P12DataRegRequest implements CertMoveConstants, DetailErrorInfo, ErrorInfo {

	P12DataRegRequest() {}

	void requestP12DataReg( String url, String b64EncrServerAuth, String b64EncrClientAuthHash, String channelId, byte[] pkcs12, String b64ReceiverPubKey, String authCode ) throws CertMoveException {
		String b64EncrKey;
		String b64EncrData;
		String b64Mac;
		try {
			// A fresh 32-byte key for each transfer, which makes this AES-256.
			byte[] dataKey = CryptoUtils.genRandom( 32 );
			byte[] encrData = CryptoUtils.encryptWithAES( pkcs12, CryptoUtils.IV, dataKey );
			// Only the receiver's private key can recover dataKey.
			b64EncrKey = Base64.encode( CryptoUtils.encrytWithRSA( dataKey, CryptoUtils.loadX509PublicKey( b64ReceiverPubKey ) ) );
			b64EncrData = Base64.encode( encrData );
			// The MAC covers the ciphertext, so the receiver can check it before decrypting.
			b64Mac = Base64.encode( CryptoUtils.genHmac( authCode, encrData ) );
		} catch ( GeneralSecurityException | IOException | IllegalArgumentException e ) {
			throw new CertMoveException( 11, 311, "fail to encrypt the pkcs12 data." );
		}

		ContentValues	params = new ContentValues();
		params.put( "cmd", "p12DataReg" );
		params.put( "channelId", channelId );
		params.put( "serverAuth", b64EncrServerAuth );
		params.put( "clientAuth", b64EncrClientAuthHash );
		params.put( "p12Key", b64EncrKey );
		params.put( "p12Data", b64EncrData );
		params.put( "p12Mac", b64Mac );
		CertMoveRequest.requestJson( url, params );
	}
}
