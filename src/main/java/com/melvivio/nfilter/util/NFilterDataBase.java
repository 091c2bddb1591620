/*
 * Persists one boolean as text in an app-private file whose name comes from decodeString, and
 * reads it back. setFileValue writes the string form of the value and only logs failures through
 * NFilterLOG. getFileValue lets open and read errors reach its caller. Both methods must use the
 * same file name expression to see the same data.
 */
package com.melvivio.nfilter.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class NFilterDataBase
{
	private Context context;
	
	
	private static final short[] encodedShorts = new short[] { 104, -108, 89, 21, 1693, 1618, 1650, 1645, 1668, 1640, 1694, 1616, 1661, 1644, 1744, -12806, 16497, 4929, -16497, 1653, 1653, 1653, 1661, 1618, 1650, 1645, 1668, 1640, 1699, 1624, 1634, 1672, 1684, 1622, 1635, 1667, 1722, 1570, 1667, 1638, 1699, 1618, 1650, 1660, 1668, 1642, 1642, 1644, 1669, 1714, 1652 };
	private static int seed = 159;
	// Decodes an obfuscated string stored as character deltas in encodedShorts
	private static String decodeString(int length, int start, int offset)
	{
		short[] source = encodedShorts;
		// The result has length + 9 chars, and the first char is 51200 - 2 * start. Each later
		// char is current - delta + 1653, with deltas read from offset + 5 onward.
		int position = offset + 4;
		int current = 51200 - start * 2;
		int size = length + 9;
		int index = 0;
		char[] chars = new char[size];
		int last = size - 1;
		
		if (source == null) {
			current = -last + position + 1653;
		}
		
		while (true) {
			position++;
			chars[index] = (char) current;
			if (index == last) {
				return new String(chars);
			}
			short delta = source[position];
			index++;
			current = -delta + current + 1653;
		}
	}
	
	
	public NFilterDataBase(Context context)
	{
		this.context = context;
	}
	
	public boolean getFileValue() throws Exception
	{
		FileInputStream input = context.openFileInput(decodeString(seed & 2, 25545, -1).intern());
		// The buffer size is taken from available() when the file is opened.
		int nReadBytes = input.available();
		byte[] buffer = new byte[nReadBytes];
		while(input.read(buffer) != -1){
		}
		input.close();
		
		// Boolean.parseBoolean gives true only for the text "true", ignoring case, so an empty or
		// unexpected file reads as false.
		return Boolean.parseBoolean(new String(buffer));
	}
	
	public void setFileValue(boolean value) 
	{
		StringBuilder strBuf = new StringBuilder(String.valueOf(value));
		byte[] buffer = strBuf.toString().getBytes();
		try{
			FileOutputStream output = context.openFileOutput(decodeString(seed & 2, 25545, -1).intern(), 2);
		 
			output.write(buffer);
			output.close();
		}catch(Exception e){
			// Write failures are only logged, so a caller cannot tell whether the value was
			// stored.
			NFilterLOG.i(decodeString(encodedShorts[3], 25561, 17).intern(), new StringBuilder(decodeString(0, 0, 9).intern()).append(e).toString());
		}
	}
}
