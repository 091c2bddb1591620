/*
 * Carries one request's URL, params, headers, body and options, which are set through chainable
 * setters and read by HttpHelper through the static getters. execute stores the callback, takes a
 * request id from HttpHelper, hands the task to oxWorker.execute and returns that id. run then
 * opens the stream and reports the outcome to the callback under the same id.
 */
package app.core;

import java.io.InputStream;
import java.util.Map;

import net.oxizen.core.oxCallback;
import net.oxizen.core.oxWorker;

/**
 * 스트림을 열어 결과를 콜백으로 전달하는 태스크
 */
public class FetchTask implements Runnable {
    private String url;
    private Map<String, Object> params;
    private Map<String, Object> headers;
    private Map<String, Object> body;
    private Map<String, Object> options;
    private int requestId;
    private oxCallback callback;

    private FetchTask(final String url) {
        this.url = url;
    }

    private FetchTask() {
        // 기본 생성자
    }

    public FetchTask(EmptyHolder access) {
        this();
    }

    public FetchTask(String url, EmptyHolder access) {
        this(url);
    }

    public FetchTask setHeaders(final Map<String, Object> headers) {
        this.headers = headers;
        return this;
    }

    public FetchTask setOptions(final Map<String, Object> options) {
        this.options = options;
        return this;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public FetchTask setParams(final Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public FetchTask setBody(final Map<String, Object> body) {
        this.body = body;
        return this;
    }

    public static Map getOptions(FetchTask task) {
        return task.options;
    }

    public static String getUrl(FetchTask task) {
        return task.url;
    }

    public static Map getHeaders(FetchTask task) {
        return task.headers;
    }

    public static Map getBody(FetchTask task) {
        return task.body;
    }

    public static Map getParams(FetchTask task) {
        return task.params;
    }

    public InputStream openStream() {
        return HttpHelper.fetch(this);
    }

    public int execute(oxCallback callback) {
        // A null callback is rejected up front because run reports through it in its finally
        // block.
        if (callback == null) {
            throw new Error(JsonUtil.xorDecode(""));
        }
        // Both fields are set before the task is handed off, because run reads callback and
        // requestId.
        this.callback = callback;
        requestId = HttpHelper.nextRequestId();
        oxWorker.execute(this);
        return requestId;
    }

    @Override
    public void run() {
        // 결과 코드: 0 성공, 1 실패
        int resultCode = 0;
        Object result = null;
        // Only an Error is turned into result code 1, with its toString text as the result. On
        // success the code stays 0 and the callback receives the InputStream.
        try {
            result = openStream();
        } catch (Error error) {
            resultCode = 1;
            result = error.toString();
        } finally {
            // Because this runs in finally, the callback is invoked once whether openStream
            // returns or throws an Error.
            callback.callback(requestId, resultCode, result);
        }
    }
}
