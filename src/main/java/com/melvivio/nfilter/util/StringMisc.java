/*
 * Null-safe string checks: isAvailable is true only for non-null, non-empty text, and fixNull
 * turns null or empty input into "".
 */
package com.melvivio.nfilter.util;

public class StringMisc {
	
	public static String fixNull(String strData){
		return isAvailable(strData)?strData:"";
	}
	
	public static boolean isAvailable(String strData){
		return strData != null && strData.length() > 0?true:false;
	}
}
