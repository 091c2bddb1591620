/*
 * Binds file de-enveloping to one native session ID fixed at construction, and every method
 * forwards that ID to CoreWrapper. A caller starts decryption by password or by certificate. It
 * can then query the current file name, percent, and total and done sizes, or cancel, on the same
 * instance.
 */
package com.nortevia.xecure.crypto;

import com.nortevia.xecure.core.CoreWrapper;

public class XSFileDeEnvelope {
	/**
	 * The only state. It keys the progress and cancel queries, so they report on work started with
	 * the same ID.
	 */
	private long mSessionID;

	public XSFileDeEnvelope(long aSessionID) {
		super();
		mSessionID = aSessionID;
	}

	public int deenvelopeFileWithPasswd(String aInFilePath, String aOutFilePath, byte[] aPassword) {
		return CoreWrapper.deenvelopeFileWithPasswd(mSessionID, aInFilePath, aOutFilePath, aPassword);
	}

	public int deenvelopeFileWithCert(String aInFilePath, String aOutFilePath, int aMediaID, String aSubjectDN, byte[] aPassword) {
		return CoreWrapper.deenvelopeFileWithCert(mSessionID, aInFilePath, aOutFilePath, aMediaID, aSubjectDN, aPassword);
	}

	public String getFileName() {
		return CoreWrapper.getDeEnvelopeFileName(mSessionID);
	}

	public int getPercent() {
		int aResult = CoreWrapper.getDeEnvelopePercent(mSessionID);
		return aResult;
	}

	public long getTotalSize() {
		return CoreWrapper.getDeEnvelopeTotalSize(mSessionID);
	}

	public long getDoneSize() {
		return CoreWrapper.getDeEnvelopeDoneSize(mSessionID);
	}

	public int cancel() {
		return CoreWrapper.setDeEnvelopeIsCancel(mSessionID);
	}
}
