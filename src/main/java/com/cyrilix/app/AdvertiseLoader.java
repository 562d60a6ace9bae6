package com.cyrilix.app;

import android.os.Handler;
import android.os.Message;

/**
 * Gets a message from the owner's handler up front; run does nothing, so that message is never
 * sent.
 */
class AdvertiseLoader implements Runnable {

	final AdvertiseStart	owner;

	Message						message;

	AdvertiseLoader(AdvertiseStart owner, Handler handler) {
		this.owner = owner;
		this.message = handler.obtainMessage();
	}

	@Override
	public void run() {
	}
}
