/*
 * Opens a sender session with the relay server. It generates a 32-byte session key and a six-digit
 * client auth, hashes the client auth with SHA-256 using a count of 10, and AES-encrypts that hash
 * with the session key. It then RSA-encrypts the session key with an embedded server public key
 * and posts these values. The reply must carry resultCode "0". Its resultInfo is decrypted with
 * the same session key and parsed as form-encoded pairs for serverAuth and channelId. The returned
 * result also holds the encrypted hash, the raw session key, and the auth code built from
 * serverAuth followed by clientAuth.
 */
package com.bradezo.certmove;

import android.content.ContentValues;

import com.bradezo.certmove.util.Base64;
import com.bradezo.certmove.util.CryptoUtils;
import com.bradezo.certmove.util.RandomUtils;
import com.bradezo.certmove.util.UrlUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 릴레이 서버에 ServerAuth와 channelId를 요청한다.
 */
class ServerAuthRequest implements CertMoveConstants, DetailErrorInfo, ErrorInfo {
	/**
	 * Both fields are overwritten by each handleResponse call and reach callers only through the
	 * returned result.
	 */
	private String 	serverAuth;
	private String	channelId;
	
	ServerAuthRequest()	{}
	
	/**
	 * ServerAuth와 channelId를 요청한다.
	 * 
	 * @param certMoveUrl	relay server uri
	 * @return	SenderRequestResult
	 */
	SenderRequestResult reqServerAuth( String certMoveUrl ) throws CertMoveException {
		// 1. generate sessionKey, 256bit, AES로 암호화시 사용
		byte[]	sessionKey;
		try {
			// 32 random bytes make a 256-bit AES key. It is used for the request's client-auth
			// hash and for decrypting the reply.
			sessionKey = CryptoUtils.genRandom( 32 );
		} catch (NoSuchAlgorithmException e) {
			throw new CertMoveException( 11, 101, "fail to generate session key." );
		}
		
		// 2. clientAuth, 6자리 난수 생성
		String clientAuth = RandomUtils.randomNumeric( 6 );
		
		// 3. generate clientAuthHash, SHA-256 10회 반복, index는 해시의 첫번째 바이트
		byte[] clientAuthHash;
		int index;
		try {
			clientAuthHash = CryptoUtils.genSHA256( clientAuth.getBytes(), 10 );
			
			// The first hash byte is read as a signed value, so index falls in -128..127; for
			// example, a byte of 0xF0 gives -16.
			index = Byte.valueOf( clientAuthHash[0] ).intValue();
		} catch (NoSuchAlgorithmException e) {
			throw new CertMoveException( 11, 102, "fail to generate client auth hash." );
		}
		
		// 4. clientAuthHash를 sessionKey로 AES 암호화
		String b64EncrClientAuthHash;
		try {
			b64EncrClientAuthHash = 
					Base64.encode( CryptoUtils.encryptWithAES( 
										clientAuthHash, CryptoUtils.IV, sessionKey
							) 
					);
		} catch (InvalidKeyException | NoSuchAlgorithmException
				| NoSuchPaddingException | IllegalBlockSizeException
				| BadPaddingException | InvalidAlgorithmParameterException
				| IOException e) {
			// This step reuses detail code 102, the same code as hashing, so the two failures
			// cannot be told apart by code.
			throw new CertMoveException( 11, 102, "fail to generate client auth hash." );
		}
		
		// 5. sessionKey를 릴레이서버의 공개키로 암호화
		PublicKey rsPubKey;
		try {
			// The key is parsed from the Base64 string embedded here; changing the string changes
			// which key the session key is encrypted to.
			rsPubKey = CryptoUtils.loadPublicKey( "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAugXOBRDJERv9cZC9Z9c0MmtKkVwfCYXI+sInojfsXvI1dW0uTf0wzc2oKQ1TGDE9sonfRQ3EDPsVWxp2fh8Zlxc49W8sT/oFaFktAePsqERyj73ciVlLPk5DtezKkTN4svcN7V39fRipm5uX7b2T+f3QJR+rXx+LcqAR2gdd/pixC2FousoCsGt9FWSlwPhdkrTYvlOvM28AXPT7Svn0RaF8Xp6YiKBNuI2yaZpzvoz3AuTZOJe0svDMfGKYe/n2NKvTYdW2VqMz621VGgzryuWjmowQaUUD9YvkE911TCvPcgb0dPEfeOaTNf4J/uXyzbTMiNc8zuL7MfhKABXzYwIDAQAB" );
		} catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
			throw new CertMoveException( 11, 104, "fail to load the base64 encoded server public key." );
		}
		
		String b64EncrSessionKey;
		try {
			byte[] encrSessionKey = CryptoUtils.encrytWithRSA( sessionKey, rsPubKey );
			
			b64EncrSessionKey = Base64.encode( encrSessionKey );
		} catch (NoSuchAlgorithmException | InvalidKeyException
				| NoSuchPaddingException | IllegalBlockSizeException
				| BadPaddingException e) {
			throw new CertMoveException( 11, 103, "fail to encrypt the sesion key." );
		}
		
		// 6. request parameters
		ContentValues	requestParams = new ContentValues();
		// The hash and session key are sent only in encrypted Base64 form, and index is sent as an
		// integer.
		requestParams.put( "cmd", "serverAuth" );
		requestParams.put( "clientAuth", b64EncrClientAuthHash );
		requestParams.put( "sessionKey", b64EncrSessionKey );
		requestParams.put( "index", index );
		
		// 7. request server to get server auth
		String response = CertMoveRequest.request( certMoveUrl, requestParams );

		// 8. convert to json object
		JSONObject responseJson;
		try {
			// A response that is not a JSON object fails here with detail code 21.
			responseJson = new JSONObject( response );
		} catch (JSONException e) {
			throw new CertMoveException( 5, 21, "fail to convert the response from server to json object." );
		}
		
		// 9. handle the response
		SenderRequestResult senderRequestResult = handleResponse( responseJson, sessionKey, clientAuth );
		
		senderRequestResult.setB64EncrClientAuthHash( b64EncrClientAuthHash );
		senderRequestResult.setSessionKey( sessionKey );
		
		// String.valueOf turns a null serverAuth into "null". Otherwise, for example, serverAuth
		// "1234" and clientAuth "567890" give the auth code "1234567890".
		String authCode = new StringBuilder( String.valueOf( senderRequestResult.getServerAuth() ) ).append( clientAuth ).toString();
		senderRequestResult.setAuthCode( authCode );
		
		return senderRequestResult;
	}
	
	/**
	 * 서버로 부터 받은 결과 응답 값 json을 처리한다.
	 * @param responseJson	서버 응답 json
	 * @param sessionKey	resultInfo 복호화에 사용할 sessionKey
	 * @param clientAuth	clientAuth
	 * @return	serverAuth와 channelId가 담긴 SenderRequestResult
	 * @throws CertMoveException
	 */
	private SenderRequestResult handleResponse( JSONObject responseJson, byte[] sessionKey, String clientAuth ) throws CertMoveException {
		// check result code
		String resultCodeFromRelayServer;
		try {
			resultCodeFromRelayServer = responseJson.getString( "resultCode" );
		} catch (JSONException e) {
			throw new CertMoveException( 5, 22, "fail to get the result code from the json form." );
		}
		// Any code other than "0" is mapped to detail 10000 plus that code; for example, "3"
		// becomes 10003.
		if ( ! resultCodeFromRelayServer.equals( "0" ) ) {
			throw new CertMoveException( 12, 10000 + Integer.parseInt( resultCodeFromRelayServer ), "response code from server is not success." );
		}
		
		// 받은 결과 값을 파라미터로 파싱한다.
		// 암호화된 결과 데이터 획득
		String b64EncrResultInfo;
		try {
			b64EncrResultInfo = responseJson.getString( "resultInfo" );
		} catch (JSONException e) {
			throw new CertMoveException( 5, 106, "fail to get the result info from the json form." );
		}
		
		String 		resultInfo;
		try {
			// The decrypted bytes are read as UTF-8 before being parsed as form-encoded text.
			resultInfo = new String( CryptoUtils.decryptWithAES(Base64.decode( b64EncrResultInfo ), CryptoUtils.IV, sessionKey), "UTF-8" );
		} catch (InvalidKeyException | NoSuchAlgorithmException
				| NoSuchPaddingException | IllegalBlockSizeException
				| BadPaddingException | InvalidAlgorithmParameterException
				| IOException e) {
			
			throw new CertMoveException( 11, 105, "fail to decrypt the encrypted result info from response." );
		}
		Map<String, String> resultInfoMap = UrlUtils.parseFormUrlEncode( resultInfo );
		// A key missing from resultInfo gives a null value, which is stored as it is.
		serverAuth = resultInfoMap.get( "serverAuth" );
		channelId = resultInfoMap.get( "channelId" );
		
		SenderRequestResult senderRequestResult = new SenderRequestResult();
		senderRequestResult.setServerAuth( serverAuth );
		senderRequestResult.setChannelId( channelId );
		
		return senderRequestResult;
	}
}
