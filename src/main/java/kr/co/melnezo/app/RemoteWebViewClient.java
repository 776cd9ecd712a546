/*
 * Handles navigation and page events for a remote web view. URLs with certain prefixes are handed
 * to other apps through intents instead of being loaded in place. Page start shows the view's
 * loading indicator, and page finish and load errors hide it. On an error it also reports a result
 * string to the listener registered on the view, if there is one. Every callback except URL
 * handling catches and prints any exception, so a failure there does not reach the web view.
 */
package kr.co.melnezo.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.co.evbeno.dgbb.videocall.EBZRNRemoteWebView;

public class RemoteWebViewClient extends WebViewClient
{
	public final EBZRNRemoteWebView webView;
	
	private RemoteWebViewClient(EBZRNRemoteWebView view)
	{
		super();
		
		this.webView = view;
	}

	/**
	 * The tag argument is not read; this constructor only forwards the view.
	 */
	public RemoteWebViewClient(EBZRNRemoteWebView view, RemoteWebViewClientTag tag)
	{
		this(view);
	}
	
	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// The first matching prefix wins; a URL matching neither branch falls through to return
		// false, and the web view loads it itself.
		if(url.startsWith(ErrorDispatcher.decode("")))
		{
			Intent browserIntent = new Intent(SecureBytesHolder.decodeString(""), Uri.parse(url));
			webView.getContext().startActivity(browserIntent);
			// Returning true tells the web view that the URL was handled and must not be loaded in
			// place.
			return true;
		}
		else if(url.startsWith(ErrorDispatcher.decode("")) || url.startsWith(SecureBytesHolder.decodeString("")))
		{
			Intent intent = new Intent(ErrorDispatcher.decode(""), Uri.parse(url));
			webView.getContext().startActivity(intent);
			return true;
		}
		
		return false;
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String, android.graphics.Bitmap)
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		try
		{
			super.onPageStarted(view, url, favicon);

			LogUtil2.logDebug(ErrorDispatcher.decode(""), SecureBytesHolder.decodeString("") + url);
			webView.showIndicator();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public void onPageFinished(WebView view, String url)
	{
		try
		{
			// Cookies are synced to storage before the indicator is hidden.
			CookieSyncManager.getInstance().sync();
			
			LogUtil2.logDebug(ErrorDispatcher.decode(""), SecureBytesHolder.decodeString("") + url);
			this.webView.hideIndicator();
			super.onPageFinished(view, url);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView, int, java.lang.String, java.lang.String)
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		try
		{
			LogUtil2.logDebug(SecureBytesHolder.decodeString(""), ErrorDispatcher.decode("") + errorCode);
			LogUtil2.logDebug(SecureBytesHolder.decodeString(""), ErrorDispatcher.decode("") + description);
			LogUtil2.logDebug(SecureBytesHolder.decodeString(""), ErrorDispatcher.decode("") + failingUrl);

			this.webView.hideIndicator();
			
			// The listener is looked up twice; if it is null, no result is sent, but the indicator
			// has already been hidden.
			if(EBZRNRemoteWebView.getRemoteWebViewListener(this.webView) != null)
			{
				EBZRNRemoteWebView.getRemoteWebViewListener(webView).onResult(SecureBytesHolder.decodeString(""));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
