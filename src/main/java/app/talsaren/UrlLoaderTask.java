package app.talsaren;

import android.webkit.WebView;

import com.pririra.launcher.TalsaRenServiceInfo;

public final class UrlLoaderTask implements Runnable
{
	public final boolean local;
	
	public UrlLoaderTask(final boolean local)
	{
		this.local = local;
	}
	
	@Override
	public void run()
	{
		final WebView view = FloatingWindowController.getWebView();
		if (local)
			view.loadUrl(ByNameComparator.decode("")); //$NON-NLS-1$
		else
			view.loadUrl(TalsaRenServiceInfo.decodeUrl("")); //$NON-NLS-1$
	}
	
}
