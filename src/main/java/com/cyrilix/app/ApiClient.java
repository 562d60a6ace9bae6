/*
 * Sends the app's HTTP requests through one lazily built Spring RestTemplate, backed by a
 * thread-safe Apache HttpClient, and maps each JSON reply onto a BaseEntity subclass. Each public
 * endpoint method builds a form or JSON body, resolves its URL and hands off to postForm, postJson
 * or getForm. Those three share one flow: attach the cached cookie and user agent, try up to three
 * times on RestClientException, require status 200, store any Set-Cookie, then parse the body. The
 * cookie, user agent and template are static, so every ApiClient instance and caller shares them.
 */
package com.cyrilix.app;

import android.graphics.Bitmap;
import android.os.Build;

import com.kingter.common.utils.BitmapExtractor;
import com.kingter.common.utils.JsonUtils;
import com.kingter.common.utils.MyRequestCallback;
import com.cyrilix.beans.LoginResp;
import com.cyrilix.config.AppConstants;
import com.cyrilix.update.AppLog;
import com.cyrilix.update.StringHttpConverter;
import com.eldaro.bestone.beans.BaseEntity;
import com.eldaro.bestone.beans.GetShopDecListResp;
import com.eldaro.bestone.beans.GetShopInfoResp;
import com.eldaro.bestone.beans.GetVersionNameResp;
import com.eldaro.bestone.beans.PayfeequeryPincResp;
import com.eldaro.bestone.beans.PayfeequeryResp;
import com.eldaro.bestone.beans.QueryBalanceResp;
import com.eldaro.bestone.beans.QueryTranLsResp;
import com.eldaro.bestone.beans.ResetPwdResp;
import com.eldaro.bestone.beans.SimpleResp;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONObject;
import org.springframework.http.ContentCodingType;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.ResourceHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class ApiClient
{
	/**
	 * Built once by getUserAgent and then reused for every later request in the process.
	 */
	private static String userAgent;
	/**
	 * Session cookie sent with every request. getCookie fills it from the context's session token
	 * when it is empty, and a Set-Cookie reply header replaces it.
	 */
	private static String cookie;
	/**
	 * Prefix that buildUrl puts in front of relative endpoint paths.
	 */
	private static final String baseUrl = AppConstants.serverUrl;

	/**
	 * Created on first use by getRestTemplate and shared by all request methods afterwards.
	 */
	private static RestTemplate restTemplate = null;

	/**
	 * Posts an already serialised JSON string as application/json in UTF-8 and parses the reply
	 * into c. It returns the parsed bean or throws AppException.
	 */
	private static <T extends BaseEntity> T postJson(AppContext context, String url, String body, Class<T> c)throws AppException
	{
		String cookie = getCookie(context);
		String userAgent = getUserAgent(context);

		HttpHeaders headers = new HttpHeaders();
		headers.setAcceptEncoding(ContentCodingType.GZIP);
		headers.setContentType(MediaType.valueOf(MediaType.APPLICATION_JSON + ";charset=UTF-8"));
		headers.setAccept(Collections.singletonList(MediaType.TEXT_PLAIN));
		headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
		headers.set("Cookie", cookie);
		headers.setUserAgent(userAgent);

		// The post-increment runs the body with i = 1, 2 and 3, so there are at most three
		// attempts. Each of the first two failures sleeps one second before the next try, and the
		// third failure throws.
		int i = 0;
		while (i++ < 3){
			ResponseEntity<String> response;
			try{
				AppLog.log("ApiClient", "RequestURL:" + url);

				response = getRestTemplate().exchange(url, HttpMethod.POST, new HttpEntity(body, headers), String.class);

				HttpStatus statusCode = response.getStatusCode();
				HttpHeaders responseHeaders = response.getHeaders();
				AppLog.log("ApiClient", "ResponseStatusCode:" + statusCode);
				AppLog.log("ApiClient", "ResponseBody:" + response.getBody());
				AppLog.log("ApiClient", "-----------------------------------------------------------------------");

				// A reply that reaches this point with any status other than 200, such as 204,
				// becomes AppException.ofStatusCode.
				if (!statusCode.equals(HttpStatus.OK)) {
					throw AppException.ofStatusCode(response.getStatusCode().value());
				}

				if (statusCode.equals(HttpStatus.OK)) {
					// Only the first Set-Cookie value is kept. With no header, setCookie stays
					// empty and the stored session is left as it was.
					String setCookie = "";
					if (responseHeaders.containsKey("Set-Cookie")) {
						setCookie = responseHeaders.getFirst("Set-Cookie");
					}
					// The cookie is written both to the context, so it outlives the process, and
					// to the static field, so the next request uses it without reloading.
					if ((context != null) && (!"".equals(setCookie))) {
						context.saveSession(setCookie);

						ApiClient.cookie = setCookie;
					}
					// A missing body and a body that json2bean cannot map both end as
					// AppException.ofParse.
					if (response.hasBody()) {
						try {
							return JsonUtils.json2bean(response.getBody(), c);
						} catch (Exception e) {
							throw AppException.ofParse(null);
						}
					}
					throw AppException.ofParse(null);
				}
			} catch (RestClientException e) {
				// Only a RestClientException leads to a retry. On the third attempt it is wrapped
				// by AppException.wrapRequestError and thrown.
				if (i < 3) {
					AppLog.log("ApiClient", "尝试重新连接网络，第" + i + "次");
					try {
						Thread.sleep(1000L);
					}catch (InterruptedException ignored) {
					}
				}else {
					e.printStackTrace();
					throw AppException.wrapRequestError(e);
				}
			}
		}
		return null;
	}

	/**
	 * Form-encoded counterpart of postJson. The same headers, retry, cookie and parse steps apply,
	 * and the body map is written by the form converter as UTF-8 fields.
	 */
	private static <T extends BaseEntity> T postForm(AppContext context, String url, MultiValueMap<String, String> body, Class<T> c)throws AppException
	{
		String cookie = getCookie(context);
		String userAgent = getUserAgent(context);
		
		HttpHeaders headers = new HttpHeaders();
		headers.setAcceptEncoding(ContentCodingType.GZIP);
		headers.setContentType(MediaType.valueOf(MediaType.APPLICATION_FORM_URLENCODED + ";charset=UTF-8"));
		headers.setAccept(Collections.singletonList(MediaType.TEXT_PLAIN));
		headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
		headers.set("Cookie", cookie);
		headers.setUserAgent(userAgent);
		
		int i = 0;
		while (i++ < 3){
			ResponseEntity<String> response;
			try{
				AppLog.log("ApiClient", "RequestURL:" + url);
				
				response = getRestTemplate().exchange(url, HttpMethod.POST, new HttpEntity(body, headers), String.class);
				
				HttpStatus statusCode = response.getStatusCode();
				HttpHeaders responseHeaders = response.getHeaders();
				AppLog.log("ApiClient", "ResponseStatusCode:" + statusCode);
				AppLog.log("ApiClient", "ResponseBody:" + response.getBody());
				AppLog.log("ApiClient", "-----------------------------------------------------------------------");

				if (!statusCode.equals(HttpStatus.OK)) {
					throw AppException.ofStatusCode(response.getStatusCode().value());
				}

				if (statusCode.equals(HttpStatus.OK)) {
					String setCookie = "";
					if (responseHeaders.containsKey("Set-Cookie")) {
						setCookie = responseHeaders.getFirst("Set-Cookie");
					}
					if ((context != null) && (!"".equals(setCookie))) {
						context.saveSession(setCookie);

						ApiClient.cookie = setCookie;
					}
					if (response.hasBody()) {
						try {
							return JsonUtils.json2bean(response.getBody(), c);
						} catch (Exception e) {
							throw AppException.ofParse(null);
						}
					}
					throw AppException.ofParse(null);
				}
			} catch (RestClientException e) {
				if (i < 3) {
					AppLog.log("ApiClient", "尝试重新连接网络，第" + i + "次");
					try {
						Thread.sleep(1000L);
					}catch (InterruptedException ignored) {
					}
				}else {
					e.printStackTrace();
					throw AppException.wrapRequestError(e);
				}
			}
		}
		return null;
	}

	/**
	 * Sends a GET with the form content type. Parameters must already be in url, as payAppInfo
	 * does, and the body map is passed along as the request entity.
	 */
	private static <T extends BaseEntity> T getForm(AppContext context, String url, MultiValueMap<String, String> body, Class<T> c)throws AppException
	{
		String cookie = getCookie(context);
		String userAgent = getUserAgent(context);

		HttpHeaders headers = new HttpHeaders();
		headers.setAcceptEncoding(ContentCodingType.GZIP);
		headers.setContentType(MediaType.valueOf(MediaType.APPLICATION_FORM_URLENCODED + ";charset=UTF-8"));
		headers.setAccept(Collections.singletonList(MediaType.TEXT_PLAIN));
		headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
		headers.set("Cookie", cookie);
		headers.setUserAgent(userAgent);

		int i = 0;
		while (i++ < 3){
			ResponseEntity<String> response;
			try{
				AppLog.log("ApiClient", "RequestURL:" + url);

				response = getRestTemplate().exchange(url, HttpMethod.GET, new HttpEntity(body, headers), String.class);

				HttpStatus statusCode = response.getStatusCode();
				HttpHeaders responseHeaders = response.getHeaders();
				AppLog.log("ApiClient", "ResponseStatusCode:" + statusCode);
				AppLog.log("ApiClient", "ResponseBody:" + response.getBody());
				AppLog.log("ApiClient", "-----------------------------------------------------------------------");

				if (!statusCode.equals(HttpStatus.OK)) {
					throw AppException.ofStatusCode(response.getStatusCode().value());
				}

				if (statusCode.equals(HttpStatus.OK)) {
					String setCookie = "";
					if (responseHeaders.containsKey("Set-Cookie")) {
						setCookie = responseHeaders.getFirst("Set-Cookie");
					}
					if ((context != null) && (!"".equals(setCookie))) {
						context.saveSession(setCookie);

						ApiClient.cookie = setCookie;
					}
					if (response.hasBody()) {
						try {
							return JsonUtils.json2bean(response.getBody(), c);
						} catch (Exception e) {
							throw AppException.ofParse(null);
						}
					}
					throw AppException.ofParse(null);
				}
			} catch (RestClientException e) {
				if (i < 3) {
					AppLog.log("ApiClient", "尝试重新连接网络，第" + i + "次");
					try {
						Thread.sleep(1000L);
					}catch (InterruptedException ignored) {
					}
				}else {
					e.printStackTrace();
					throw AppException.wrapRequestError(e);
				}
			}
		}
		return null;
	}

	/**
	 * Builds the template on the first call and returns the same instance afterwards.
	 */
	private static RestTemplate getRestTemplate() {
		if (restTemplate == null) {
			HttpComponentsClientHttpRequestFactory httpRequestFactory = new HttpComponentsClientHttpRequestFactory(createHttpClient());
			// Both the connect and the read wait are capped at 60000 ms, that is 60 seconds per
			// attempt. A full retry cycle can therefore last about three minutes plus two
			// one-second pauses.
			httpRequestFactory.setConnectTimeout(60000);
			httpRequestFactory.setReadTimeout(60000);

			RestTemplate template = new RestTemplate(httpRequestFactory);
			StringHttpConverter stringHttpMessageConverter = new StringHttpConverter();

			// These converters are appended after the template's defaults, so a default converter
			// that accepts a type is consulted before them.
			template.getMessageConverters().add(stringHttpMessageConverter);

			FormHttpMessageConverter formHttpMessageConverter = new FormHttpMessageConverter();
			formHttpMessageConverter.setCharset(Charset.forName("UTF-8"));
			template.getMessageConverters().add(formHttpMessageConverter);

			template.getMessageConverters().add(new ResourceHttpMessageConverter());

			restTemplate = template;
		}
		return restTemplate;
	}

	/**
	 * Registers plain sockets on port 80 for http and the default SSL socket factory on port 443
	 * for https. A ThreadSafeClientConnManager pools the connections so concurrent requests can
	 * share one client.
	 */
	private static HttpClient createHttpClient()
	{
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

		BasicHttpParams httpParams = new BasicHttpParams();
		ThreadSafeClientConnManager connMgr = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
		
		// Logs the connection limits that the default parameters give the manager.
		AppLog.log("ApiClient", "最大连接数："+ConnManagerParams.getMaxTotalConnections(httpParams));
		AppLog.log("ApiClient", "路由最大连接数:"+ConnManagerParams.getMaxConnectionsPerRoute(httpParams).getMaxForRoute(null));
		
		return new DefaultHttpClient(connMgr, httpParams);
	}
	
	/**
	 * Builds the user agent as versionName, "Android", the OS release and the device model, each
	 * after a slash. For example, 2.1, 9 and X1 give "/2.1/Android/9/X1".
	 */
	public static String getUserAgent(AppContext appContext){
		if ((userAgent == null) || (userAgent == ""))
		{
			StringBuilder ua = new StringBuilder();
			ua.append('/' + appContext.versionName);
			ua.append("/Android");
			ua.append("/" + Build.VERSION.RELEASE);

			ua.append("/" + android.os.Build.MODEL);

			userAgent = ua.toString();
		}
		return userAgent;
	}

	/**
	 * Loads the session token from the context only while no cookie is cached. Later calls return
	 * the cached value until a Set-Cookie replaces it or clearCookie empties it.
	 */
	private static String getCookie(AppContext context) {
		if ((cookie == null) || (cookie == "")) {
			cookie = context.getSessionToken();
		}
		return cookie;
	}
	
	/**
	 * Absolute http or https URLs pass through unchanged, and anything else is appended to
	 * baseUrl. For example, "api/getShopInfo.action" becomes baseUrl followed by that path.
	 */
	public static String buildUrl(final String url) {
		return url.startsWith("http://") || url.startsWith("https://") ? url : baseUrl + url;
	}

	/**
	 * Resets to the empty literal, so the next getCookie call reloads the session token from the
	 * context.
	 */
	public static void clearCookie() {
		cookie = "";
	}
	
	/**
	 * Static entry point that downloads through the context's ApiClient. An AppException is
	 * rethrown unchanged and any other exception is wrapped as a request error.
	 */
	public static Bitmap loadBitmap(AppContext appContext,String url)throws AppException{
		try {
			return appContext.getApiClient().downloadBitmap(appContext, url);
		} catch (Exception e) {
			if (e instanceof AppException) {
				throw (AppException) e;
			}
			throw AppException.wrapRequestError(e);
		}
	}

	/**
	 * Fetches an image with GET, passing cookie and user agent to MyRequestCallback and letting
	 * BitmapExtractor turn the reply into the result. Unlike the JSON methods, it reads no
	 * Set-Cookie header.
	 */
	@SuppressWarnings("unchecked")
	public Bitmap downloadBitmap(AppContext appContext, String url) throws AppException {
		String cookie = getCookie(appContext);
		String userAgent = getUserAgent(appContext);
		int i = 0;
		// Same three-attempt loop as the JSON methods: one-second pauses after the first two
		// RestClientExceptions, and the third is wrapped and thrown.
		while (i++ < 3) {
			try {
				return getRestTemplate().execute(url, HttpMethod.GET, new MyRequestCallback(cookie, userAgent), new BitmapExtractor());
			} catch (RestClientException e) {
				if (i < 3) {
					AppLog.log("ApiClient", "尝试重新连接网络，第" + i + "次");
					try {
						Thread.sleep(1000L);
					} catch (InterruptedException ignored) {
					}
				} else {
					e.printStackTrace();
					throw AppException.wrapRequestError(e);
				}
			}
		}
		return null;
	}

	/**
	 * 登录
	 */
	public LoginResp login(AppContext appContext,String menberName,String menberPass)throws AppException{
		// Login posts to baseUrl itself rather than to a path built with buildUrl.
		String url = baseUrl;
		
		MultiValueMap<String, String> body =  new LinkedMultiValueMap<String, String>(); 
		body.add("menberName", menberName);
		body.add("menberPass", menberPass);
		body.add("systemType", "android");
		body.add("systemVersion", Build.VERSION.RELEASE);
		body.add("version",appContext.versionName);
		body.add("terminalType", Build.MODEL);
		// The imei field is sent with AppContext.appVersion.
		body.add("imei", AppContext.appVersion);
		
		try {
			LoginResp result = (LoginResp) postForm(appContext, url, body, LoginResp.class);
			return result;
		} catch (final AppException e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw e;
			throw AppException.wrapRequestError(e);
		}
	}

	/**
	 *  根据条件查询商家列表
	 */
	public GetShopDecListResp getShopDecList(AppContext appContext,int ai,double lat,double lng,int pageIndex,int pageSize,int r,String sn,String t)throws AppException{
		// Numbers are sent in their String.valueOf form, for example lat 31.25 as "31.25".
		// LinkedMultiValueMap keeps the fields in the order they are added.
		String url = buildUrl("api/getShopDecList.action");
		
		MultiValueMap<String, String> body =  new LinkedMultiValueMap<String, String>(); 
		body.add("ai", String.valueOf(ai));
		body.add("lat",String.valueOf(lat));
		body.add("lng",String.valueOf(lng));
		body.add("pageIndex",String.valueOf(pageIndex));
		body.add("pageSize",String.valueOf(pageSize));
		body.add("r",String.valueOf(r));
		body.add("sn", sn);
		body.add("t", t);
		
		try {
			GetShopDecListResp result = (GetShopDecListResp) postForm(appContext, url, body, GetShopDecListResp.class);
			return result;
		} catch (final AppException e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw e;
			throw AppException.wrapRequestError(e);
		}
	}

	/**
	 *  查詢商家优惠列表
	 */
	public GetShopInfoResp getShopInfo(AppContext appContext,int id)throws AppException{
		String url = buildUrl("api/getShopInfo.action");
		
		MultiValueMap<String, String> body =  new LinkedMultiValueMap<String, String>(); 
		body.add("id", String.valueOf(id));
		
		try {
			GetShopInfoResp result = (GetShopInfoResp) postForm(appContext, url, body, GetShopInfoResp.class);
			return result;
		} catch (final AppException e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw e;
			throw AppException.wrapRequestError(e);
		}
	}
	
	/**
	 * 交易流水查询
	 */
	public QueryTranLsResp queryTranLs(AppContext appContext,String carNo,String endDate,String pwd,String startDate)throws AppException{
		// Card-service calls take their path from AppConstants.cardServerUrl. If that value
		// already starts with http or https, buildUrl leaves it as it is; otherwise it is appended
		// to baseUrl.
		String url = buildUrl(AppConstants.cardServerUrl + "queryTranLs");
		
		HashMap<String,String> body =  new HashMap<String,String>(); 
		body.put("cardNo", carNo);
		body.put("endDate", endDate);
		body.put("pwd", pwd);
		body.put("startDate", startDate);
		
		// The fields are serialised into a JSON object from a HashMap, so their order in the body
		// is not fixed.
		JSONObject json = new JSONObject(body);
		
		try {
			QueryTranLsResp result = (QueryTranLsResp) postJson(appContext, url, json.toString(), QueryTranLsResp.class);
			return result;
		} catch (final AppException e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw e;
			throw AppException.wrapRequestError(e);
		}
	}


	/**
	 * 应用生产订单
	 */
	public SimpleResp payAppInfo(AppContext appContext,String cusno,String feePara,String feeType,String payMoney,String payPara,String payType,String orderNo)throws AppException{
		String url = buildUrl("api/payappinfo.action");
		
		LinkedMultiValueMap<String, String> body =  new LinkedMultiValueMap<String, String>(); 
		
		// Builds the GET query by hand. cusno is always included and each later field only when it
		// is non-empty. For example, empty feePara and feeType with payMoney "10" give
		// "...?cusno=C1&payMoney=10". All arguments must be non-null, because length() is called
		// on each.
		StringBuilder sb = new StringBuilder();  
		sb.append(url);
		sb.append("?cusno=");sb.append(cusno);
		if(feePara.length()>0){
			sb.append("&feePara=");sb.append(feePara);
		}
		if(feeType.length()>0){
			sb.append("&feeType=");sb.append(feeType);
		}
		if(payMoney.length()>0){
			sb.append("&payMoney=");sb.append(payMoney);
		}
		if(payPara.length()>0){
			sb.append("&payPara=");sb.append(payPara);
		}
		if(payType.length()>0){
			sb.append("&payType=");sb.append(payType);
		}
		if(orderNo.length()>0){
			sb.append("&orderNo=");sb.append(orderNo);
		}
		
		try {
			// The body map is empty, so every parameter travels in the URL.
			SimpleResp result = (SimpleResp) getForm(appContext, sb.toString(), body, SimpleResp.class);
			return result;
		} catch (final AppException e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw e;
			throw AppException.wrapRequestError(e);
		}
	}


	/**
	 * 获取版本号
	 */
	public GetVersionNameResp getVersionName(AppContext appContext)throws AppException{
		String url = buildUrl("api/getVersionName.action");
		
		// The request carries no fields, only the cookie and user agent headers.
		LinkedMultiValueMap<String, String> body =  new LinkedMultiValueMap<String, String>(); 
		
		try {
			GetVersionNameResp result = (GetVersionNameResp) postForm(appContext, url, body, GetVersionNameResp.class);
			return result;
		} catch (final AppException e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw e;
			throw AppException.wrapRequestError(e);
		}
	}


	/**
	 * 获取用车金额
	 */
	public PayfeequeryResp payFeeQuery(AppContext appContext,String cusno,String feeType)throws AppException{
		String url = buildUrl("api/payfeequery.action");
		
		MultiValueMap<String, String> body =  new LinkedMultiValueMap<String, String>(); 
		body.add("cusno",cusno);
		// The server key is the lower-case "feetype".
		body.add("feetype",feeType);
		
		try {
			PayfeequeryResp result = (PayfeequeryResp) postForm(appContext, url, body, PayfeequeryResp.class);
			return result;
		} catch (final AppException e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw e;
			throw AppException.wrapRequestError(e);
		}
	}


	/**
	 * 修改密码
	 */
	public ResetPwdResp resetPwd(AppContext appContext,String carNo,String checkValue,String newPwd,String oldPwd)throws AppException{
		String url = buildUrl(AppConstants.cardServerUrl + "resetPwd");
		
		HashMap<String,String> body =  new HashMap<String,String>(); 
		body.put("cardNo", carNo);
		body.put("checkValue", checkValue);
		body.put("newPwd", newPwd);
		body.put("oldPwd", oldPwd);
		
		JSONObject json = new JSONObject(body);
		
		try {
			ResetPwdResp result = (ResetPwdResp) postJson(appContext, url, json.toString(), ResetPwdResp.class);
			return result;
		} catch (final AppException e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw e;
			throw AppException.wrapRequestError(e);
		}
	}


	/**
	 * 获取支付密码
	 */
	public PayfeequeryPincResp payFeeQueryPinc(AppContext appContext,String cusno,String feeType)throws AppException{
		// Hits the same endpoint with the same fields as payFeeQuery, but maps the reply onto
		// PayfeequeryPincResp.
		String url = buildUrl("api/payfeequery.action");
		
		MultiValueMap<String, String> body =  new LinkedMultiValueMap<String, String>(); 
		body.add("cusno",cusno);
		body.add("feetype",feeType);
		
		try {
			PayfeequeryPincResp result = (PayfeequeryPincResp) postForm(appContext, url, body, PayfeequeryPincResp.class);
			return result;
		} catch (final AppException e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw e;
			throw AppException.wrapRequestError(e);
		}
	}
	
	
	/**
	 * 查询余额
	 */
	public QueryBalanceResp queryBalance(AppContext appContext,String carNo,String pwd)throws AppException{
		// Sends the card number and password as JSON to the card service and parses the balance
		// reply.
		String url = buildUrl(AppConstants.cardServerUrl + "queryBalance");
		
		HashMap<String,String> body =  new HashMap<String,String>(); 
		body.put("cardNo", carNo);
		body.put("pwd", pwd);
		
		JSONObject json = new JSONObject(body);
		
		try {
			QueryBalanceResp result = (QueryBalanceResp) postJson(appContext, url, json.toString(), QueryBalanceResp.class);
			return result;
		} catch (final AppException e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw e;
			throw AppException.wrapRequestError(e);
		}
	}
	/**
	 * 重置登录密码
	 */
	public SimpleResp resetLoginPwd(AppContext appContext,String menberName)throws AppException{
		// Needs only the member name and posts it as a form to the main server.
		String url = buildUrl("api/resetPwd.action");
		MultiValueMap<String, String> body =  new LinkedMultiValueMap<String, String>(); 
		body.add("menberName", menberName);
		try {
			SimpleResp result = (SimpleResp) postForm(appContext, url, body, SimpleResp.class);
			return result;
		} catch (final AppException e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw e;
			throw AppException.wrapRequestError(e);
		}
	}

	/**
	 * 意见反馈
	 */
	public SimpleResp feedback(AppContext appContext,int menberId,String content,String contact)throws AppException{
		String url = buildUrl("api/feedback.action");
		MultiValueMap<String, String> body =  new LinkedMultiValueMap<String, String>(); 
		// The numeric member id is sent as its decimal string, next to the free-text content and
		// contact fields.
		body.add("menberId", String.valueOf(menberId));
		body.add("content", content);
		body.add("contact", contact);
		try {
			SimpleResp result = (SimpleResp) postForm(appContext, url, body, SimpleResp.class);
			return result;
		} catch (final AppException e) {
			e.printStackTrace();
			if (e instanceof AppException)
				throw e;
			throw AppException.wrapRequestError(e);
		}
	}
}
