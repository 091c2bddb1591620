/*
 * Sends files under a session ID fixed at construction and exposes progress queries and cancel for
 * the same ID. The two uploadFile overloads differ only in whether a cookie is forwarded.
 */
package com.nortevia.xecure.crypto;

import com.nortevia.xecure.core.CoreWrapper;

public class XSFileUpload {
	private long mSessionID;
	public XSFileUpload(long aSessionID) {
		super();
		mSessionID = aSessionID;
	}

	public String uploadFile(String aXaddr, String aPath, String aQueryString,
			String aHostName, int aPort, String aInFilePath, 
			String aEncString, int aOption) {

		return CoreWrapper.uploadFile(this.mSessionID, aXaddr, aPath, aQueryString, aHostName, aPort,
				 aInFilePath,  aEncString, aOption);
	}
   
	/**
	 * Same arguments as the overload above plus aCookie, routed to CoreWrapper.uploadFileCookie.
	 */
	public String uploadFile(String aXaddr, String aPath, String aQueryString,
			String aHostName, int aPort, String aInFilePath, 
			String aEncString, String aCookie, int aOption) {

		return CoreWrapper.uploadFileCookie(this.mSessionID, aXaddr, aPath, aQueryString, aHostName, aPort,
 				 aInFilePath,  aEncString, aCookie, aOption);
	}

	public String getFileName() {
		return CoreWrapper.getUploadFileName(mSessionID);
	}

	public int getPercent() {
		return CoreWrapper.getUploadPercent(mSessionID);
	}

	public long getTotalSize() {
		return CoreWrapper.getUploadTotalSize(mSessionID);
	}

	public long getDoneSize() {
		return CoreWrapper.getUploadDoneSize(mSessionID);
	}

	public int cancel() {
		return CoreWrapper.setUploadIsCancel(mSessionID);
	}
}
