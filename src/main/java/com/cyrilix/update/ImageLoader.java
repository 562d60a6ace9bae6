package com.cyrilix.update;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cyrilix.update.FileNameUtils;
import com.cyrilix.app.AppContext;
import com.cyrilix.app.AppException;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 加载图片
public class ImageLoader {
	private static ExecutorService threadPool = Executors.newFixedThreadPool(5);
	private Bitmap placeholder;
	private static HashMap<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
	static Map<ImageView, String> viewTags = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public ImageLoader() {
	}

	public ImageLoader(Bitmap placeholder) {
		this.placeholder = placeholder;
	}

	final Bitmap loadBitmap(AppContext context, String url, int width, int height) {
		Bitmap bitmap = null;
		try {
			bitmap = context.getApiClient().downloadBitmap(context, url);
			if (width > 0 && height > 0)
				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
			bitmapCache.put(url, new SoftReference<Bitmap>(bitmap));
		} catch (AppException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private Bitmap getCachedBitmap(String url) {
		if (bitmapCache.containsKey(url)) {
			return bitmapCache.get(url).get();
		}
		return null;
	}

	private void loadAsync(AppContext context, String url, ImageView imageView, int width, int height) {
		ImageHandler imageHandler = new ImageHandler(this, imageView, url, context);
		threadPool.execute(new ImageLoadTask(this, context, url, width, height, imageHandler));
	}

	/**
	 * Displays the image without resizing it, showing the placeholder given
	 * to the constructor while the image is being loaded.
	 */
	public void display(AppContext context, String url, ImageView imageView) {
		displayWithPlaceholder(context, url, imageView, placeholder, 0, 0);
	}

	/**
	 * Shows the cached or stored image for the url. Otherwise, when the
	 * network is connected, shows placeholderBmp and loads the image in the
	 * background, scaled to images_width x images_height when both are
	 * positive.
	 */
	public void displayWithPlaceholder(AppContext context, String url, ImageView imageView, Bitmap placeholderBmp,
			int images_width, int images_height) {
		viewTags.put(imageView, url);
		Bitmap bitmap = getCachedBitmap(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			String dir = ProjectUtils.getCacheDir(context);
			dir += FileNameUtils.getFileName(url);
			File file = new File(dir);
			if (file.exists()) {
				bitmap = BitmapFiles.decodeBitmapFile(file);
				imageView.setImageBitmap(bitmap);
			} else {
				if (context.isNetworkConnected()) {
					imageView.setImageBitmap(placeholderBmp);
					loadAsync(context, url, imageView, images_width, images_height);
				}
			}
		}
	}
}
