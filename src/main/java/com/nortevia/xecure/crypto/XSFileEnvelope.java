/*
 * Encrypts files under a session ID fixed at construction, by password, by certificates from
 * media, or by a PEM certificate. It also reads back the metadata of an already-enveloped file.
 * Every method passes the stored ID to CoreWrapper, so the file name, percent, size and cancel
 * calls refer to the work that same ID started.
 */
package com.nortevia.xecure.crypto;

import com.nortevia.xecure.core.CoreWrapper;

public class XSFileEnvelope {
	private long mSessionID;

	public XSFileEnvelope(long aSessionID) {
		super();
		mSessionID = aSessionID;
	}

	public int envelopeFileWithPasswd(String aInFilePath, String aOutFilePath, byte[] aPassword) {
		return CoreWrapper.envelopeFileWithPasswd(mSessionID, aInFilePath, aOutFilePath, aPassword);
	}

	public int envelopeFileWithCert(String aInFilePath, String aOutFilePath, String aMediaIDList, String aSubjectDNList) {
		return CoreWrapper.envelopeFileWithCert(mSessionID, aInFilePath, aOutFilePath, aMediaIDList, aSubjectDNList);
	}

	public int envelopeFileWithPEM(String aInFilePath, String aOutFilePath, String aPEMData, String aPEMFile) {
		return CoreWrapper.envelopeFileWithPEM(mSessionID, aInFilePath, aOutFilePath, aPEMData, aPEMFile);
	}

	/**
	 * Returns the native status code. The envelope type, certificate serial and original file name
	 * come back through the caller-supplied arrays.
	 */
	public int getEnvelopedFileInfo(String aInFilePath, int[] aEnvelopeType, String[] aCertSerial, String[] aOrgFileName) {
		return CoreWrapper.getEnvelopedFileInfo(mSessionID, aInFilePath, aEnvelopeType, aCertSerial, aOrgFileName);
	}

	public String getFileName() {
		return CoreWrapper.getEnvelopeFileName(mSessionID);
	}

	public int getPercent() {
		int aResult = CoreWrapper.getEnvelopePercent(mSessionID);
		return aResult;
	}

	public long getTotalSize() {
		return CoreWrapper.getEnvelopeTotalSize(mSessionID);
	}

	public long getDoneSize() {
		return CoreWrapper.getEnvelopeDoneSize(mSessionID);
	}

	public int cancel() {
		return CoreWrapper.setEnvelopeIsCancel(mSessionID);
	}
}
