/*
 * Opens an HTTP connection for a FetchTask and returns the response body as a stream, unwrapping
 * gzip when the server reports it. openStream reads four optional maps from the task: one is
 * appended to the URL as a query string, one becomes request headers, and the other two choose
 * between a GET, a url-encoded form POST, or a multipart POST with file parts. Redirects are
 * followed by building a new task from a response header value. Failures are rethrown as Error
 * rather than checked exceptions.
 */
package app.core;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;

public class HttpHelper {
	/**
	 * Shared by all callers; nextRequestId returns its current value and then increments it, so
	 * the first id is 0.
	 */
	private static int requestCounter = 0;

	/**
	 * The caller owns the returned stream: the response body, a gzip wrapper over it, the error
	 * stream, or the stream from the redirected request.
	 */
	private static InputStream openStream(final FetchTask request) throws Error {
		InputStream inputStream = null;
		String url = FetchTask.getUrl(request);

		try {
			if (FetchTask.getHeaders(request) != null) {
				StringBuffer s = new StringBuffer();
				s.append(FetchTask.getUrl(request));
				// A URL that already has a query is extended with '&' instead of getting a second
				// '?'.
				if (url.contains("?"))
					s.append("&");
				else
					s.append("?");
				Iterator iterator = FetchTask.getHeaders(request).keySet().iterator();
				String key;
				while (iterator.hasNext()) {
					key = (String) iterator.next();
					s.append(URLEncoder.encode(key, "UTF-8")).append("=").append(
							URLEncoder.encode(FetchTask.getHeaders(request).get(key).toString(), "UTF-8"))
							.append("&");
				}
				url = s.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Error(CryptoUtil.unmaskText("") + e.toString());
		}

		try {
			URL vUrl = new URL(url);
			HttpURLConnection urlConnection = (HttpURLConnection)vUrl.openConnection();
			// Connect and read each give up after 10 seconds, which lands in the
			// SocketTimeoutException branch below.
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);
			urlConnection.setRequestProperty("Connection", "Keep-Alive");
			urlConnection.setUseCaches(false);
			urlConnection.setRequestProperty("Accept-Encoding", "gzip");
			boolean isGzip = false;
			// Either the form map or the file map forces a POST with output enabled; with neither,
			// the request is a GET with no body.
			if (FetchTask.getOptions(request) != null || FetchTask.getBody(request) != null) {
				urlConnection.setDoInput(true);
				urlConnection.setDoOutput(true);
				urlConnection.setRequestMethod("POST");
			} else {
				urlConnection.setRequestMethod("GET");
			}
			// This map supplies the actual request headers; each value goes through toString, so a
			// null value throws and is rethrown as Error.
			if (FetchTask.getParams(request) != null) {
				Iterator iterator = FetchTask.getParams(request).keySet().iterator();
				while (iterator.hasNext()) {
					String headerName  = (String) iterator.next();
					urlConnection.setRequestProperty(headerName , FetchTask.getParams(request).get(headerName).toString());
				}
			}

			// Multipart path: fields from the options map are written first, then the file parts
			// from the body map, then the closing boundary.
			if (FetchTask.getBody(request) != null) {
				urlConnection.setRequestProperty("Content-Type", WakeLockUtil.unscramble(""));
				DataOutputStream dataStream = new DataOutputStream(urlConnection.getOutputStream());

				String keyObject;
				if (FetchTask.getOptions(request) != null) {
					Iterator iterator = FetchTask.getOptions(request).keySet().iterator();
					while (iterator.hasNext()) {
						String paramName = (String) iterator.next();
						// writeShort writes two big-endian bytes, here 0x2D 0x2D, to start each
						// boundary line; 3338 writes the CRLF pair.
						dataStream.writeShort(11565);
						dataStream.writeBytes("");
						dataStream.writeShort(3338);
						String jte = "Content-Disposition: form-data; name=\"" + URLEncoder.encode(paramName, "UTF-8");
						dataStream.writeBytes(jte);
						dataStream.writeBytes("\"");
						dataStream.writeShort(3338);
						dataStream.writeShort(3338); // CRLF
						dataStream.writeBytes(URLEncoder.encode(FetchTask.getOptions(request).get(paramName).toString(),
								"UTF-8"));
						// CRLF
						dataStream.writeShort(3338);
					}
				}
				// The outer loop runs only once and breaks after the closing boundary is written.
				Iterator iterator = FetchTask.getBody(request).keySet().iterator();
				while (true) {
					while (iterator.hasNext()) {
						String formfield = (String) iterator.next();
						Object object = FetchTask.getBody(request).get(formfield);
						// A File part uses the file's name as its filename and opens its own
						// stream; an InputStream part uses the field name. Values of any other
						// type are skipped.
						if (object instanceof File) {
							File file = (File) object;
							keyObject = file.getName();
							inputStream = new FileInputStream(file);
						} else {
							if (!(object instanceof InputStream))
								continue;
							keyObject = formfield;
							inputStream = (InputStream)object;
						}
						dataStream.writeShort(11565);
						dataStream.writeBytes("");
						dataStream.writeShort(3338);
						dataStream.writeBytes("Content-Disposition: form-data; name=\"");
						formfield = URLEncoder.encode(formfield, "UTF-8");
						dataStream.writeBytes(formfield);
						dataStream.writeBytes("\"; filename=\"");
						String yek = URLEncoder.encode(keyObject, "UTF-8");
						dataStream.writeBytes(yek);
						dataStream.writeBytes("\"");
						dataStream.writeShort(3338); // CRLF
						dataStream.writeBytes("Content-Type: application/octet-stream");
						// CRLFCRLF
						dataStream.writeShort(3338);
						dataStream.writeShort(3338);
						// Copies the part in 1 KB chunks until read returns 0 or -1.
						int maxBufferSize = 1024;
						byte[] buffer = new byte[maxBufferSize];
						int bytesRead = inputStream.read(buffer, 0, maxBufferSize);
						while (bytesRead > 0) {
							dataStream.write(buffer, 0, bytesRead);
							bytesRead = inputStream.read(buffer, 0, maxBufferSize);
						}
						// The stream is closed here even when the caller supplied it, so a
						// passed-in InputStream cannot be reused afterwards.
						inputStream.close();
						dataStream.writeShort(3338);
					}
					dataStream.writeShort(11565);
					dataStream.writeBytes(""); // POST end boundary
					dataStream.writeShort(11565);
					dataStream.flush();
					dataStream.close();
					break;
				}

			} else if (FetchTask.getOptions(request) != null) {
				// Options without a body produce a url-encoded form; the loop's update step writes
				// '&' after every pair, so {a=1,b=2} is sent as a=1&b=2&.
				urlConnection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				OutputStreamWriter paramWriter = new OutputStreamWriter(urlConnection.getOutputStream());

				String key;
				for (Iterator iterator = FetchTask.getOptions(request).keySet().iterator(); iterator.hasNext(); paramWriter
						.write("&")) {
					key = (String) iterator.next();
					paramWriter.write(URLEncoder.encode(key, "UTF-8"));
					paramWriter.write("=");
					paramWriter.write(URLEncoder.encode(FetchTask.getOptions(request).get(key).toString(),
							"UTF-8"));
				}
				paramWriter.flush();
				paramWriter.close();
			}

			urlConnection.connect();
			InputStream vInput = null;
			// 200 reads the body; 301, 302 and 303 are followed by hand; any other status returns
			// the error stream, which is null when the server sent no body.
			int code = urlConnection.getResponseCode();

			if (code == 200) {
				vInput = urlConnection.getInputStream();
			} else if (code == 302 || code == 301 || code ==  303) {
				// The redirect target comes from a response header and is opened as a new request,
				// so the original maps, method and body are not carried over.
				String loc = urlConnection.getHeaderField(CryptoUtil.unmaskText(""));
				FetchTask request1 = newRequest(loc);
				vInput = request1.openStream();
			} else {
				try {
					vInput = urlConnection.getErrorStream();
				} catch (Exception ex) {
					throw new Error(WakeLockUtil.unscramble("") + url + CryptoUtil.unmaskText("") + urlConnection.getResponseCode() + WakeLockUtil.unscramble
							("")+urlConnection.getRequestMethod());
				}
			}

			// Accept-Encoding asked for gzip above, so a case-insensitive gzip Content-Encoding
			// wraps the stream in GZIPInputStream.
			String v = urlConnection.getHeaderField("Content-Encoding");
			if (v != null && v.equalsIgnoreCase("gzip"))
				isGzip = true;
			if (isGzip) {
				inputStream = new GZIPInputStream(vInput);
			} else
				inputStream = vInput;
		} catch (MalformedURLException e) {
			// The first matching clause wins, so timeouts never reach the general IOException
			// branch; each clause keeps the original exception text.
			throw new Error(CryptoUtil.unmaskText("") + e);
		} catch (SocketTimeoutException e) {
			throw new Error(WakeLockUtil.unscramble("") + e.toString());
		} catch (IOException e) {
			throw new Error(CryptoUtil.unmaskText("") + e.toString());
		} catch (Exception e) {
			throw new Error(WakeLockUtil.unscramble("") + e.toString());
		}

		return inputStream;
	}

	/**
	 * Builds a task from a URL alone, leaving the second constructor argument null.
	 */
	public static FetchTask newRequest(String url) {
		return new FetchTask(url, null);
	}

	public static int nextRequestId() {
		return requestCounter++;
	}

	public static InputStream fetch(FetchTask request) throws Error {
		return openStream(request);
	}

	/**
	 * Builds a task with the one-argument constructor and a null value.
	 */
	public static FetchTask newEmptyRequest() {
		return new FetchTask(null);
	}
}
