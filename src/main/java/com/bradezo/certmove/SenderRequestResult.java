package com.bradezo.certmove;

/**
 * 보내는 단말(sender)이 인증서 이동하기에 쓰는 값들
 */
class SenderRequestResult {
	/**
	 * A mutable holder filled through its setters; every field stays null until it is set.
	 */
	private String	authCode;
	private String	serverAuth;
	private String	channelId;
	private String	b64EncrClientAuthHash;
	private String	b64EncrServerAuth;
	private byte[]	sessionKey;

	String getAuthCode() {
		return authCode;
	}

	void setAuthCode( String authCode ) {
		this.authCode = authCode;
	}

	String getServerAuth() {
		return serverAuth;
	}

	void setServerAuth( String serverAuth ) {
		this.serverAuth = serverAuth;
	}

	String getChannelId() {
		return channelId;
	}

	void setChannelId( String channelId ) {
		this.channelId = channelId;
	}

	String getB64EncrClientAuthHash() {
		return b64EncrClientAuthHash;
	}

	void setB64EncrClientAuthHash( String b64EncrClientAuthHash ) {
		this.b64EncrClientAuthHash = b64EncrClientAuthHash;
	}

	String getB64EncrServerAuth() {
		return b64EncrServerAuth;
	}

	void setB64EncrServerAuth( String b64EncrServerAuth ) {
		this.b64EncrServerAuth = b64EncrServerAuth;
	}

	byte[] getSessionKey() {
		return sessionKey;
	}

	/**
	 * Stores the caller's array itself, so later changes to that array show through getSessionKey.
	 */
	void setSessionKey( byte[] sessionKey ) {
		this.sessionKey = sessionKey;
	}
}
