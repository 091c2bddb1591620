/*
 * Background task that fetches an XML document from the URL given as its first parameter and
 * parses it with SAX into NFilterXmlHandler. The parsed data is stored as the public key and
 * returned as a string; any failure logs the exception, sets the key to an empty string and
 * returns an empty result. Log tags and texts are built by decodeString from the byte table. The
 * lifecycle overrides only call the superclass.
 */
package com.melvivio.nfilter.util;

import android.os.AsyncTask;

import com.melvivio.nfilter.NFilterXmlHandler;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class NFAsyncTask extends AsyncTask<String, Integer, String> {
	/**
	 * Five minutes in milliseconds (5 * 60 * 1000 = 300000), handed to HttpConnection before each
	 * fetch; nothing here changes it.
	 */
	private int timeout = 5 * (60 * 1000);
	/**
	 * Null until doInBackground passes its parameter check; then holds the parsed data or an empty
	 * string.
	 */
	private String publicKey;
	
	private static final byte[] encodedData = {1,22,-51,-80,-15,34,-41,40,-35,-6,-12,0,-15,-1,-10,3,6,64,-73,-23,17,-6,-15,-8,7,-10,-3,74,-34,-4,26,-15,34,-41,40,-35,-6,-12,0,-15,-1,-10,3,6,64,-73,-13,6,64,-34,-4,26,4,1,-54,-10,7,7,11,-17,-22,4,71};
	private static int seed = 133; 

	public NFAsyncTask() {

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute( String result ) {
		super.onPostExecute(result);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate( Integer... progress ) {
		super.onProgressUpdate(progress);
	}

	@Override
	protected String doInBackground( String... params ) {
		String result = "";
		String data = "";
		SAXParserFactory spf = null;
		SAXParser sp = null;
		XMLReader xr = null;
		NFilterXmlHandler xh = null;
		InputStream in = null;
		
		// With no parameters, returns at once with an empty result, logs nothing and leaves
		// publicKey untouched.
		if ( params.length == 0 ) {
			return result;
		}
		
		data = params[0];
		
		try {
			spf = SAXParserFactory.newInstance();
			sp = spf.newSAXParser();
			xr = sp.getXMLReader();
			// external entities are never loaded
			xr.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity( String publicId, String systemId ) {
					return new InputSource(new StringReader(""));
				}
			});
			xh = new NFilterXmlHandler();
			xr.setContentHandler(xh);

			HttpConnection http = new HttpConnection();
			http.setTimeout(timeout);
			in = http.getInputStream(data);
			xr.parse(new InputSource(in));
			// getParsedData is read twice: publicKey takes its value and result its toString.
			setPublicKey(xh.getParsedData());
			result = xh.getParsedData().toString();

		} catch ( SecurityException e ) {
			// Both handlers log the exception and blank the key; result stays the empty string.
			NFilterLOG.i(NFAsyncTask.decodeString(encodedData[11],-encodedData[23],encodedData[11]).intern(), new StringBuilder(NFAsyncTask.decodeString(encodedData[0],encodedData[11],encodedData[11] | 0x10).intern()).append(e).toString());
			setPublicKey("");
		} catch ( Exception e ) {

			NFilterLOG.i(NFAsyncTask.decodeString(encodedData[11],-encodedData[23],encodedData[11]).intern(), new StringBuilder(NFAsyncTask.decodeString(encodedData[0],encodedData[11],encodedData[11] | 0x10).intern()).append(e).toString());
			setPublicKey("");
		}

		// Runs on every path past the parameter check, so failures log an empty result here as
		// well.
		NFilterLOG.i(NFAsyncTask.decodeString(encodedData[11],-encodedData[23],encodedData[11]).intern(), new StringBuilder(NFAsyncTask.decodeString(encodedData[0],encodedData[15],encodedData[24]).intern()).append(result).toString());

		return result; // 결과 값
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey( String publicKey ) {
		this.publicKey = publicKey;
	}
	
	/**
	 * Builds 28 - lengthFactor*2 chars: the first is charBase*22 + 78 and each next one is the
	 * previous minus 4 minus the next table byte, reading from index 52 - indexBase*3 onward;
	 * lengthFactor 2, for example, gives 24 chars.
	 */
	private static String decodeString( int charBase, int lengthFactor, int indexBase ) {
        int index = 51 - indexBase * 3;
        byte[] data = NFAsyncTask.encodedData;
        int value = charBase * 22 + 78;
        int length = 28 - lengthFactor * 2;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if( data == null ) {
           pos = 0;
           value = -last + value - 4;
        } else {
           pos = 0;
        }
       
        while( true ) {
           index++;
           out[pos] = (byte) value;
           if( pos == last ) {
              return new String( out, 0 );
           }
           pos++;
           value = -data[index] + value - 4;
        }
     }
}
