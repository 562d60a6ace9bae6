/*
 * Downloads the start-screen image on a background thread and caches it as a PNG in the project
 * cache directory, named after the file name taken from its URL. When that file already exists
 * nothing is fetched, and download or write failures are only logged.
 */
package com.cyrilix.app;

import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cyrilix.update.FileNameUtils;
import com.cyrilix.update.ProjectUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 在后台加载App启动画面图片
 */
class StartImageTask implements Runnable {
	
	/**
	 * Supplies the cache directory and the download session.
	 */
	final AppContext context;
	
	/**
	 * 图片下载的URL地址
	 */
	private final String imageUrl;
	
	StartImageTask(AppContext context,String imageUrl){
		this.context = context;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		String fileName = FileNameUtils.getFileName(imageUrl);
		String imageCacheStr = ProjectUtils.getCacheDir(context) + fileName;
		File imageCache = new File(imageCacheStr);
		// The existing cache file stands in for the image, so a URL is fetched again only after
		// its file is removed.
		if(!imageCache.exists()){
			Bitmap slashImage = null;
			try {
				slashImage = ApiClient.loadBitmap(context, imageUrl);
			} catch (AppException e) {
				e.printStackTrace();
			}
			if(slashImage!=null){
				BufferedOutputStream bos = null;
				try {
		            bos = new BufferedOutputStream(new FileOutputStream(imageCache));
		            // PNG is lossless, so the quality value of 100 has no effect on the output.
		            slashImage.compress(Bitmap.CompressFormat.PNG, 100, bos);
		            bos.flush();
		            
		            PreferenceManager.getDefaultSharedPreferences(context);
		            
					if (AppContext.debugEnabled) {
						Log.i("AppContext", "loadAppStartIMG:启动界面图片下载成功！");
					}
		        } catch (FileNotFoundException e) {
		            e.printStackTrace();
		        } catch (IOException e) {
		            e.printStackTrace();
		            // a part-written image would never be fetched again
		            imageCache.delete();
		        }finally{
		        	// The stream is closed whether or not writing succeeded, and a failure while
		        	// closing is ignored.
		        	if(bos!=null){
		        		try {
							bos.close();
						} catch (IOException e) {
						}
		        	}
		        }
			}
		}
	}

}
