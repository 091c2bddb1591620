package com.nortevia.xecure.crypto;

import com.nortevia.xecure.core.CoreWrapper;

/**
 * Process-wide single instance; every method forwards to CoreWrapper, so all callers share the
 * same native session state.
 */
public class SessionMgr {

	/**
	 * volatile makes a thread that reads a non-null reference at the unlocked check also see the
	 * fully constructed object.
	 */
	private static volatile SessionMgr mUniqueSessionMgrInstance = null; //멀티스레스에서는 volatile 을 사용하자
	/**
	 * Private so getInstance is the only way to obtain an instance.
	 */
	private SessionMgr() {
	}

	// Singleton Patern 중 Double-Checked-Locking 패턴
	public static SessionMgr getInstance() {
		// Fast path: once the instance exists, callers return it without taking the class lock.
		if (mUniqueSessionMgrInstance == null) {
			synchronized (SessionMgr.class) {
				// Checked again under the lock because two threads can both pass the first check;
				// only the first of them constructs.
				if (mUniqueSessionMgrInstance == null) {
					mUniqueSessionMgrInstance = new SessionMgr();
				}
			}
		}
		return mUniqueSessionMgrInstance;   
	}

  /**
   * @Description 서비스 중인 XecureGate 세션의 정보를 표시한다.
   */
	public String getSessionList() {
		return CoreWrapper.getSessionList();
	}

  /**
   * @Description 특정 XecureGate에 대한 세션의 정보를 표시한다.
   */
	public String getSessionDetail(String aXgateAddr) {
		return CoreWrapper.getSessionDetail(aXgateAddr);
	}

  /**
   * @Description 특정 XecureGate에 대한 세션을 삭제한다.
   */
	public int deleteSession(String aXgateAddr) {
		// Returns the native status code unchanged.
		return CoreWrapper.deleteSession(aXgateAddr);
	}

  /**
   * @Description 특정 XecureGate에 대한 세션에서 XecureGate의 인증서를 표시한다.
   */
	public String getSessionServerCert(String aXgateAddr) {
		return CoreWrapper.getSessionServerCert(aXgateAddr);
	}

  /**
   * @Description 특정 XecureGate에 대한 세션에서 사용자의 인증서를 표시한다.
   */
	public String getSesisonClientCert(String aXgateAddr) {
		return CoreWrapper.getSessionClientCert(aXgateAddr);
	}

  /**
   * @Description 특정 XecureGate에 대한 세션에서 사용자 인증서의 위치를 표시한다.
   */
	public int getSessionClientMedia(String aXgateAddr) {
		return CoreWrapper.getSessionClientMedia(aXgateAddr);
	}

  /**
   * @Description 특정 XecureGate에 대한 세션에서 사용자 인증서의 RDN을 표시한다.
   */
	public String getSessionClientRDN(String aXgateAddr) {
		return CoreWrapper.getSessionClientRDN(aXgateAddr);
	}

  /**
   * @Description 접속하고자 하는 Xecure Gate 서버와 공유하는 Session ID 를 취득한다.
   */
	public String getSessionID(String xgate_addr) {
		return CoreWrapper.getSessionID(xgate_addr);
	}
}
