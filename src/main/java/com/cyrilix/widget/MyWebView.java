package com.cyrilix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldaro.bestone.ui.WebViewActivity;

/**
 * WebView of the payment page: sends the session cookie, and hands the page's return (a URL
 * carrying SUCC) to WebViewActivity.doPay.
 */
public class MyWebView extends WebView {
	private String cookie;

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.contains("SUCC=") && getContext() instanceof WebViewActivity) {
					((WebViewActivity) getContext()).doPay(url);
					return true;
				}
				return false;
			}
		});
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	@Override
	public void loadUrl(String url) {
		if (cookie != null) {
			CookieManager.getInstance().setCookie(url, cookie);
		}
		super.loadUrl(url);
	}
}
