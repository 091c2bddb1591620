package com.melvivio.nfilter.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpConnection {
	/**
	 * Milliseconds: 5 * 60 * 1000 = 300000, which is 5 minutes.
	 */
	private int timeout = 5 * (60 * 1000);

	/**
	 * Returns the response body stream, or null when the URI is malformed, the request fails or
	 * there is no entity. Errors are only printed. The caller owns the stream and must close it.
	 */
	public InputStream getInputStream(String sURI) {
		InputStream in = null;
		URI uri = null;
		HttpEntity entity = null;
		HttpClient httpClient = null;
		HttpGet httpGet = null;

		try {
			uri = new URI(sURI);
			BasicHttpParams httpParams = new BasicHttpParams();
			/*
			 * This is a time when Connection is created new (or acquired from
			 * Connection pool) Default value is 5 * (60 * 1000) That is, it is
			 * 5 minutes.
			 */
			HttpConnectionParams.setConnectionTimeout(httpParams, 5 * (60 * 1000));
			httpClient = new DefaultHttpClient(httpParams);
			/*
			 * This is a time when Connection is created new (or acquired from
			 * Connection pool) Default value is 5 * (60 * 1000) That is, it is
			 * 5 minutes.
			 */
			HttpConnectionParams.setConnectionTimeout(httpParams, timeout);

			httpGet = new HttpGet(uri);
			HttpResponse hr = httpClient.execute(httpGet);
			entity = hr.getEntity();
			if (entity != null) {
				in = entity.getContent();
			}
		} catch (URISyntaxException ue) {
			ue.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return in;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
}
