/*
 * Groups helpers around NSafer. A singleton's constructor generates a key pair and derives a key,
 * and the nSafer* instance methods encrypt or decrypt with that shared object. Other crypto
 * methods create a fresh NSafer per call and key it with a digest of a password, or use only its
 * Base64 codec. The remaining methods handle display unit math, status bar height, screen size,
 * tablet detection and reflective lookup of resource fields. Key material and the NSafer live in
 * static fields, so after reset, getInstance must be called again before any nSafer* call.
 */
package com.melvivio.nfilter.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.melvivio.NSafer;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class NFilterUtils {

private static final byte[] encodedBytes = new byte[] { 33, 45, -45, 90, -32, -7, -1, -4, -15, 81, -9, 3, -58, -21, 2, -19, 9, 69, -76, -13, 80, -61, -14, -16, 0, -4, -4, -4, -4, -4, -4, -4, -4, 6, -12, -4, -1, -18, -10, 6, -7, 20, 58, -72, -12, 8, -4, 0, -22, 16, 62, -76, -13, 80, -81, -10, 6, -3, 73, 6, 12, -8, -7, 5, -12, -1, -18, 45, -40, -13, 0, 1, 8, -27, 35, -25, -20, 18, 10, -24, 10, -1, 3, -22, 8, -9, -2, 12, -6, -2, -20, 16, -12, 0, -7, -1, -4, -15, 8, 4, 17, -8, -6, -4, -39, 43, -16, 7, -17, 0, 3, 2, -4, 16, -22, -4, -1, 17, -6, -2, -20, 16, -12, 0, -7, -1, -4, -15, 5, -38, -6, -11, 12, -16, 11, -8, 7, -14, -11 };
	
	private static int seed = 223;
	// Decodes an obfuscated string stored as byte deltas in encodedBytes
	private static String decodeString(int start, int length, int offset)
	{
		// The result has 26 - length bytes, starting at start + 46. Each later byte is previous -
		// delta - 3, with deltas read from encodedBytes from offset + 4 onward. For example,
		// length 20 gives 6 bytes built from five deltas.
		int position = offset + 4;
		int size = 26 - length;
		byte[] source = encodedBytes;
		int current = start + 46;
		byte[] bytes = new byte[size];
		int index;
		
		if (source == null) {
			position++;
			current = -size + current - 3;
			index = 0;
		}
		else {
			index = 0;
		}
		
		while (true) {
			int next = index + 1;
			bytes[index] = (byte) current;
			if (next == size) {
				return new String(bytes, 0).intern();
			}
			byte delta = source[position];
			position++;
			current = -delta + current - 3;
			index = next;
		}
	}
	
	
	/**
	 * Shared by all callers; getInstance creates it lazily and reset clears it.
	 */
	private static NFilterUtils instance = null;
	
	/**
	 * These hold both halves of the pair from GenerateKeypair, which are passed to DeriveKey and
	 * dropped by reset.
	 */
	private static byte[] firstKey = null;
	private static byte[] secondKey = null;
	private static NSafer nsafer = null;
	
	/**
	 * Synchronized so two threads cannot both see null and each build an instance with its own key
	 * pair, overwriting the static fields.
	 */
	public synchronized static NFilterUtils getInstance()
	{
		if(instance == null)
		{
			instance = new NFilterUtils();
		}
		
		return instance;
	}
	
	private NFilterUtils()
	{
		// The key is derived before the constructor returns, so an instance handed out by
		// getInstance is already keyed.
		nsafer = new NSafer();
		
		byte[][] keyPair = nsafer.GenerateKeypair();
		firstKey = keyPair[0];
		secondKey = keyPair[1];
		
		nsafer.DeriveKey(firstKey, secondKey);
	}
	
	public byte[] nSaferDecrypt(byte[] encdata)
	{		
		return nsafer.decrypt(encdata);
	}
	
	public byte[] nSaferEncrypt(byte[] plaintxt) 
	{
		return nsafer.encrypt(plaintxt);
	}
	
	/**
	 * Null input gives an empty array, not null.
	 */
	public byte[] nSaferDecryptWithBase64(String encdata)
	{
		byte[] resData = null;
		
		if(encdata != null)
		{
			byte[] originalData = nsafer.Base64Decode(encdata);
			
			// 16 byte size 단위로 계산
			int nEncSize = originalData.length / 16;
			int nReminder = originalData.length % 16;
					
			byte[] out = null;
			byte[] temp = null;
	
			resData = new byte[originalData.length];
			
			int nIndex = 0;
			
			// Example: 40 decoded bytes give nEncSize 2 and nReminder 8. The blocks at 0 and 16
			// are decrypted in this loop, and the 8-byte tail at 32 is handled after it.
			for (nIndex = 0; nIndex < nEncSize; nIndex++) {
				out = new byte[16];
				System.arraycopy(originalData, nIndex * 16, out, 0, out.length);
				
				temp = nsafer.decrypt(out);
				// Only 16 bytes of each decrypted block are copied, so resData stays exactly the
				// length of the decoded input.
				System.arraycopy(temp, 0, resData, nIndex * 16, 16);
			}
			
			if (nReminder > 0) {
				out = new byte[nReminder];
				System.arraycopy(originalData, nIndex * 16, out, 0, out.length);
				
				temp = nsafer.decrypt(out);
				System.arraycopy(temp, 0, resData, nIndex * 16, nReminder);
			}
			
			// Zeroes the last block buffers and the decoded ciphertext once the plaintext is
			// assembled.
			for (int i = 0; temp != null && i < temp.length; i++) {
				temp[i] = 0x00;
			}
			
			for (int i = 0; i < originalData.length; i++) {
				originalData[i] = 0x00;
			}
			
			for (int i = 0; out != null && i < out.length; i++) {
				out[i] = 0x00;
			}
		}
		else
		{
			resData = new byte[0];			
		}			
		
		return resData;
	}
	
	public String nSaferEncryptWithBase64(byte[] plaintxt) 
	{
		// Encrypts with the singleton's derived key, then Base64-encodes the ciphertext.
		return nsafer.Base64Encode(nsafer.encrypt(plaintxt));
	}
		
	/**
	 * A fresh NSafer is used only for its codec, so this needs no key state and can be static.
	 */
	public static String base64Encode(byte[] ByteData)
	{
		NSafer n = new NSafer();
		String strData = n.Base64Encode(ByteData);
		return strData;
	}
	
	public static byte[] base64Decode(String StrData)
	{
		NSafer n = new NSafer();
		byte[] output = n.Base64Decode(StrData);
		return output;
	}
	
	public byte[] encrypt(String password, byte[] srcdata){
		NSafer n = new NSafer();
		
		// The key here does not depend on the singleton's key pair; it is the nFilterMD5 digest of
		// password.getBytes(). That call uses the platform default charset, which matters for
		// non-ASCII passwords.
		return n.encrypt(nFilterMD5(password.getBytes()), srcdata);
	}
	
	/**
	 * Returns null if getting the digest algorithm or hashing throws, and callers then pass that
	 * null on as the key.
	 */
	public byte[] nFilterMD5(byte[] data){
		byte[] digest = null;
		
		try {
			MessageDigest md;
			md = MessageDigest.getInstance(decodeString(seed & 0x3f, (seed & 0x3f) & 0x77, ((seed & 0x3f) & 0x77) | 0x20));
			
			md.reset();
			md.update(data);
			
			digest = md.digest();
		} catch (Exception e) {
		}
		
		return digest;
	}
	
	public byte[] decrypt(String encdata) 
	{
		byte[] decr = null;
		try
		{
			// Delegates to decrypt(String, String) with a password from decodeString. On a
			// NullPointerException it logs and returns the bytes of the exception's text instead.
			decr = decrypt(decodeString(encodedBytes[11], encodedBytes[49], -encodedBytes[13]), encdata);
		}
		catch(NullPointerException nul)
		{
			Log.e(decodeString(-encodedBytes[4], -encodedBytes[15], 124), decodeString(encodedBytes[1], encodedBytes[24], encodedBytes[24] | 0x1e));
			decr = nul.toString().getBytes();
		}
	
		return decr;
	}
	
	
	/**
	 * Returns the digest as lowercase hex, or null if the named algorithm is not available.
	 */
	public String getSHA256(String str){ 
		String SHA = null; 

        try{ 
                MessageDigest sh = MessageDigest.getInstance(decodeString(37, -encodedBytes[15], seed & 0x17e)); 
                sh.update(str.getBytes()); 
                byte byteData[] = sh.digest();
                StringBuffer sb = new StringBuffer(); 
                for(int i = 0 ; i < byteData.length ; i++){ 
                        // Adding 0x100 forces three hex digits, and substring(1) keeps the last
                        // two, so leading zeros survive. For example, byte 0x0a becomes 0x10a,
                        // then "10a", then "0a".
                        sb.append(Integer.toString((byteData[i]&0xff) + 0x100, 16).substring(1));
                } 
                SHA = sb.toString();
        }catch(NoSuchAlgorithmException e){ 
                e.printStackTrace(); 
                SHA = null;
        }
		return SHA;
	}
	
	public byte[] decrypt(String password, byte[] encdata){
		NSafer n = new NSafer();
		
		// This mirrors encrypt(String, byte[]): a fresh NSafer keyed by the digest of the password
		// bytes.
		return n.decrypt(nFilterMD5(password.getBytes()), encdata);
	}
	
	public String encryptBase64(String key, byte[] srcdata){
		return base64Encode(encrypt(key, srcdata));
	}
	
	public byte[] decrypt(String password, String encdata) {
		NSafer n = new NSafer();

		byte[] nerData = n.Base64Decode(encdata);
		byte[] output = new byte[nerData.length];

		// Each decoded byte is decrypted on its own as a one-byte input, and only the first byte
		// of each result is kept. So the output length always equals the decoded length.
		for(int i = 0; i < nerData.length; i++){
			byte[] telem = new byte[1];
			telem[0] = nerData[i];
			byte[] data = n.decrypt(nFilterMD5(password.getBytes()), telem);
									
			output[i] = data[0];
			//초기화.
			telem[0] = 0x00;
			}
		
			return output;
	}
	
	public static float convertDpToPixel(float dp, Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// densityDpi / 160 is the scale factor: at 320 dpi, 10 dp becomes 20 px.
		float px = dp * (metrics.densityDpi/160f);
		return px;
	}
	
	public static float convertPixelsToDp(float px, Context context){
	    Resources resources = context.getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    // This is the inverse of convertDpToPixel: at 480 dpi, 30 px becomes 10 dp.
	    float dp = px / (metrics.densityDpi / 160f);
	    return dp;
	}
	
	public static int getStatusBarHeight(Activity activity){
		Rect rectangle = new Rect();
		Window window = activity.getWindow();

		window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
		int totalBarHeight = rectangle.top;
		// A top of 0 from the visible frame triggers a lookup of a dimension resource instead.
		if( totalBarHeight == 0 ) {
			int resourceId = activity.getResources().getIdentifier(decodeString(encodedBytes[17], encodedBytes[16], 108), decodeString(54, -encodedBytes[13], encodedBytes[42] - 1), decodeString(51, -encodedBytes[15], 102));
			
			if( resourceId > 0 ) {
				int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
				// Only 75% of the resource height is used: a 48 px resource gives 36.
				totalBarHeight = (int)(statusBarHeight * 0.75);
			} else {
				// Tried only when the first identifier is not found; it uses the same type and
				// package strings with a different name.
				resourceId = activity.getResources().getIdentifier(decodeString(seed & 0x160, encodedBytes[63], seed & 0x16a), decodeString(54, -encodedBytes[13], encodedBytes[42] - 1), decodeString(51, -encodedBytes[15], 102));
				if( resourceId > 0 ) {
					int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
					totalBarHeight = (int)(statusBarHeight * 0.75);
				}
			}
		}
		
		return totalBarHeight;
	}
	
	/**
	 * Buckets an SDK level: 7 to 10 gives 2, 11 to 14 gives 3, 15 to 20 gives 4, above 20 gives 5,
	 * and anything below 7 gives 0. For example, SDK 16 fails the first two tests and returns 4.
	 */
	public static int getReleaseVersion(int SDK_INT){
		int version = 0;
		
	    if (SDK_INT >= 7 && SDK_INT <= 10)
	        version = 2;
	    else if (SDK_INT >= 11 && SDK_INT <= 14)
	        version = 3;
	    else if (SDK_INT > 14 && SDK_INT <= 20)
	        version = 4;
	    else if (SDK_INT > 20)
	        version = 5;
	    
	    
	    return version;
	}
	
	

	public static int[] getRealDisplaySize(Context context) {
		int[] realSize = new int[2];
		try{
	        Display display = ((WindowManager)context.getSystemService(decodeString(encodedBytes[58], encodedBytes[41], seed & 0x3a2))).getDefaultDisplay();
	        	
	        DisplayMetrics realMetrics = new DisplayMetrics();
	        display.getMetrics(realMetrics);
	        	
	        realSize[0] = realMetrics.widthPixels;
	        realSize[1] = realMetrics.heightPixels;
	        	
	        // A zero dimension is turned into a NullPointerException so the same catch logs it.
	        // The array is returned either way and may hold zeros.
	        if(realSize[0] == 0 || realSize[1] == 0)
	            	throw new NullPointerException();
	        
		}catch(IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch(SecurityException e)
		{
			e.printStackTrace();
		}
		catch(NullPointerException e)
		{
			Log.e(decodeString(encodedBytes[42] - 1, encodedBytes[60], -encodedBytes[21]), decodeString(seed & 0x3a, encodedBytes[99], encodedBytes[24]));
			e.printStackTrace();
		}
		return realSize;
	}
	
	public static boolean isTablet(Context context){
		// A screen counts as a tablet only if its size class is large or xlarge; normal and small
		// do not.
		boolean bXLarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean bLarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		
		return (bXLarge || bLarge);
	}
	
	public static int[] findRClassforIntArr(Context context, String rClass, String name){
		int[] resource = null;
		
		try {
			// The class name joins the app package name, a string from decodeString and rClass. A
			// class that cannot be found ends in the catch, which returns null.
			Class secondClass = Class.forName(context.getPackageName() + decodeString(encodedBytes[24], encodedBytes[24] | 0x17, 100) + rClass);
			
			Field[] arrField = secondClass.getDeclaredFields();
			
			for (Field field : arrField) {
				if(field.getName().equals(name)){
					// For a static field, get ignores its argument, so the int[0] only satisfies
					// the signature.
					resource = (int[])field.get(new int[0]);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			resource = null;
		}
		
		return resource;
	}
	
	public static int findRClassforInt(Context context, String rClass, String name){
		int resource = 0;
		
		try {
			// Returns 0 when no field matches or any lookup step throws, so callers cannot tell a
			// missing field from a field whose value is 0.
			Class secondClass = Class.forName(context.getPackageName() + decodeString(encodedBytes[24], encodedBytes[24] | 0x17, 100) + rClass);
			
			Field[] arrField = secondClass.getDeclaredFields();
			
			for (Field field : arrField) {
				if(field.getName().equals(name)){
					resource = (Integer)field.getInt(int.class);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			resource = 0;
		}
		
		return resource;
	}
	
	/**
	 * Clears the static keys and the singleton, so the next getInstance builds a new NSafer and
	 * key pair. Any nsafer-based call through an old reference after this throws
	 * NullPointerException, because nsafer is null.
	 */
	public void reset(){
		if(firstKey != null) firstKey = null;
		if(secondKey != null) secondKey = null;
		nsafer.reset();
		nsafer = null;
		
		instance = null;
	}
	
	public int[] permutation(int key){
		
		// Copies NSafer's permutation bytes into an int array of size key as unsigned values; for
		// example, byte -1 becomes 255.
		byte[] arrByte = nsafer.GenPermutation(key);
		int[] ret = new int[key];

	    for (int i = 0; i < arrByte.length; i++) {
	        ret[i] = arrByte[i] & 0xff;
	    }
	    
	    return ret;
	}
 
}
