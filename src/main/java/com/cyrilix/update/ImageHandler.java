package com.cyrilix.update;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.cyrilix.update.FileNameUtils;
import com.cyrilix.app.AppContext;

import java.io.IOException;

class ImageHandler extends Handler {
	final ImageLoader imageLoader;
	private final ImageView imageView;
	private final String url;
	private final AppContext context;

	ImageHandler(ImageLoader imageLoader, ImageView imageView, String url, AppContext context) {
		this.imageLoader = imageLoader;
		this.imageView = imageView;
		this.url = url;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		String tag = ImageLoader.viewTags.get(imageView);
		if (tag != null && tag.equals(url)) {
			if (msg.obj != null) {
				imageView.setImageBitmap((Bitmap) msg.obj);
				try {
					BitmapFiles.saveBitmap(ProjectUtils.getCacheDir(context) + FileNameUtils.getFileName(url), (Bitmap) msg.obj, 100);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
