/*
 * Routes WebView navigation and errors for a WVLayout. Both shouldOverrideUrlLoading overloads
 * feed handleUrl. It loads URLs that pass isAllowedUrl in the same view and hands URLs with
 * recognised prefixes to other activities through intents. When an Intent.parseUri URL cannot be
 * launched, it falls back to handleIntent, which can call handleUrl again. WebView errors and SSL
 * errors all go to showErrorDialog, which picks a message name by error code and passes it to an
 * IntentHandler thread. Every finished page clears the layout's WebView history.
 */
package app.talsaren;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pririra.launcher.webvoice.WVLayout;
import com.pririra.util.PririraLog;
import com.pririra.util.ResourceUtil;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Iterator;

/**
 * WebViewのイベント処理を行う
 */
@SuppressLint("NewApi")
public class WebPageClient extends WebViewClient {
	public static final String PRIMARY_TEXT = ServiceHolder.xorDecode("");

	public static final String DECODED_TEXT = CallStateMonitor.decode("");

	public static final String SECONDARY_TEXT = ServiceHolder.xorDecode("");

	/** 表示領域に対するComponent通知用 */
	public final WVLayout layout;

	/**
	 * コンストラクタ。
	 *
	 * @param layout 表示領域に対するComponent通知用
	 */
	public WebPageClient(WVLayout layout) {
		this.layout = layout;
	}

	/**
	 * ページのロード要求時に呼び出される。
	 *
	 * @param view WebView 
	 * @param url URL
	 * @return handleUrlの結果
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return handleUrl(view, url);
	}

	/**
	 * ページのロード要求時に呼び出される。
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		return handleUrl(view, request.getUrl().toString());
	}

	/**
	 * ページのロード要求時に呼び出される。
	 *
	 * URLに応じて処理を振り分ける。
	 *
	 * @param view WebView 
	 * @param url URL
	 * @return 要因のURLに応じた対応を行った場合はtrue,未対応の場合はfalse
	 */
	private boolean handleUrl(WebView view, String url) {
		// Stays false for a null URL or one matching no branch, so the WebView loads it itself;
		// true means this class has already dealt with it.
		boolean isNewPage = false;
		PririraLog.d(ServiceHolder.xorDecode(""), CallStateMonitor.decode("") + url);
		if (url != null) {
			//許可されたURLである場合はそのままロードする
			if(isAllowedUrl(url)) {
				// The URL is loaded explicitly in this view, and true is returned so the WebView
				// does not load it a second time.
				view.loadUrl(url);
				isNewPage = true;
			} else {
				if (url.startsWith(ServiceHolder.xorDecode("")) || url.startsWith(CallStateMonitor.decode("")) ||
						url.startsWith(ServiceHolder.xorDecode("")) || url.startsWith(CallStateMonitor.decode("")))
				{
					// An exact trimmed match starts an intent that carries only a MIME type and no
					// data. Any other URL with these prefixes becomes the intent's data Uri, with
					// this app's package name as an extra.
					if (url.trim().equals(ServiceHolder.xorDecode(""))) {
						final Intent intent = new Intent(CallStateMonitor.decode(""));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setType(ServiceHolder.xorDecode(""));
						WVLayout.getContext(layout).startActivity(intent);
						isNewPage = true;
					} else {
						Intent intent = new Intent(CallStateMonitor.decode(""), Uri.parse(url));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addCategory(ServiceHolder.xorDecode(""));
						intent.putExtra(CallStateMonitor.decode(""), WVLayout.getContext(layout).getPackageName());
						try {
							WVLayout.getContext(layout).startActivity(intent);
						} catch (Exception e) {
							// A failed launch shows a short toast with a string resource looked up
							// by name, yet true is still returned, so the WebView does not try the
							// URL.
							Toast.makeText(WVLayout.getContext(layout), ResourceUtil.getIdentifier(WVLayout.getContext(layout), ServiceHolder.xorDecode(""), CallStateMonitor.decode("")), Toast.LENGTH_SHORT).show();
							PririraLog.printStackTrace(e);
						}
						isNewPage = true;
					}
				} else if (url.startsWith(ServiceHolder.xorDecode("")) || url.startsWith(CallStateMonitor.decode(""))) {
					// The MIME type is guessed from the URL's file extension and is null when
					// unknown. If no activity accepts the data and type, the catch loads the URL
					// in this view instead.
					String contentType = URLConnection.guessContentTypeFromName(url);
					Intent intent = new Intent(ServiceHolder.xorDecode(""));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						intent.setDataAndType(Uri.parse(url), contentType);
						WVLayout.getContext(layout).startActivity(intent);
					} catch (Exception e) {
						// ActivityNotFoundExceptionの可能性あり
						view.loadUrl(url);
					}
					isNewPage = true;
				} else if(url.toLowerCase().startsWith(CallStateMonitor.decode(""))) {
					Intent intent = null;
					try {
						// The URL is parsed into an Intent. Component and selector are cleared and
						// CATEGORY_BROWSABLE is added, so only an activity matching by action,
						// data and browsable category can receive it. The parsed action is then
						// replaced by a fixed one.
						intent = Intent.parseUri(url, 0);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						intent.setSelector(null);
						intent.setAction(ServiceHolder.xorDecode(""));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						WVLayout.getContext(layout).startActivity(intent);
						isNewPage = true;
					} catch(ActivityNotFoundException e) {
						// The parsed intent goes to handleIntent, which tries its string extra URL
						// and its package instead.
						isNewPage = handleIntent(view, intent);
					} catch(URISyntaxException e) {
						// parseUri failed before assigning, so intent is still null here;
						// handleIntent then returns false and the URL is left to the WebView.
						isNewPage = handleIntent(view, intent);
					} catch(Exception e) {
						PririraLog.printStackTrace(e);
						// Any other failure retries the raw URL as a plain data intent. A second
						// failure shows the toast and leaves the result false.
						intent = new Intent(CallStateMonitor.decode(""), Uri.parse(url));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setData(Uri.parse(url));
						try {
							WVLayout.getContext(layout).startActivity(intent);
							isNewPage = true;
						} catch(Exception e2) {
							Toast.makeText(WVLayout.getContext(layout), ResourceUtil.getIdentifier(WVLayout.getContext(layout), ServiceHolder.xorDecode(""), CallStateMonitor.decode("")), Toast.LENGTH_SHORT).show();
							PririraLog.printStackTrace(e);
						}
					}
				}
			}
		}
		return isNewPage;
	}

	/**
	 * intentに対する処理
	 * 他アプリを起動する場合など。
	 *
	 * @param view WebView
	 * @param intent Intent
	 * @return true:処理した場合 false:処理しなかった場合
	 */
	public boolean handleIntent(WebView view, Intent intent) {
		// Both steps can run. A handled extra URL keeps the result true even if the package launch
		// then fails. A successful package launch makes it true even when the extra was blank or
		// unhandled.
		boolean isIntent = false;
		if (intent != null) {
			String extraUrl = intent.getStringExtra(CallStateMonitor.decode(""));
			if (!StringUtils.isBlank(extraUrl)) {
				// This recurses into handleUrl, which may reach handleIntent again if the extra
				// URL is itself a parsed-intent URL.
				isIntent = handleUrl(view, extraUrl);
			}
			String packageName = intent.getPackage();
			// パッケージ名が指定されている場合はそのパッケージ向けのURLを開く
			if (!StringUtils.isBlank(packageName)) {
				// The package name is appended to a fixed prefix, so package com.example.app gives
				// that prefix followed by com.example.app as the Uri.
				Intent packageIntent = new Intent(ServiceHolder.xorDecode(""), Uri.parse(CallStateMonitor.decode("") + packageName));
				packageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					WVLayout.getContext(layout).startActivity(packageIntent);
					isIntent = true;
				} catch (ActivityNotFoundException e) {
					PririraLog.printStackTrace(e);
				}
			}
		}
		return isIntent;
	}

	/**
	 * ページの読み込み完了時に呼び出される。
	 * WebViewの履歴を消去する。
	 *
	 * @param view WebView 
	 * @param url URL
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		PririraLog.i(ServiceHolder.xorDecode(""), CallStateMonitor.decode("") + url);
		super.onPageFinished(view, url);
		// This clears the layout's WebView rather than the view argument, after every finished
		// load, so back navigation has no earlier pages.
		if(WVLayout.getWebView(layout) != null) {
			WVLayout.getWebView(layout).clearHistory();
		}
	}

	/**
	 * エラー発生時に呼び出される。
	 */
	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		// Only main-frame failures show the dialog; errors in subresources are ignored. The older
		// overload below has no such check.
		if (request.isForMainFrame()) {
			showErrorDialog(false, error.getErrorCode());
		}
	}

	/**
	 * エラー発生時に呼び出される。
	 *
	 * @param view WebView 
	 * @param errorCode ErrorCode
	 * @param description 内容
	 * @param failingUrl URL
	 */
	@Override
	public void onReceivedError(WebView view,
			int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		showErrorDialog(false, errorCode);
	}

	/**
	 * URLが許可されたURLかどうかを判定する。
	 *
	 * @param url URL
	 * @return true:許可済み false:不許可
	 */
	private boolean isAllowedUrl(String url) {
		// A URL is allowed only when it parses, its protocol equals one of two fixed strings, and
		// its file part is empty or contains none of the 13 denied patterns.
		boolean isAllowedUrl;
		String[] deniedPatterns = {
				ServiceHolder.xorDecode(""),
				CallStateMonitor.decode(""),
				ServiceHolder.xorDecode(""),
				CallStateMonitor.decode(""),
				ServiceHolder.xorDecode(""),
				CallStateMonitor.decode(""),
				ServiceHolder.xorDecode(""),
				CallStateMonitor.decode(""),
				ServiceHolder.xorDecode(""),
				CallStateMonitor.decode(""),
				ServiceHolder.xorDecode(""),
				CallStateMonitor.decode(""),
				ServiceHolder.xorDecode(""),
		};
		try {
			// java.net.URL throws MalformedURLException for unparsable text or an unknown
			// protocol, which the catch turns into a denial.
			final URL urlClass = new URL(url);
			final String protocol = urlClass.getProtocol();
			// getFile returns path plus query, so for host/a/b?x=1 it is /a/b?x=1 and patterns are
			// matched inside the query too. A bare host gives an empty file and is allowed.
			final String file = urlClass.getFile();
			PririraLog.d(CallStateMonitor.decode(""),ServiceHolder.xorDecode("") + protocol + CallStateMonitor.decode("") + file);
			if (protocol.equals(ServiceHolder.xorDecode("")) || protocol.equals(CallStateMonitor.decode(""))) {
				//ファイル部分が無い場合は許可する
				if (file != null && file.length() != 0) {
					// いずれかのパターンを含む場合は不許可
					isAllowedUrl = true;
					Iterator<String> iterator = Arrays.asList(deniedPatterns).iterator();
					while (iterator.hasNext()) {
						// This is a substring match: the first pattern found anywhere in the file
						// part denies the URL and stops the loop.
						if (file.contains(iterator.next())) {
							isAllowedUrl = false;
							break;
						}
					}
				} else {
					isAllowedUrl = true;
				}
			} else {
				isAllowedUrl = false;
			}
		} catch (MalformedURLException murl) {
			//URLが不正な場合は不許可
			PririraLog.d(ServiceHolder.xorDecode(""), CallStateMonitor.decode(""));
			isAllowedUrl = false;
		}
		return isAllowedUrl;
	}

	/**
	 * SSLエラーが発生した際に呼ばれる
	 * SSLErrorが発生した場合は接続続行を行わない。
	 *
	 * @param view WebView 
	 * @param handler SSLエラーのハンドラ
	 * @param error SSLErrorオブジェクト
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// The superclass implementation cancels the request, so loading never proceeds past an SSL
		// error; the dialog only reports the primary error.
		super.onReceivedSslError(view, handler, error);
		showErrorDialog(true, error.getPrimaryError());
	}

	/**
	 * エラーダイアログ表示
	 *
	 * @param isSSLError SSLエラー発生ならtrue 
	 * @param errorCode ErrorCode 
	 */
	private void showErrorDialog(boolean isSSLError ,int errorCode){
		// The PrefStore carries the dialog content: a fixed URL string plus a name chosen by error
		// code. It is handed, with the layout's context and Handler, to an IntentHandler whose
		// thread is started.
		PrefStore pref = new PrefStore(WVLayout.getContext(layout));
		//表示する
		pref.setUrl(CallStateMonitor.decode(""));
		if (isSSLError) {
			// Each SslError code maps to its own name. The literal 6 has a separate case, and any
			// other value falls to default.
			switch (errorCode) {
				case SslError.SSL_NOTYETVALID:
					pref.setName(ServiceHolder.xorDecode(""));
					break;
				case SslError.SSL_EXPIRED:
					pref.setName(CallStateMonitor.decode(""));
					break;
				case SslError.SSL_IDMISMATCH:
					pref.setName(ServiceHolder.xorDecode(""));
					break;
				case SslError.SSL_UNTRUSTED:
					pref.setName(CallStateMonitor.decode(""));
					break;
				case SslError.SSL_DATE_INVALID:
					pref.setName(ServiceHolder.xorDecode(""));
					break;
				case SslError.SSL_INVALID:
					pref.setName(CallStateMonitor.decode(""));
					break;
				case 6:
					pref.setName(ServiceHolder.xorDecode(""));
					break;
				default :
					pref.setName(CallStateMonitor.decode(""));
			}
		} else {
			// Inherited WebViewClient ERROR_* constants pick the name; any code not listed uses
			// the default name.
			switch (errorCode) {
				case ERROR_UNKNOWN:
					pref.setName(ServiceHolder.xorDecode(""));
					break;
				case ERROR_HOST_LOOKUP:
					pref.setName(ServiceHolder.xorDecode(""));
					break;
				case ERROR_UNSUPPORTED_AUTH_SCHEME:
					pref.setName(CallStateMonitor.decode(""));
					break;
				case ERROR_AUTHENTICATION:
					pref.setName(ServiceHolder.xorDecode(""));
					break;
				case ERROR_PROXY_AUTHENTICATION:
					pref.setName(ServiceHolder.xorDecode(""));
					break;
				case ERROR_CONNECT:
					pref.setName(ServiceHolder.xorDecode(""));
					break;
				case ERROR_IO:
					pref.setName(CallStateMonitor.decode(""));
					break;
				case ERROR_TIMEOUT:
					pref.setName(ServiceHolder.xorDecode(""));
					break;
				case ERROR_REDIRECT_LOOP:
					pref.setName(CallStateMonitor.decode(""));
					break;
				case ERROR_UNSUPPORTED_SCHEME:
					pref.setName(ServiceHolder.xorDecode(""));
					break;
				case ERROR_FAILED_SSL_HANDSHAKE:
					pref.setName(CallStateMonitor.decode(""));
					break;
				case ERROR_BAD_URL:
					pref.setName(CallStateMonitor.decode(""));
					break;
				case ERROR_FILE:
					pref.setName(ServiceHolder.xorDecode(""));
					break;
				case ERROR_FILE_NOT_FOUND:
					pref.setName(CallStateMonitor.decode(""));
					break;
				case ERROR_TOO_MANY_REQUESTS:
					pref.setName(CallStateMonitor.decode(""));
					break;
				default :
					pref.setName(CallStateMonitor.decode(""));
			}
		}
		// A new PrefStore and IntentHandler are made per error, so two errors in a row start two
		// separate threads.
		new IntentHandler(WVLayout.getContext(layout), pref, WVLayout.getHandler(layout)).startThread();
	}

	/**
	 * エラーダイアログ表示
	 */
	private void showAlert(){
		// This makes the same handoff as showErrorDialog, but with a fixed URL and name instead of
		// ones chosen by error code.
		PrefStore pref = new PrefStore(WVLayout.getContext(layout));
		pref.setUrl(ServiceHolder.xorDecode(""));
		pref.setName(CallStateMonitor.decode(""));
		new IntentHandler(WVLayout.getContext(layout), pref, WVLayout.getHandler(layout)).startThread();
	}
}
