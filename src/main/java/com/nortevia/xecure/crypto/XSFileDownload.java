/*
 * Runs file downloads under a session ID fixed at construction and exposes progress queries and
 * cancel for that same ID. The two downloadFile overloads differ only in whether a cookie is
 * forwarded.
 */
package com.nortevia.xecure.crypto;

import com.nortevia.xecure.core.CoreWrapper;

public class XSFileDownload {
	private long mSessionID;
	public XSFileDownload(long aSessionID) {
		super();
		mSessionID = aSessionID;
	}

	public String downloadFile(String aXaddr, String aPath, String aQueryString,
			String aHostName, int aPort, String aTargetFilePath, String aDownloadFilePath,
			String aEncString, int aOption) {

		return CoreWrapper.downloadFile(this.mSessionID, aXaddr, aPath, aQueryString, aHostName, aPort,
				aTargetFilePath, aDownloadFilePath, aEncString, aOption);
	}
	
	/**
	 * Same arguments as the overload above plus aCookie, routed to CoreWrapper.downloadFileCookie.
	 */
	public String downloadFile(String aXaddr, String aPath, String aQueryString,
	        					String aHostName, int aPort, String aTargetFilePath, String aDownloadFilePath,
	        					String aEncString, String aCookie, int aOption) {
		
		return CoreWrapper.downloadFileCookie(this.mSessionID, aXaddr, aPath, aQueryString, aHostName, aPort,
				aTargetFilePath, aDownloadFilePath, aEncString, aCookie, aOption);
	}	

	public String getFileName() {
		return CoreWrapper.getDownloadFileName(mSessionID);
	}

	public int getPercent() {
		return CoreWrapper.getDownloadPercent(mSessionID);
	}

	public int cancel() {
		return CoreWrapper.setDownloadIsCancel(mSessionID);
	}
}
