package com.DraroNia.api.action;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

/**
 * HTTP GET to the server.
 */
public class ApiConnection {

	/** The body of the reply, or "" when the request fails; never null. */
	public static String getReturnStr(String strUrl) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(strUrl).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** Downloads the file into external storage, showing the progress in the dialog. */
	public static File getFileFromServer(String strUrl, ProgressDialog pd) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(strUrl).openConnection();
		conn.setConnectTimeout(30000);
		pd.setMax(conn.getContentLength());
		InputStream in = conn.getInputStream();
		File file = new File(Environment.getExternalStorageDirectory(), "DraroNia.apk");
		FileOutputStream fos = new FileOutputStream(file);
		byte[] buffer = new byte[4096];
		int total = 0;
		int len;
		while ((len = in.read(buffer)) > 0) {
			fos.write(buffer, 0, len);
			total += len;
			pd.setProgress(total);
		}
		fos.close();
		in.close();
		return file;
	}

	public static Bitmap getBitMap(String strUrl) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(strUrl).openConnection();
			conn.setConnectTimeout(30000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
