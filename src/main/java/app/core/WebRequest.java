package app.core;

import android.webkit.WebView;

import java.io.InputStream;
import java.util.Map;

public class WebRequest             implements Runnable
{
	private String tag;
	private Map<String,Object> headers;
	private WebView webView;
	private Map<String,Object> queryParams;
	private Map<String,Object> formData;
	private LoadCallback callback;
	private String url;
	private Map<String,Object> cookies;
	private int requestId;

	@Override
	public void run()
	{
		int status = 0;
		InputStream stream;
		try {
			stream = openStream();

		} catch (Error e) {
			status = 1;
			String msg = e.toString();
			callback.callback(requestId, status, msg);
			return;

		} catch (RuntimeException e) {
			status = 1;
			callback.callback(requestId, status, null);
			throw e;
		}

		callback.callback(requestId, status, stream);
	}

	private WebRequest(String tag)
	{
		this();
		this.tag = tag;
	}

	public WebRequest(String tag, EmptyHolder access)
	{
		this(tag);
	}

	private WebRequest()
	{
		headers = null;
		queryParams = null;
		formData = null;
		cookies = null;
		webView = null;
	}

	public WebRequest setCookies(Map<String,Object> cookies)
	{
		this.cookies = cookies;
		return this;
	}

	public WebRequest setHeaders(Map<String,Object> headers)
	{
		this.headers = headers;
		return this;
	}

	public WebRequest setFormData(Map<String,Object> formData)
	{
		this.formData = formData;
		return this;
	}

	public String buildUrl()
	{
		return XorStringDecoder.xorDecodeA("") + url + PushHelper.unmaskText("");
	}

	public WebRequest setQueryParams(Map<String,Object> queryParams)
	{
		this.queryParams = queryParams;
		return this;
	}

	public WebRequest setUrl(String url)
	{
		this.url = url;
		return this;
	}

	public void setTag(String tag)
	{
		this.tag = tag;
	}

	public int execute(LoadCallback callback)
	{
		if(callback == null)
		{
			throw new Error(PushHelper.unmaskText(""));
		}
		this.callback = callback;
		requestId = HttpUtil.nextId();
		BackgroundExecutor.execute(this);
		return requestId;
	}

	public InputStream openStream()
	{
		return HttpUtil.openStream(this);
	}

	public WebRequest setWebView(WebView webView)
	{
		this.webView = webView;
		return this;
	}

	public static Map getHeaders(WebRequest request)
	{
		return request.headers;
	}

	public static WebView getWebView(WebRequest request)
	{
		return request.webView;
	}

	public static String getTag(WebRequest request)
	{
		return request.tag;
	}

	public static Map getCookies(WebRequest request)
	{
		return request.cookies;
	}

	public static Map getFormData(WebRequest request)
	{
		return request.formData;
	}
}
