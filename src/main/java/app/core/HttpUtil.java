/*
 * Sends form posts and multipart uploads over HttpURLConnection and returns either the response
 * text or the response stream. post builds the URL from a base and an endpoint and hands it to
 * postToUrl. postToUrl URL-encodes a request id and a JSON rendering of the string params as the
 * body, then reads the reply line by line. postSilently and postAsync wrap that text path;
 * postAsync runs a NetworkRequestTask and waits on its result. openStream instead sends a
 * WebRequest as multipart cookie and file parts, optionally reporting upload progress to a
 * WebView, follows 301, 302 and 303 redirects, and unwraps gzip replies. In the text path,
 * failures end as an empty string; in the stream path they are rethrown as Error.
 */
package app.core;

import android.webkit.WebView;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import sam.myanycar.samsungFire.provide.Uinfo;

public final class HttpUtil {

    public static final int TYPE_FILE = 1;

    public static final int TYPE_TEXT = 2;

    /**
     * Ten seconds. postToUrl uses it only as a read timeout; openConnectionStream uses it for both
     * connect and read.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * Prefix for the Error messages thrown by openConnectionStream.
     */
    private static final String ERROR_PREFIX = "SHttp";
    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";
    /**
     * Written after "--" to open each multipart part, and between two "--" to close the body.
     */
    private static final String MULTIPART_BOUNDARY = "-----------------ExampleFormBoundary-----";
    private static final String CHARSET_UTF8 = "UTF-8";
    private static final String CONTENT_TYPE_OCTET_STREAM = "Content-Type: application/octet-stream";
    private static final String CONTENT_DISPOSITION_HEADER = "Content-Disposition: form-data; name=\"";
    private static final String FILENAME_SEPARATOR = "\"; filename=\"";
    private static final String QUOTE = "\"";
    
    /**
     * Starts at 0 and is read and advanced only by nextId.
     */
    private static int sequence = 0;

    /**
     * Builds a form-encoded body of two fields, a request id built around endpoint and the
     * JSON-encoded params, then posts it. It returns the whole response, with a decoded separator
     * after each line. uploadFiles is not read. Any failure after the body is built is logged and
     * leaves the empty string, so callers cannot tell an error from an empty reply.
     */
    public static String postToUrl(URL url, String endpoint, HashMap<String, String> params, HashMap<String, InputStream> uploadFiles) throws Error {

        HttpURLConnection connection = null;

        BufferedReader reader = null;

        String result = "";

        byte[] postData;

        try {

            // LinkedHashMap keeps insertion order, so the request id field is always written
            // before the params field.
            Map<String, Object> formData = new LinkedHashMap<String, Object>();

            String requestId = SHttp.unscramble("") + endpoint + BuildInfo.unmaskText("");

            String paramsJson = SHttp.unscramble("");

            // With null params, a decoded default text is sent in place of the JSON.
            if (params != null) {

                paramsJson = toJsonObject(params);

            }

            formData.put(BuildInfo.unmaskText(""), requestId);

            formData.put(SHttp.unscramble(""), paramsJson);


            StringBuilder urlEncoded = new StringBuilder();

            for (Map.Entry<String, Object> entry : formData.entrySet()) {

                // An & goes before every pair except the first, so two fields give k1=v1&k2=v2
                // with both sides URL-encoded.
                if (urlEncoded.length() != 0) {

                    urlEncoded.append('&');

                }

                urlEncoded.append(URLEncoder.encode(entry.getKey(), CHARSET_UTF8));

                urlEncoded.append('=');

                String value = String.valueOf(entry.getValue());

                urlEncoded.append(URLEncoder.encode(value, CHARSET_UTF8));

            }


            postData = urlEncoded.toString().getBytes(CHARSET_UTF8);

        } catch (Exception e) {

            e.printStackTrace();

            // If encoding fails, postData is null and output.write(null) below throws
            // NullPointerException. The general catch then logs it and an empty result is
            // returned.
            postData = null;

        }

        try {

            connection = (HttpURLConnection) url.openConnection();

            connection.setRequestMethod(METHOD_POST);

            connection.setDoInput(true);

            connection.setDoOutput(true);

            connection.setReadTimeout(TIMEOUT_MS);


            connection.setRequestProperty(BuildInfo.unmaskText(""), SHttp.unscramble(""));

            connection.setRequestProperty(BuildInfo.unmaskText(""), Uinfo.getClientUUID());

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            OutputStream output = connection.getOutputStream();

            output.write(postData);


            // getResponseCode sends the body written above and waits for the status. Any status
            // other than 200 is thrown as IOException and logged, which leaves result empty.
            int statusCode = connection.getResponseCode();

            if (statusCode != HttpURLConnection.HTTP_OK) {

                throw new IOException(SHttp.unscramble("") + statusCode);

            }


            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            StringBuilder responseBuffer = new StringBuilder();

            String line;

            while ((line = reader.readLine()) != null) {

                // readLine strips line terminators, so a decoded separator is appended after every
                // line, including the last.
                responseBuffer.append(line + BuildInfo.unmaskText(""));

            }


            result = responseBuffer.toString();


        } catch (ProtocolException e) {

            AppLogger.logPassThrough(e.getMessage());

        } catch (IOException e) {

            AppLogger.logPassThrough(e.getMessage());

        } catch (Exception e) {

            AppLogger.logPassThrough(e.getMessage());

        } finally {

            // Both cleanup steps run whether the request succeeded or not; the connection is
            // disconnected before the reader is closed.
            if (connection != null) {

                connection.disconnect();

            }

            if (reader != null) {

                try {

                    reader.close();

                } catch (IOException e) {

                    AppLogger.logPassThrough(e.getMessage());

                }

            }

        }

        return result;

    }

    /**
     * Returns the postToUrl text, or an empty string if that call throws an Exception. A malformed
     * URL throws Error out of buildUrl, before the try, so it reaches the caller.
     */
    public static String post(String baseUrl, String endpoint, HashMap<String, String> params) throws Error {

        URL url = buildUrl(baseUrl, endpoint);

        String result = null;

        if (url != null) {

            result = "";

            try {

                result = postToUrl(url, endpoint, params, null);

            } catch (Exception e) {

                AppLogger.logPassThrough(e.toString());

            }

        }

        return result;

    }

    /**
     * Packs the three arguments into a map under decoded keys, runs a NetworkRequestTask on it and
     * waits on get() for the result. Any failure, including a result that is not a String, is
     * printed and leaves the empty string.
     */
    public static String postAsync(String baseUrl, String endpoint, HashMap<String, Object> params) throws Error {

        String result = "";

        try {

            HashMap<String, Object> requestData = new HashMap<String, Object>();

            requestData.put(SHttp.unscramble(""), baseUrl);

            requestData.put(BuildInfo.unmaskText(""), endpoint);

            requestData.put(SHttp.unscramble(""), params);


            NetworkRequestTask task = new NetworkRequestTask();

            result = (String) task.execute(requestData).get();

        } catch (Exception e) {

            e.printStackTrace();

        }

        return result;

    }

    /**
     * Quotes each key and value with JSONObject.quote, joins the pairs with commas and wraps them
     * in decoded opening and closing text. For example, {a=1} becomes "a":"1" between the
     * wrappers. Pair order follows HashMap iteration, not insertion order. On any exception a
     * decoded fallback is returned.
     */
    private static String toJsonObject(HashMap<String, String> params) {

        StringBuilder buffer = new StringBuilder();

        try {

            Set<Map.Entry<String, String>> entrySet = params.entrySet();

            for (Map.Entry<String, String> entry : entrySet) {

                if (buffer.length() != 0) {

                    buffer.append(',');

                }

                buffer.append(JSONObject.quote(entry.getKey()));

                buffer.append(':');

                buffer.append(JSONObject.quote(entry.getValue()));

            }

            buffer.insert(0, SHttp.unscramble(""));

            buffer.append(BuildInfo.unmaskText(""));

        } catch (Exception e) {

            e.printStackTrace();

            return SHttp.unscramble("");

        }

        return buffer.toString();

    }

    /**
     * Calls post and turns any Exception into an empty result. A null from post is passed through
     * unchanged, and an Error from buildUrl is not an Exception, so it still propagates.
     */
    public static String postSilently(String baseUrl, String endpoint, HashMap<String, String> params) throws Error {

        String result = "";

        try {

            HashMap<String, Object> requestData = new HashMap<String, Object>();

            requestData.put(BuildInfo.unmaskText(""), baseUrl);

            requestData.put(SHttp.unscramble(""), endpoint);

            requestData.put(BuildInfo.unmaskText(""), params);


            try {

                result = post(baseUrl, endpoint, params);

            } catch (Exception e) {

                e.printStackTrace();

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        return result;

    }

    /**
     * Joins baseUrl, decoded pieces and endpoint into one URL. When Uinfo.URL_ROOT equals the
     * local address on port 3333, the result is replaced by URL_ROOT plus a decoded path, ignoring
     * both arguments. A MalformedURLException becomes an Error carrying the text that
     * AppLogger.logPassThrough gives back.
     */
    private static URL buildUrl(String baseUrl, String endpoint) {

        URL url;

        try {

            url = new URL(baseUrl + BuildInfo.unmaskText("") + SHttp.unscramble("") + endpoint + BuildInfo.unmaskText(""));


            if (Uinfo.URL_ROOT.equals("http://localhost:3333")) {

                url = new URL(Uinfo.URL_ROOT + SHttp.unscramble(""));

            }

        } catch (MalformedURLException e) {

            throw new Error(AppLogger.logPassThrough(BuildInfo.unmaskText("")));

        }

        return url;

    }

    /**
     * Post-increment, so the first call returns 0 and the next returns 1.
     */
    public static int nextId() {

        return sequence++;

    }

    public static InputStream openStream(WebRequest request) throws Error {

        return openConnectionStream(request);

    }

    /**
     * Posts the request described by a WebRequest to the address from WebRequest.getTag and
     * returns a stream of the reply body for any status. A multipart body is written only when the
     * request has form data; otherwise the POST goes out with nothing written. Every exception
     * caught here, checked or runtime, is rethrown as an Error prefixed with ERROR_PREFIX.
     */
    private static InputStream openConnectionStream(WebRequest request) throws Error {

        InputStream inputStream;


        String uri = WebRequest.getTag(request);


        URL url;

        try {

            // The result of this call is discarded.
            WebRequest.getHeaders(request);

            url = new URL(uri);


            HttpURLConnection connection = (HttpURLConnection) url.openConnection();


            connection.setConnectTimeout(TIMEOUT_MS);

            connection.setReadTimeout(TIMEOUT_MS);

            connection.setRequestMethod(METHOD_POST);


            connection.setDoInput(true);

            connection.setDoOutput(true);


            connection.setRequestProperty(SHttp.unscramble(""), BuildInfo.unmaskText(""));

            connection.setRequestProperty(SHttp.unscramble(""), Uinfo.getClientUUID());

            connection.setRequestProperty(BuildInfo.unmaskText(""), SHttp.unscramble(""));

            connection.setRequestProperty("Connection", BuildInfo.unmaskText(""));

            connection.setRequestProperty("Accept-Encoding", SHttp.unscramble(""));


            if (WebRequest.getFormData(request) != null) {

                connection.setRequestProperty("Content-Type", BuildInfo.unmaskText(""));

            } else {

                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            }

            if (WebRequest.getFormData(request) != null) {

                // multipart body: 0x2d2d writes "--", 0x0d0a writes CRLF
                DataOutputStream os = new DataOutputStream(connection.getOutputStream());

                // Each cookie entry is sent as its own plain form field, before any file parts,
                // with key and value URL-encoded.
                if (WebRequest.getCookies(request) != null) {

                    Set<String> set = WebRequest.getCookies(request).keySet();

                    Iterator<String> itc = set.iterator();

                    while (itc.hasNext()) {

                        String key = itc.next();

                        os.writeShort(0x2d2d);

                        os.writeBytes(MULTIPART_BOUNDARY);

                        os.writeShort(0x0d0a);

                        os.writeBytes(CONTENT_DISPOSITION_HEADER);

                        os.writeBytes(URLEncoder.encode(key, CHARSET_UTF8));

                        os.writeBytes(QUOTE);

                        os.writeShort(0x0d0a);


                        // This second CRLF ends the part headers, so the value starts on the
                        // following line.
                        os.writeShort(0x0d0a);


                        os.writeBytes(URLEncoder.encode(WebRequest.getCookies(request).get(key).toString(), CHARSET_UTF8));

                        os.writeShort(0x0d0a);

                    }

                }


                Set<String> set = WebRequest.getFormData(request).keySet();

                Iterator<String> it = set.iterator();

                while (it.hasNext()) {

                    String key = it.next();

                    Object value = WebRequest.getFormData(request).get(key);


                    // Only File values become parts; form entries of other types are skipped.
                    if (value instanceof File) {

                        File file = (File) value;

                        inputStream = new FileInputStream(file);

                        String filename = file.getName();


                        os.writeShort(0x2d2d);

                        os.writeBytes(MULTIPART_BOUNDARY);

                        os.writeShort(0x0d0a);

                        os.writeBytes(CONTENT_DISPOSITION_HEADER);

                        os.writeBytes(URLEncoder.encode(key, CHARSET_UTF8));

                        os.writeBytes(FILENAME_SEPARATOR);

                        os.writeBytes(URLEncoder.encode(filename, CHARSET_UTF8));

                        os.writeBytes(QUOTE);

                        os.writeShort(0x0d0a);

                        os.writeBytes(CONTENT_TYPE_OCTET_STREAM);

                        os.writeShort(0x0d0a);

                        os.writeShort(0x0d0a);


                        // The total used for progress is whatever available() reported before the
                        // copy. The buffer size is clamped to 1 through 1024, so an estimate of
                        // 300 gives a 300-byte buffer and 5000 gives 1024.
                        int bytesAvailable = inputStream.available();

                        int bufferSize = Math.max(1, Math.min(bytesAvailable, 1024));

                        byte[] buffer = new byte[bufferSize];

                        WebView webView = WebRequest.getWebView(request);

                        int bytesRead;

                        int readBytes = 0;

                        while ((bytesRead = inputStream.read(buffer)) != -1) {

                            os.write(buffer, 0, bytesRead);

                            // Progress is counted only when the request carries a WebView. Each
                            // chunk posts a WebViewLoadUrlTask with the running byte count and the
                            // total, so it runs through the WebView's post queue.
                            if (webView != null) {

                                readBytes += bytesRead;


                                String fileUploadProgressCallback = Uinfo.CMD_FILE_UPLOAD_PROGRESS(readBytes, bytesAvailable);

                                webView.post(new WebViewLoadUrlTask(webView, fileUploadProgressCallback));


                            }

                        }

                        inputStream.close();

                        os.writeShort(0x0d0a);

                    }

                }

                // The closing delimiter is "--", the boundary, then "--", with no CRLF after it.
                os.writeShort(0x2d2d);

                os.writeBytes(MULTIPART_BOUNDARY);

                os.writeShort(0x2d2d);


                os.flush();

                // Closing the data stream ends the request body before connect and getResponseCode
                // run.
                os.close();

            }


            connection.connect();


            int resCode = connection.getResponseCode();


            // A 200 returns the normal stream. A 301, 302 or 303 reads the redirect header and
            // recurses through a request built from that location alone. Any other status returns
            // the error stream, which HttpURLConnection may give as null.
            if (resCode == HttpURLConnection.HTTP_OK) {

                inputStream = connection.getInputStream();

            } else if (resCode == HttpURLConnection.HTTP_MOVED_TEMP ||

                    resCode == HttpURLConnection.HTTP_MOVED_PERM ||

                    resCode == HttpURLConnection.HTTP_SEE_OTHER) {


                String location = connection.getHeaderField(SHttp.unscramble(""));

                WebRequest newRequest = createRequest(location);

                inputStream = newRequest.openStream();


            } else {

                try {

                    inputStream = connection.getErrorStream();

                } catch (Exception e) {

                    throw new Error(BuildInfo.unmaskText("") + e.toString());

                }

            }


            String encoding = connection.getHeaderField("Content-Encoding");

            // Only a gzip Content-Encoding, matched case-insensitively, wraps the chosen stream;
            // other encodings are returned as sent.
            if (encoding != null && encoding.equalsIgnoreCase("gzip")) {

                inputStream = new GZIPInputStream(inputStream);

            }


        } catch (MalformedURLException e) {

            throw new Error(ERROR_PREFIX + e.toString());

        } catch (IOException e) {

            throw new Error(ERROR_PREFIX + e.toString());

        } catch (Exception e) {

            throw new Error(ERROR_PREFIX + e.toString());

        }

        return inputStream;

    }

    /**
     * Builds a WebRequest for uri, with null as its second argument.
     */
    public static WebRequest createRequest(String uri) {

        return new WebRequest(uri, null);

    }

}
