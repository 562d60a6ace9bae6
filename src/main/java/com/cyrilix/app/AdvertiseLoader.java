package com.cyrilix.app;

import android.os.Handler;
import android.os.Message;

import com.cyrilix.beans.LoginResp;

/**
 * Logs in with the saved user name and password and sends the result to the owner's handler:
 * what 1 with the LoginResp, or 0 when the login fails.
 */
class AdvertiseLoader implements Runnable {

	final AdvertiseStart	owner;

	Message						message;

	private final String		username;

	private final String		password;

	AdvertiseLoader(AdvertiseStart owner, Handler handler, String username, String password) {
		this.owner = owner;
		this.message = handler.obtainMessage();
		this.username = username;
		this.password = password;
	}

	@Override
	public void run() {
		AppContext appContext = AppContext.getInstance();
		try {
			LoginResp resp = appContext.getApiClient().login(appContext, username, password);
			message.what = resp.getState() ? 1 : 0;
			message.obj = resp;
		} catch (AppException e) {
			message.what = -1;
			message.obj = e;
		}
		message.sendToTarget();
	}
}
