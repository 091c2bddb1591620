/*
 * Formats an int as text, prefixing the character '0' (byte 0x30) to values under 10 so single
 * digits print as two characters.
 */
package com.melvivio.nfilter.util;

public class StringFormat {
	
	private static final byte[] encodedBytes = new byte[] { 32, -6, 95, -29 };
	private static int seed = 15;
	
    public String formatter(int nData){
        String strData;
         
        // Any value below 10 gets the prefix, negatives included: 7 becomes "07".
        if(nData<10){
            byte[] aData = new byte[1];
            aData[0] = (byte)0x30;
            
            String str = null;
            str = new String(aData, 0).intern();
            strData = new StringBuilder(str).append(nData).toString();
        }
        else{
            strData = new StringBuilder(String.valueOf(nData)).toString();
        }
        
        return strData;
    }
}
