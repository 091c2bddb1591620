package com.bradezo.certmove.util;

import org.apache.commons.lang3.RandomStringUtils;

/**
 * 난수 문자열 생성
 */
public class RandomUtils {

	/** count자리 숫자 문자열 */
	public static String randomNumeric( int count ) {
		// Uses the SecureRandom-backed generator. A count of 0 gives an empty string, and a
		// negative count throws.
		return RandomStringUtils.secure().nextNumeric( count );
	}
}
