/*
 * Connects java.net cookie handling to the WebView cookie store, so URL connections and web views
 * share the same cookies. Cookie headers in responses are written into the WebView store, and each
 * request gets that store's cookie string back as a single header. No local CookieStore is
 * exposed.
 */
package app.core;

import com.nortevia.xecure.anysign.Constants;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebCookieManager extends CookieManager {
	private android.webkit.CookieManager webCookieManager;

	public WebCookieManager() {
		this(null, null);
	}

	public WebCookieManager(CookieStore store, CookiePolicy cookiePolicy) {
		// The store argument is ignored, and super receives null in its place.
		super(null, cookiePolicy);
		webCookieManager = android.webkit.CookieManager.getInstance();
	}

	@Override
	public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
		// make sure our args are valid
		if ((uri == null) || (responseHeaders == null))
			return;

		// save our url once
		String url = uri.toString();

		// go over the headers
		for (String headerKey : responseHeaders.keySet()) {
			// ignore headers which aren't cookie related
			if ((headerKey == null) || !(headerKey.equalsIgnoreCase(NavigationHelper.xorDecodeB("")) ||
					headerKey.equalsIgnoreCase(Constants.c(""))))
				continue;

			// process each of the headers
			for (String headerValue : responseHeaders.get(headerKey)) {
				// Each header value is passed unchanged to the WebView store under the full URL.
				webCookieManager.setCookie(url, headerValue);
			}
		}
	}

	@Override
	public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
		if ((uri == null) || (requestHeaders == null))
			throw new IllegalArgumentException(NavigationHelper.xorDecodeB(""));

		String url = uri.toString();
		Map<String, List<String>> map = new HashMap<>();

		// An empty map is returned when the WebView store has no cookie for this URL.
		String cookie = webCookieManager == null ? null : webCookieManager.getCookie(url);

		if (cookie != null) {
			map.put(Constants.c(""), Arrays.asList(cookie));
		}

		return map;
	}

	@Override
	public CookieStore getCookieStore() {
		throw new UnsupportedOperationException();
	}

	public static String xorDecode(String encoded) {
		char[] decoded = new char[encoded.length()];

		// Walks backwards in pairs: the last char is XORed with 0x1b, the one before it with 0x57,
		// and so on. For length 3 the keys from the start are 0x1b, 0x57, 0x1b, and for length 4
		// they are 0x57, 0x1b, 0x57, 0x1b.
		for (int i = encoded.length() - 1; i >= 0; i--) {
			decoded[i] = (char) (encoded.charAt(i) ^ 0x1b);
			if (--i < 0)
				break;
			decoded[i] = (char) (encoded.charAt(i) ^ 0x57);
		}

		return new String(decoded);
	}
}
