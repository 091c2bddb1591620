package com.bradezo.certmove;

/**
 * 받는 단말(receiver)이 deviceAuth로 받은 값들: 이후 요청에서 채널 인증에 쓴다.
 */
class ReceiverRequestResult {
	private final String	b64EncrServerAuth;
	private final String	b64EncrClientAuthHash;
	private final String	channelId;

	/**
	 * Values are stored as given, including nulls from fields missing in resultInfo.
	 */
	ReceiverRequestResult( String b64EncrServerAuth, String b64EncrClientAuthHash, String channelId ) {
		this.b64EncrServerAuth = b64EncrServerAuth;
		this.b64EncrClientAuthHash = b64EncrClientAuthHash;
		this.channelId = channelId;
	}

	String getB64EncrServerAuth() {
		return b64EncrServerAuth;
	}

	String getB64EncrClientAuthHash() {
		return b64EncrClientAuthHash;
	}

	String getChannelId() {
		return channelId;
	}
}
