package com.bradezo.certmove;

import android.content.ContentValues;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 릴레이 서버에 form POST로 요청하고 응답 문자열을 돌려준다.
 */
class CertMoveRequest {
	/** 상대 단말을 기다리는 중이라는 resultCode */
	static final String	WAITING = "1";

	/**
	 * The timeout applies to the connect and to each read separately, so a slow response can take
	 * longer than this in total.
	 */
	private static final int	TIMEOUT_MILLIS = 15000;

	static String request( String url, ContentValues params ) throws CertMoveException {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			// Pairs are joined with '&' and every key and value is URL-encoded; a null value is
			// sent as the text "null".
			for( Map.Entry<String, Object> param : params.valueSet() ) {
				if( form.length() > 0 ) {
					form.append( '&' );
				}
				form.append( URLEncoder.encode( param.getKey(), "UTF-8" ) ).append( '=' )
						.append( URLEncoder.encode( String.valueOf( param.getValue() ), "UTF-8" ) );
			}
			byte[] body = form.toString().getBytes( "UTF-8" );

			conn = (HttpURLConnection) new URL( url ).openConnection();
			conn.setConnectTimeout( TIMEOUT_MILLIS );
			conn.setReadTimeout( TIMEOUT_MILLIS );
			conn.setRequestMethod( "POST" );
			conn.setDoOutput( true );
			conn.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded; charset=UTF-8" );
			try( OutputStream out = conn.getOutputStream() ) {
				out.write( body );
			}
			// Any status other than 200 fails with detail code 20000 + status, so 404 gives 20404.
			int status = conn.getResponseCode();
			if( status != HttpURLConnection.HTTP_OK ) {
				throw new CertMoveException( 12, 20000 + status, "relay server answered HTTP " + status + "." );
			}
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			try( InputStream in = conn.getInputStream() ) {
				byte[] buf = new byte[4096];
				int n;
				while( ( n = in.read( buf ) ) != -1 ) {
					response.write( buf, 0, n );
				}
			}
			// The whole body is buffered before decoding, so a multibyte character split across
			// two reads still decodes intact.
			return response.toString( "UTF-8" );
		} catch ( IOException e ) {
			// Timeouts, encoding errors and stream failures all become the same communication
			// error.
			throw new CertMoveException( 4, 1, "fail to connect the relay server. " + e );
		} finally {
			if( conn != null ) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 요청하고 응답 JSON을 돌려준다. resultCode가 "0"도 WAITING도 아니면 서버 오류(12, 10000 + resultCode)이다.
	 */
	static JSONObject requestJson( String url, ContentValues params ) throws CertMoveException {
		JSONObject json;
		try {
			json = new JSONObject( request( url, params ) );
		} catch ( JSONException e ) {
			throw new CertMoveException( 5, 21, "fail to convert the response from server to json object." );
		}
		String resultCode = getString( json, "resultCode" );
		// resultCode "7" gives detail code 10007; "1" passes so that callers can poll again.
		if( ! resultCode.equals( "0" ) && ! resultCode.equals( WAITING ) ) {
			throw new CertMoveException( 12, 10000 + Integer.parseInt( resultCode ), "response code from server is not success." );
		}
		return json;
	}

	static boolean isWaiting( JSONObject json ) {
		// optString returns an empty string when the code is missing, so a missing code never
		// counts as waiting.
		return WAITING.equals( json.optString( "resultCode" ) );
	}

	static String getString( JSONObject json, String key ) throws CertMoveException {
		try {
			return json.getString( key );
		} catch ( JSONException e ) {
			throw new CertMoveException( 5, 22, "fail to get " + key + " from the json form." );
		}
	}

	/** 상대 단말을 기다리며 다시 요청하기 전에 쉰다. */
	static void pause( long millis ) throws CertMoveException {
		try {
			Thread.sleep( millis );
		} catch ( InterruptedException e ) {
			// Restores the interrupt flag so that callers further up still see it.
			Thread.currentThread().interrupt();
			throw new CertMoveException( 8, 2, "interrupted while waiting." );
		}
	}
}
