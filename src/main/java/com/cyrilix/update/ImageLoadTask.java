package com.cyrilix.update;

import android.os.Handler;
import android.os.Message;

import com.cyrilix.app.AppContext;

class ImageLoadTask implements Runnable {
	final ImageLoader imageLoader;
	private final AppContext context;
	private final String url;
	private final int width;
	private final int height;
	private final Handler handler;

	ImageLoadTask(ImageLoader imageLoader, AppContext context, String url, int width, int height, Handler handler) {
		this.imageLoader = imageLoader;
		this.context = context;
		this.url = url;
		this.width = width;
		this.height = height;
		this.handler = handler;

	}

	@Override
	public void run() {
		Message message = Message.obtain();
		message.obj = imageLoader.loadBitmap(context, url, width, height);
		handler.sendMessage(message);
	}
}
