/*
 * Moves a PKCS#12 certificate between two devices through a relay server, with one object acting
 * as sender or receiver. The sender must call requestAuthCode first: it stores the session data
 * (session key, server auth, channel id, encrypted client-auth hash, auth code) in
 * senderRequestResult. sendPKCS12 and cancelSendPKCS12 read that same object. The receiver calls
 * requestPKCS12 with the auth code: it loads or creates the device RSA key pair, runs a
 * device-auth request and then a data request. The public methods return the caught failures as a
 * result object with error and detail codes rather than throwing them.
 */
package com.bradezo.certmove;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bradezo.certmove.util.Base64;
import com.bradezo.certmove.util.CryptoUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 인증서 이동하기 library를 제공한다.
 * 
 */
public class BradezoCertMove implements DetailErrorInfo, ErrorInfo {
	private static final String		PREF_NAME = "certMoveDevcieInfo";			// preference name
	/**
	 * Both key entries hold the Base64 of the key's getEncoded() bytes; init reads them and writes
	 * them together.
	 */
	private static final String		PREF_KEY_DEVICE_PRI_KEY = "priKey";			// preferences key to store private key of the device
	private static final String		PREF_KEY_DEVICE_PUB_KEY = "pubKey";			// preferences key to store public key of the device
	
	private static final String		LOG_TAG = BradezoCertMove.class.getSimpleName();
	
	private String	certMoveServerUrl;			// relay server api url
	
	
	/** sender내부 상태  */
	private boolean 				requestAuthCode = false;		// sender가 authcode 받기를 요청 했는지 여부
	/**
	 * Set only by a completed sendPKCS12 or by cancelSendPKCS12 itself; cancelSendPKCS12 refuses
	 * to contact the server while it is false.
	 */
	private boolean 				requestSendPKCS12 = false;		// sender가 pkcs12 보내기를 요청했는지 여부
	/**
	 * Null until requestAuthCode first succeeds; the requestAuthCode flag guards every later
	 * dereference in the sender methods.
	 */
	private SenderRequestResult		senderRequestResult;	// sender가 인증서 이동하기에서 사용되는 정보들
	/**
	 * Kept as a field so that cancelSendPKCS12 can call setCanceled on the same instance that
	 * sendPKCS12 created.
	 */
	private PubKeyReqRequest		pubKeyReqRequest;
	
	/** reciever 내부상태*/
	private String								b64DevicePriKey;
	private String								b64DevicePubKey;
	private P12DataRequest						p12DataRequest;
	
	
	// preference
	private Context	context;
	
	/**
	 * BradezoCertMove를 생성한다.
	 * @param certMoveServerurl
	 */
	public BradezoCertMove( String certMoveServerurl, Context context ) {
		certMoveServerUrl = certMoveServerurl;
		this.context = context;
	}
	
	/**
	 * Reads the device key pair from private preferences. If either half is missing or empty, a
	 * new 2048-bit RSA pair replaces both halves, so the two stored keys always come from one
	 * pair. Once stored, the same pair is reused on every later call.
	 */
	private void init( Context context ) throws NoSuchAlgorithmException {
		SharedPreferences	pref = context.getSharedPreferences( PREF_NAME, Context.MODE_PRIVATE );
		
		b64DevicePriKey = pref.getString( PREF_KEY_DEVICE_PRI_KEY, "" );
		b64DevicePubKey = pref.getString( PREF_KEY_DEVICE_PUB_KEY, "" );
		
		if( TextUtils.isEmpty( b64DevicePriKey ) || TextUtils.isEmpty( b64DevicePubKey ) ) {
			KeyPairGenerator gen = KeyPairGenerator.getInstance( "RSA" );
			gen.initialize( 2048 );
			KeyPair keyPair = gen.generateKeyPair();
			
			byte[] priKey = keyPair.getPrivate().getEncoded();
			byte[] pubKey = keyPair.getPublic().getEncoded();
			
			b64DevicePriKey = Base64.encode( priKey );
			b64DevicePubKey = Base64.encode( pubKey );
			
			SharedPreferences.Editor edit = pref.edit();
			edit.putString( PREF_KEY_DEVICE_PRI_KEY, b64DevicePriKey );
			edit.putString( PREF_KEY_DEVICE_PUB_KEY, b64DevicePubKey );
			// commit() writes synchronously, so the keys are on disk before requestPKCS12 sends
			// the public key.
			edit.commit();
		}
	}
	
	//////////////////////////////////////////////////////
	// for sender
	//////////////////////////////////////////////////////
	
	/**
	 * 서버에서 서버인증과 인증번호를 생성시켜 받아온다.
	 * 
	 * @return	authCode가 담긴 결과
	 */
	public BradezoCertMoveResult requestAuthCode() {
		ServerAuthRequest serverAuthReq = new ServerAuthRequest();
		
		String authCode;
		try {
			// If this throws, senderRequestResult and the flag keep whatever an earlier successful
			// call left.
			senderRequestResult = serverAuthReq.reqServerAuth( certMoveServerUrl );
			authCode = senderRequestResult.getAuthCode();
		} catch ( CertMoveException e ) {
			return new BradezoCertMoveResult( e.getErrorCode(), e.getDetailErrorCode(), "fail to get auth code." );
		}
		
		// Set only after success, so sendPKCS12 refuses to run when no auth code was ever
		// obtained.
		requestAuthCode = true;
		BradezoCertMoveResult result = new BradezoCertMoveResult( 0, 0, "" );
		result.setAuthCode( authCode );
		return result;
	}

	
	
	/**
	 * 인증서 이동하기 to PKCS12 데이터 전송 
	 */
	public BradezoCertMoveResult sendPKCS12( byte[] pkcs12 ) {
		// Created before the flag check, so even a refused call leaves a non-null instance for
		// cancelSendPKCS12 to see.
		pubKeyReqRequest = new PubKeyReqRequest();
		
		if( ! requestAuthCode ) {
			return new BradezoCertMoveResult( 6, 1, "requestAuthCode() must be done." );
		}
		
		// 준비: serverAuth를 sessionKey로 AES 암호화
		String b64EncrServerAuth;
		
		try {
			b64EncrServerAuth = 
					Base64.encode( 
						CryptoUtils.encryptWithAES( 
							senderRequestResult.getServerAuth().getBytes(), 
							CryptoUtils.IV,
							senderRequestResult.getSessionKey()
						)
					);
		} catch ( InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException
				| IllegalBlockSizeException | BadPaddingException
				| InvalidAlgorithmParameterException | IOException e) {
			return new BradezoCertMoveResult( 11, 2, "fail to send pkcs12 data(init)." );
		}
		
		senderRequestResult.setB64EncrServerAuth( b64EncrServerAuth );
		
		// 1. pubKeyReq까지 요청한다.(리시버의 공개키를 얻는다.)
		String b64P12ReceiverPubKey;
		try {
			// Step 1 returns the receiver's public key as Base64, which step 2 needs.
			b64P12ReceiverPubKey = pubKeyReqRequest.requestPubKeyReq( certMoveServerUrl, senderRequestResult.getAuthCode(), b64EncrServerAuth, senderRequestResult.getB64EncrClientAuthHash(), senderRequestResult.getChannelId() );
		} catch ( CertMoveException e ) {
			return new BradezoCertMoveResult( e.getErrorCode(), e.getDetailErrorCode(), "fail to send pkcs12 data(step1)." );
		}
		
		// 2. pkcs12Reg까지 요청한다.( 인증서를 보낸다.)
		P12DataRegRequest p12DataRegReq = new P12DataRegRequest();
		try {
			// Receives the raw pkcs12 bytes together with the receiver key from step 1.
			p12DataRegReq.requestP12DataReg( certMoveServerUrl, b64EncrServerAuth, senderRequestResult.getB64EncrClientAuthHash(), senderRequestResult.getChannelId(), pkcs12, b64P12ReceiverPubKey, senderRequestResult.getAuthCode() );
		} catch ( CertMoveException e ) {
			return new BradezoCertMoveResult( e.getErrorCode(), e.getDetailErrorCode(), "fail to send pkcs12 data(step2)." );
		}
		
		requestSendPKCS12 = true;
		return new BradezoCertMoveResult( 0, 0, "" );
	}

	/**
	 * pkcs12을 보내기를 취소한다.
	 * @return	취소 요청 결과
	 */
	public BradezoCertMoveResult cancelSendPKCS12() {
		// Once a send has been started after a successful auth code, the flag is forced true and
		// the pending public-key request is marked canceled. This lets cancellation go ahead even
		// when sendPKCS12 has not completed.
		if( pubKeyReqRequest != null && requestAuthCode ) {
			requestSendPKCS12 = true;
			pubKeyReqRequest.setCanceled( true );
		}
		
		// Reached as an error only when no auth code was obtained, or when no send was ever
		// started and none finished.
		if( ! requestSendPKCS12 ) {
			return new BradezoCertMoveResult( 6, 3, "sendPKCS12() must be done." );
		}
		
		CancelRequest cancelReq = new CancelRequest();
		
		try {
			// Uses the encrypted server auth that sendPKCS12 stored, not a fresh encryption.
			cancelReq.requestCancel( certMoveServerUrl, senderRequestResult.getB64EncrServerAuth(), senderRequestResult.getB64EncrClientAuthHash(), senderRequestResult.getChannelId(), senderRequestResult.getAuthCode() );
		} catch (CertMoveException e) {
			return new BradezoCertMoveResult( e.getErrorCode(), e.getDetailErrorCode(), "fail to cancel send pkcs12." );
		}
		
		return new BradezoCertMoveResult( 0, 0, "" );
	}

	
	//////////////////////////////////////////////////////
	// for receiver 
	//////////////////////////////////////////////////////
	/**
	 *	인증번호로 받은 pkcs#12 데이터를 요청한다.
	 * 
	 * @param authCode	authCode
	 * @return	데이터 요청 결과 응답
	 */
	public BradezoCertMoveResult requestPKCS12( String authCode ) {
		try {
			// Runs on every call, but a new key pair is generated only when the preferences lack
			// one.
			init( context );
		} catch (NoSuchAlgorithmException e) {
			return new BradezoCertMoveResult( 11, 4, "fail to init the key pair." );
		}
		
		Log.d( LOG_TAG, String.format( "[DEBUG][requestPKCS12()]deviceAuthRequest" ) );
		// 1. authCode로 serverAuth, channelId, clientAuthHash를 얻는다.
		ReceiverRequestResult receiverRequestResult;
		DeviceAuthRequest deviceAuthReq = new DeviceAuthRequest();
		try {
			receiverRequestResult = deviceAuthReq.requestDeviceAuth( certMoveServerUrl, authCode, b64DevicePriKey, b64DevicePubKey );
		} catch (CertMoveException e) {
			// The exception message is appended after a newline, so the caller sees both the step
			// and the cause.
			return new BradezoCertMoveResult( e.getErrorCode(), e.getDetailErrorCode(), "fail to request pkcs12(step1).\n" + e.getMessage() );
		}
		
		// 2. channelId와 clientAuthHash로 p12 데이터를 획득한다.
		Log.d( LOG_TAG, String.format( "[DEBUG][requestPKCS12()]p12DataRequest" ) );
		p12DataRequest = new P12DataRequest(); 
		byte[] pkcs12Data;
		try {
			// Along with the server data from step 1, this call also receives the device private
			// key and the original auth code.
			pkcs12Data = p12DataRequest.requestP12Data( certMoveServerUrl, receiverRequestResult.getB64EncrServerAuth(), receiverRequestResult.getB64EncrClientAuthHash(), b64DevicePriKey, receiverRequestResult.getChannelId(), authCode );
		} catch (CertMoveException e) {
			return new BradezoCertMoveResult( e.getErrorCode(), e.getDetailErrorCode(), "fail to request pkcs12(step2).\n" + e.getMessage() );
		}
		
		BradezoCertMoveResult result = new BradezoCertMoveResult( 0, 0, "" );
		result.setPKCS12( pkcs12Data );
		return result;
	}
}
