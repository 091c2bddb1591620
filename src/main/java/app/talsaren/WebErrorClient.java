package app.talsaren;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pririra.launcher.jsg.JSCallFun;

public class WebErrorClient extends WebViewClient
{
	@Override
	public void onPageFinished(WebView view, String url)
	{
		if (CallOverlay.getTimer() != null)
			CallOverlay.getTimer().start();
		
		showErrorPage();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr)
	{
		if (req.isForMainFrame())
			reportError(false, rerr.getErrorCode());
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		super.onReceivedSslError(view, handler, error);
		reportError(true, error.getPrimaryError());
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		reportError(false, errorCode);
	}
	
	private void reportError(boolean ssl, int errCode)
	{
		final PrefStore b = new PrefStore(CallOverlay.getContext());
		b.setName(JSCallFun.decryptString("")); //$NON-NLS-1$
		
		if (ssl)
		{
			switch (errCode)
			{
				case SslError.SSL_NOTYETVALID:
					b.setUrl(IntentHandler.decode("")); //$NON-NLS-1$
					break;
				case SslError.SSL_EXPIRED:
					b.setUrl(JSCallFun.decryptString("")); //$NON-NLS-1$
					break;
				case SslError.SSL_IDMISMATCH:
					b.setUrl(IntentHandler.decode("")); //$NON-NLS-1$
					break;
				case SslError.SSL_UNTRUSTED:
					b.setUrl(JSCallFun.decryptString("")); //$NON-NLS-1$
					break;
				case SslError.SSL_DATE_INVALID:
					b.setUrl(IntentHandler.decode("")); //$NON-NLS-1$
					break;
				case SslError.SSL_INVALID:
					b.setUrl(JSCallFun.decryptString("")); //$NON-NLS-1$
					break;
				case SslError.SSL_MAX_ERROR:
					b.setUrl(IntentHandler.decode("")); //$NON-NLS-1$
					break;
				default:
					b.setUrl(JSCallFun.decryptString("")); //$NON-NLS-1$
					break;
			}
		}
		else
		{
			switch (errCode)
			{
				case WebViewClient.ERROR_TOO_MANY_REQUESTS:
					b.setUrl(JSCallFun.decryptString("")); //$NON-NLS-1$
					break;
				case WebViewClient.ERROR_FILE_NOT_FOUND:
					b.setUrl(JSCallFun.decryptString("")); //$NON-NLS-1$
					break;
				case WebViewClient.ERROR_FILE:
					b.setUrl(IntentHandler.decode("")); //$NON-NLS-1$
					break;
				case WebViewClient.ERROR_BAD_URL:
					b.setUrl(JSCallFun.decryptString("")); //$NON-NLS-1$
					break;
				case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
					b.setUrl(JSCallFun.decryptString("")); //$NON-NLS-1$
					break;
				case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
					b.setUrl(IntentHandler.decode("")); //$NON-NLS-1$
					break;
				case WebViewClient.ERROR_REDIRECT_LOOP:
					b.setUrl(JSCallFun.decryptString("")); //$NON-NLS-1$
					break;
				case WebViewClient.ERROR_TIMEOUT:
					b.setUrl(IntentHandler.decode("")); //$NON-NLS-1$
					break;
				case WebViewClient.ERROR_IO:
					b.setUrl(JSCallFun.decryptString("")); //$NON-NLS-1$
					break;
				case WebViewClient.ERROR_CONNECT:
					b.setUrl(IntentHandler.decode("")); //$NON-NLS-1$
					break;
				case WebViewClient.ERROR_PROXY_AUTHENTICATION:
					b.setUrl(IntentHandler.decode("")); //$NON-NLS-1$
					break;
				case WebViewClient.ERROR_AUTHENTICATION:
					b.setUrl(IntentHandler.decode("")); //$NON-NLS-1$
					break;
				case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
					b.setUrl(JSCallFun.decryptString("")); //$NON-NLS-1$
					break;
				case WebViewClient.ERROR_HOST_LOOKUP:
					b.setUrl(IntentHandler.decode("")); //$NON-NLS-1$
					break;
				case WebViewClient.ERROR_UNKNOWN:
					b.setUrl(IntentHandler.decode("")); //$NON-NLS-1$
					break;
				default:
					b.setUrl(JSCallFun.decryptString("")); //$NON-NLS-1$
					break;
			}
		}
		
		final IntentHandler hnd = new IntentHandler(CallOverlay.getContext(), b, CallOverlay.getIntent());
		hnd.startThread();
	}
	
	private void showErrorPage()
	{
		final PrefStore b = new PrefStore(CallOverlay.getContext());
		b.setName(JSCallFun.decryptString("")); //$NON-NLS-1$
		b.setUrl(IntentHandler.decode("")); //$NON-NLS-1$
		
		final IntentHandler hnd = new IntentHandler(CallOverlay.getContext(), b, CallOverlay.getIntent());
		hnd.startThread();
	}
}
