/*
 * Groups integer result codes and error codes in two nested classes, and offers one helper that
 * reverses a pairwise XOR mask and another that returns its input unchanged.
 */
package com.nortevia.xecure.anysign;

public class Constants {
	static public class ResultCode {
		static final public int RequestCertificateResult = 10000;
		static final public int VerifyPasswordResult = 11000;
		static final public int SignResult = 12000;
		static final public int RequestCertificatePasswdInputResult = 13000;
	}	
	
	public class ErrorCode {
		static final public int RequestCertificateFail = 100000;
		static final public int VerifyPasswordFail = 110000;
		static final public int SignFail = 120000;
		static final public int RequestCertificatePasswdInputFail = 130000;
		static final public int RePasswordMode = 300000;		
	}		
	
	// Characters are XOR-masked pairwise from the end: last with 0x7b, the one before with 0x2f
	static public String unscrambleString(String query) {
		char unscramMass;
		int length = query.length();
		char[] demapped = new char[length];
		// The index falls twice per pass, so the masks alternate from the end: for length 3, index
		// 2 takes 0x7b, index 1 takes 0x2f and index 0 takes 0x7b.
		for (int i = (length - 1); i >= 0; i--) {
			unscramMass = query.charAt(i);
			unscramMass ^= (char) 0x7b;
			demapped[i] = unscramMass;
			// Stops odd-length input before charAt(-1); empty input skips the loop and yields an
			// empty string.
			if (--i < 0) {
				break;
			}
			unscramMass = query.charAt(i);
			unscramMass ^= (char) 0x2f;
			demapped[i] = unscramMass;
		}
		return new String(demapped);
	}		

	public static String c(String text) {
	    return text;
	}
}
