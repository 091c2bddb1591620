package com.bradezo.certmove.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * application/x-www-form-urlencoded 문자열 처리
 */
public class UrlUtils {

	/** "a=1&b=2" 형식의 문자열을 key/value map으로 바꾼다. */
	public static Map<String, String> parseFormUrlEncode( String form ) {
		Map<String, String> params = new HashMap<>();
		for( String pair : form.split( "&" ) ) {
			int eq = pair.indexOf( '=' );
			// Pieces with no '=' or with an empty name are skipped. A repeated name keeps its last
			// value.
			if( eq <= 0 ) {
				continue;
			}
			try {
				// Name and value are both URL-decoded, so '+' becomes a space.
				params.put( URLDecoder.decode( pair.substring( 0, eq ), "UTF-8" ), URLDecoder.decode( pair.substring( eq + 1 ), "UTF-8" ) );
			} catch ( UnsupportedEncodingException e ) {
				throw new IllegalStateException( e );
			}
		}
		return params;
	}
}
