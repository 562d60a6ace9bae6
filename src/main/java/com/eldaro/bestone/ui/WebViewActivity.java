/*
 * Opens a page in an in-app web view, taking its URL, title and payment details from the launching
 * intent. loadPage expands a leading-slash path to a full server URL and attaches the session
 * cookie only when the target is the configured server. It then loads the page with JavaScript on
 * and the app's user agent. doPay forwards the payment details and a result URL to the payment
 * result screen.
 */
package com.eldaro.bestone.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.DraroNia.R;
import com.cyrilix.config.AppConstants;
import com.cyrilix.app.ApiClient;
import com.cyrilix.app.AppContext;
import com.cyrilix.config.FeatureFlags;
import com.cyrilix.update.AppLog;
import com.cyrilix.update.IntentKeys;
import com.cyrilix.widget.MyWebView;
import com.eldaro.bestone.beans.FeeBean;
import com.eldaro.bestone.beans.NocardPeriodBean;
import com.eldaro.bestone.beans.PowerBillBean;

public class WebViewActivity extends BaseActivity {
	private static final String TAG = "WebViewActivity";
    private static final boolean DEBUG = FeatureFlags.enabled;
	private static final String SERVER_ROOT = AppConstants.serverUrl;

	private MyWebView wv_main;
	private AppContext appContext;

	private int id;
	private String caption, feeType, custNo, payMoney, wapUrl;
	private FeeBean feeObj;
	private PowerBillBean powerBill;
	private NocardPeriodBean nocardPeriod;

	private void initView() {
		((TextView) findViewById(R.id.tv_action_bar_title)).setText(caption);
		wv_main = (MyWebView) findViewById(R.id.wv_info_detail_main);
	}

	/**
	 * The check passes only when scheme and host match, ignoring case, and the ports are equal;
	 * the path is not compared. Uri.getPort gives -1 when no port is written, so an explicit
	 * default port and an omitted one do not match.
	 */
	private static boolean isServerUrl(String url) {
		Uri target = Uri.parse(url);
		Uri root = Uri.parse(SERVER_ROOT);
		return root.getScheme().equalsIgnoreCase(target.getScheme())
				&& root.getHost().equalsIgnoreCase(target.getHost())
				&& root.getPort() == target.getPort();
	}

	private void loadPage() {
		// When offline, the page is not loaded and only a toast is shown; nothing retries.
		if (appContext.isNetworkConnected() == true) {
			// relative paths are resolved against the server root
			String url = wapUrl.startsWith("/") ? SERVER_ROOT + wapUrl : wapUrl;
			// The session token is set as a cookie only for server pages, so other sites loaded
			// here never receive it.
			if (isServerUrl(url)) {
				wv_main.setCookie(appContext.getSessionToken());
			}
			wv_main.getSettings().setUserAgentString(ApiClient.getUserAgent(appContext));
			wv_main.getSettings().setJavaScriptEnabled(true);
			wv_main.loadUrl(url);
		} else
			Toast.makeText(this,
					getResources().getString(R.string.net_unavailable_txt),
					Toast.LENGTH_SHORT).show();
	}

	@Override
	public void doBack(View v) {
		finish();
	}

	public void doClick(View v) {
		int vId = v.getId();
		switch (vId) {
		}
	}

	/**
	 * Finishes this screen after starting the result screen, so going back from the result does
	 * not return to the payment page. Extras that arrived null are forwarded as null.
	 */
	public void doPay(String url) {
		jumpintent.setClass(WebViewActivity.this, ActPayResult.class);
		jumpintent.putExtra("URL", url);
		jumpintent.putExtra(IntentKeys.feeTypeKey, feeType);
		jumpintent.putExtra(IntentKeys.accountKey, custNo);
		jumpintent.putExtra(IntentKeys.payMoneyKey, payMoney);
		jumpintent.putExtra(IntentKeys.feeObjKey, feeObj);
		jumpintent.putExtra(IntentKeys.nocardPeriodKey, nocardPeriod);
		jumpintent.putExtra(IntentKeys.powerBillKey, powerBill);
		startActivity(jumpintent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_webview);
		appContext = (AppContext) getApplication();

		// Every extra is read before initView, which uses caption as the title, and before
		// loadPage, which reads wapUrl and uses appContext.
		id = getIntent().getIntExtra(IntentKeys.idKey, 0);
		wapUrl = getIntent().getStringExtra(IntentKeys.wapUrlKey);
		AppLog.debug(TAG, wapUrl);
		caption = getIntent().getStringExtra(IntentKeys.captionKey);
		feeType = getIntent().getStringExtra(IntentKeys.feeTypeKey);
		feeObj = (FeeBean) getIntent().getParcelableExtra(IntentKeys.feeObjKey);
		powerBill = (PowerBillBean) getIntent().getParcelableExtra(
				IntentKeys.powerBillKey);
		nocardPeriod = (NocardPeriodBean) getIntent().getParcelableExtra(
				IntentKeys.nocardPeriodKey);
		custNo = getIntent().getStringExtra(IntentKeys.accountKey);
		payMoney = getIntent().getStringExtra(IntentKeys.payMoneyKey);

		initView();
		loadPage();
	}
}
