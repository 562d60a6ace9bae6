package com.kingter.common.utils;

import java.io.IOException;

import org.springframework.http.client.ClientHttpRequest;
import org.springframework.web.client.RequestCallback;

/**
 * Sends the session cookie and the user agent with a plain GET.
 */
public class MyRequestCallback implements RequestCallback {
	private final String cookie;
	private final String userAgent;

	public MyRequestCallback(String cookie, String userAgent) {
		this.cookie = cookie;
		this.userAgent = userAgent;
	}

	public void doWithRequest(ClientHttpRequest request) throws IOException {
		if (cookie != null) {
			request.getHeaders().set("Cookie", cookie);
		}
		request.getHeaders().setUserAgent(userAgent);
	}
}
