/*
 * Signs a file under a session ID fixed at construction, then reports progress for that ID. It
 * remembers the input and output paths of the last fileSign call so getProgressStatus can tell the
 * digest stage from the save stage.
 */
package com.nortevia.xecure.crypto;

import com.nortevia.xecure.core.CoreWrapper;

public class XSFileSign {
	/**
	 * These constants are the stage codes returned by getProgressStatus, which returns -1 when
	 * neither path matches.
	 */
	public static final int FILE_SIGN_MAKE_DIGEST = 1;
	public static final int FILE_SIGN_SAVE_FILE = 2;
  
  private String mInFile = "";
	private String mOutFile = "";
	private long mSessionID;
	public XSFileSign(long aSessionID) {
		super();
		mSessionID = aSessionID;
	}

	public String fileSign(int aSignOption, String aXaddr, String aInFilePath, String aOutDir, int aMediaID,
			String aSubjectDN, byte[] aPassword) {
		// Stored for getProgressStatus. mOutFile holds the output directory argument, which is
		// what the native current file name is compared against.
		mInFile = aInFilePath;
		mOutFile = aOutDir;
		String aMediaIDDataSet = String.valueOf(aMediaID);
		// The media ID and subject DN length are sent as decimal strings; for example, media ID 3
		// with a 10-character DN gives "3" and "10".
		String aSubjectDNLengthSet = String.valueOf(aSubjectDN.length());
		String aPasswordLengthSet;
		
		// A null or empty password becomes {0} but is reported with length "0", not "1". A 5-byte
		// password gives "5".
		if(aPassword == null || aPassword.length == 0) {
			aPassword = new byte[] { 0 };
			aPasswordLengthSet = "0";
		} else{
			aPasswordLengthSet = String.valueOf(aPassword.length);			
		}

		return CoreWrapper.fileSign(this.mSessionID, aSignOption, aXaddr, aInFilePath, aOutDir, aMediaIDDataSet,
				aSubjectDN, aPassword, aSubjectDNLengthSet, aPasswordLengthSet);
	}

	public String getFileName() {
		return CoreWrapper.getSignFileName(this.mSessionID);
	}

	public int getPercent() {
		return CoreWrapper.getSignPercent(this.mSessionID);
	}

	public long getTotalSize() {
		return CoreWrapper.getSignTotalSize(this.mSessionID);
	}

	public long getDoneSize() {
		return CoreWrapper.getSignDoneSize(this.mSessionID);
	}

	// 현재 처리 중인 파일명으로 진행 단계를 판단한다.
	public int getProgressStatus() {
		String aFileName = CoreWrapper.getSignFileName(this.mSessionID);
		// The output path is checked first, so if the input and output strings were equal the
		// result would be FILE_SIGN_SAVE_FILE.
		if(aFileName.equals(this.mOutFile))
			return XSFileSign.FILE_SIGN_SAVE_FILE;
		else if(aFileName.equals(this.mInFile))
			return XSFileSign.FILE_SIGN_MAKE_DIGEST;
		else
			return -1;
	}

	public int cancel() {
		return CoreWrapper.setSignIsCancel(mSessionID);
	}
}
