package com.nortevia.xecure.crypto;

import android.content.Context;

import com.nortevia.xecure.core.CoreWrapper;

/**
 * Process-wide singleton; every caller shares one instance and therefore one stored caller
 * Context.
 */
public class BlockMgr {
	private static volatile BlockMgr mUniqueBlockMgrInstance = null;
	private Context mCallersContext = null;

	private BlockMgr() {
		// Nothing to do
	}

	/**
	 * Double-checked locking: the volatile field makes a fully built instance visible to other
	 * threads, and the second null check inside the lock stops two racing threads from each
	 * creating one.
	 */
	public static BlockMgr getInstance() {
		if (mUniqueBlockMgrInstance == null) {
			synchronized(BlockMgr.class) {
				if (mUniqueBlockMgrInstance == null) {
					mUniqueBlockMgrInstance =  new BlockMgr();
				}
			}
		}

		return mUniqueBlockMgrInstance;
	}

	/**
	 * BlockEncEx 기능은 개인정보나, 중요한 데이터를 보호하고 싶을때 사용할 수 있습니다.
	 * 이 함수를 이용하면 입력한 문자열을 전자정보보호 산업협회(Korea Information Security Industry Association:KISIA)의 성능기준을 만족하는 안전한 SEED 알고리즘이나, AES 알고리즘을 이용해서 128bit로 암호화합니다.
	 * 암호화된 결과는 Base64 인코딩을 적용하여 반환됩니다.
	 * 
	 * @param	sessionID	(Input)XGate와 세션 아이디
	 * @param	xaddr		(Input)XGate 서버의 주소 (주소 없으면 모바일에 내장된 주소 사용)
	 * @param	path		(Input)XGate 경로
	 * @param	plain		(Input)암호화 할 문자열
	 * @return	성공(암호화 문자열), 실패(SP_ERR)를 반환합니다.
	 */
	public String blockEncEx(long sessionID, String xaddr, String path, String plain, String method, String ca_name) {
		// The Context passed on is whatever setMCallersContext stored last, and null if it was
		// never called; the other block methods take their Context as an argument instead.
		return CoreWrapper.blockEncEx(sessionID, xaddr, path, plain, method, ca_name, this.getMCallersContext());
	}
	
	/**
	 * BlockDecEx 기능은 blockEncEx 함수로 암호화 된 정보를 복호화하여 평문을 입력한 코드 셋 형식으로 반환합니다.
	 * 
	 * @param	xaddr		(Input)XGate 서버의 주소 (주소 없으면 모바일에 내장된 주소 사용)
	 * @param	cipher_msg	(Input)복호화 할 암호문
	 * @param	charset		(Input)평문을 반환할 캐릭터 셋 (EUC-KR, ...)
	 * @return  성공(복호화 문자열), 실패(SP_ERR)를 반환합니다.
	 */
	public String blockDecEx(String xaddr, String cipher_msg, String charset) {
		// Unlike blockEncEx, this passes no session ID and no stored Context to the core.
		return CoreWrapper.blockDecEx(xaddr, cipher_msg, charset);
	}
	
	/**
	 * 문자열의 Hash값을 생성합니다.(SHA-1, SHA-256)
	 * 
	 * @param	aData		(Input)해쉬값을 생성할 문자열
	 * @param	aHashAlg	(Input)해당 문자열 처리 알고리즘
	 * 						SHA-256(32bit Call By Value)
	 * 						SHA-1(32bit Call By Value)
	 * @return  성공(해쉬값), 실패(SP_ERR)
	 */
	public String hashData(String aData, int aHashAlg) {
		return CoreWrapper.hashData(aData, aHashAlg);
	}
	
	/**
	 * BlockEnc 기능은 개인정보나, 중요한 데이터를 보호하고 싶을때 사용할 수 있습니다.
	 * 이 함수를 이용하면 입력한 문자열을 전자정보보호 산업협회(Korea Information Security Industry Association:KISIA)의 성능기준을 만족하는 안전한 SEED 알고리즘이나, AES 알고리즘을 이용해서 128bit로 암호화합니다.
	 * 암호화된 결과는 Base64 인코딩을 적용하여 반환됩니다.
	 * 
	 * @param	sid			(Input)XGate와 세션 아이디
	 * @param	xec			(Input)XEC 솔루션 사용이라면 "xec://", 아니면 "" 를 입력 
	 * @param	path		(Input)XGate 경로
	 * @param	plain		(Input)암호화 할 문자열
	 * @param	deviceID	(Input)단말 Identifier (.userID)
	 * @param	context		(Input)호출하는 쪽의 Context
	 * @return	성공(암호화 문자열), 실패(SP_ERR)를 반환합니다.
	 */
	public String blockEnc(long sid, String xec, String path, String plain, String deviceID, Context context) {
		return CoreWrapper.blockEnc(sid, xec, path, plain, deviceID, context);
	}
	
	/**
	 * Same arguments as blockEnc plus an algorithm name, which is handed on unchanged.
	 */
	public String blockEncAsync(long sid, String xec, String path, String plain, String deviceID, String alg, Context context) {
		return CoreWrapper.blockEncAsync(sid, xec, path, plain, deviceID, alg, context);
	}
	
	/**
	 * EncSwap 기능은 개인정보나, 중요한 데이터를 보호하고 싶을때 사용할 수 있습니다.
	 * 이 함수를 이용하면 입력한 문자열을 전자정보보호 산업협회(Korea Information Security Industry Association:KISIA)의 성능기준을 만족하는 안전한 SEED 알고리즘이나, AES 알고리즘을 이용해서 128bit로 암호화합니다.
	 * 암호화된 결과는 Base64 인코딩을 적용하여 반환됩니다.
	 * 
	 * @param	sid			(Input)XGate와 세션 아이디
	 * @param	path		(Input)XGate 경로
	 * @param	plain		(Input)암호화 할 문자열
	 * @param	swap		(Input)SwapMode
	 * @param	context		(Input)호출하는 쪽의 Context
	 * @return	성공(암호화 문자열), 실패(SP_ERR)를 반환합니다.
	 */
	public String blockEncSwab(long sid, String xec, String path, String plain, String deviceID, String alg, int swap, Context context) {
		return CoreWrapper.blockEncSwab(sid, xec, path, plain, deviceID, alg, swap, context);
	}
	
	/**
	 * The plain bytes and their length go to the core separately, so length should not exceed
	 * plain.length; this method takes no Context.
	 */
	public String blockEncBin(long sid, String xec, String path, byte[] plain, int length, String deviceID, String alg) {
		return CoreWrapper.blockEncBin(sid, xec, path, plain, length, deviceID, alg);
	}
	
	/**
	 * This is the only decryption here that returns raw bytes rather than a String.
	 */
	public byte[] blockDecBin(String deviceID, String cipher) {
		return CoreWrapper.blockDecBin(deviceID, cipher);
	}
	
	/**
	 * Despite the Bin name, plain is a String here, and length is passed alongside it unchanged.
	 */
	public String blockEncBinAsync(long sid, String xec, String path, String plain, int length, String deviceID, String alg, Context context) {
		return CoreWrapper.blockEncBinAsync(sid, xec, path, plain, length, deviceID, alg, context);
	}
	
	public String blockEncBinSwab(long sid, String xec, String path, String plain, int length, String deviceID, String alg, int swap, Context context) {
		return CoreWrapper.blockEncBinSwab(sid, xec, path, plain, length, deviceID, alg, swap, context);
	}
	
	/**
	 * 문자열을 암호화하여 반환한다.
	 * @param aPlain	암호화 할 문자열
	 * @return 암호화 문자열
	 */
	public String blockEncConstant(String aPlain) {
		return CoreWrapper.blockEncConstant(aPlain);
	}
	
	/**
	 * blockEncConstant로 암호화된 문자열을 복호화한다.
	 * @param aCipher	복호화 할 암호문
	 * @param aCharset	평문을 반환할 캐릭터 셋
	 * @return 복호화 문자열
	 */
	public String blockDecConstant(String aCipher, String aCharset) {
		return CoreWrapper.blockDecConstant(aCipher, aCharset);
	}

	public Context getMCallersContext() {
		return mCallersContext;
	}

	/**
	 * The stored reference is kept by the shared singleton, so it stays alive until it is
	 * replaced.
	 */
	public void setMCallersContext(Context mCallersContext) {
		this.mCallersContext = mCallersContext;
	}
}
