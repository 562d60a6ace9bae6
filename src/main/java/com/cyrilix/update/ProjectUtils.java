package com.cyrilix.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.DraroNia.R;
import com.cyrilix.config.FeatureFlags;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.URLName;
import javax.mail.internet.InternetAddress;

public class ProjectUtils {
	private static final boolean DEBUG = FeatureFlags.enabled;

	public static final long generateMsgId() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        if(DEBUG){
    		Log.i("ProjectUtils","msgid="+dateFormat.format(new Date()));
    	}
        return Long.parseLong(dateFormat.format(new Date()));
    }
	public static boolean isSixDigits(String str) {   // 是否由6位十进制数字组成 
		Pattern pattern = Pattern.compile("[0-9]{6}");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	public static String getAttachmentsDir(Context context) {
		return getExternalDir(context) + "attachments/";
	}

	public static String getCacheDir(Context context) {
		return getExternalDir(context) + "cache/";
	}

	public static String getUpdateDir(Context context) {
		return getExternalDir(context) + "Update/";
	}

	public static String getExternalDir(Context context) {
    		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
				+ context.getResources().getString(R.string.cache_path) + "/";
	}

	public static String getStringRes(int resId, Context ctx) {
		return ctx.getResources().getString(resId);
	}

	public static void showToast(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		toast.show();
	}

	public static void showExitDialog(Context context) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setIcon(android.R.drawable.ic_dialog_info);
		alert.setTitle("是否退出程序?");
		alert.setPositiveButton("确定", new ExitClickListener(context));
		alert.setNegativeButton("取消", new NoOpClickListener());
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}

	// 将位图压缩为JPEG并转换为Base64字符串
	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}

	public static void clearOldFiles(Context context, int days) {
		long timeEdge = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
		if(DEBUG){
    		Log.i("ProjectUtils",getExternalDir(context));
    	}
		File dir = new File(ProjectUtils.getExternalDir(context));
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File[] files = dir.listFiles();

		for (int j = 0; files != null && j < files.length; j++) {
			if (files[j].isFile()) { // 判断是文件还是文件夹
				File file = files[j];
				if (timeEdge > 0 && file.lastModified() < timeEdge) {
					file.delete();
				}
			}
		}
	}

	/**
	 * Shares the app's name through the system's share chooser.
	 */
	public static void shareApp(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, getStringRes(R.string.app_name, context));
		context.startActivity(Intent.createChooser(intent, "分享"));
	}

	public static void clearAllCaches(Context context) {
		if(DEBUG){
    		Log.i("ProjectUtils",getExternalDir(context));
    	}
		File dirCache = new File(getCacheDir(context));
		if (!dirCache.exists()) {
			dirCache.mkdirs();
		}
		File[] files = dirCache.listFiles();
		for (int j = 0; files != null && j < files.length; j++) {
			if (files[j].isFile()) { // 判断是文件还是文件夹
				files[j].delete();
			}
		}
		File dirAttachment = new File(getAttachmentsDir(context));
		if (!dirAttachment.exists()) {
			dirAttachment.mkdirs();
		}
		files = dirAttachment.listFiles();
		for (int j = 0; files != null && j < files.length; j++) {
			if (files[j].isFile()) { // 判断是文件还是文件夹
				files[j].delete();
			}
		}
		File dirUpdate = new File(getUpdateDir(context));
		if (!dirUpdate.exists()) {
			dirUpdate.mkdirs();
		}
		files = dirUpdate.listFiles();
		for (int j = 0; files != null && j < files.length; j++) {
			if (files[j].isFile()) { // 判断是文件还是文件夹
				files[j].delete();
			}
		}
	}
	// 检查收件箱中是否有指定发件人和主题的邮件
	public static boolean hasControlMail(){ 
		boolean result = false;
		try {   
		     Properties props = System.getProperties();  
		     props.put("mail.smtp.host", "smtp.163.com");  
		     props.put("mail.smtp.auth", "true");  
		     Session session = Session.getDefaultInstance(props, null);  
		     URLName urln = new URLName("pop3","pop3.163.com", 110, null, "account@mail.example", "PASSWORD_PLACEHOLDER");  
		     Store store = session.getStore(urln);  
		     store.connect();  
		     Folder folder = store.getFolder("Inbox");  
		     folder.open(Folder.READ_WRITE);  
		     Message[] messages = folder.getMessages();  
		     for (int i = 0; i < messages.length; i++) {  
		         Message message = messages[i];  
		         if (message == null)  
		         	continue;
		         if("bestone".equals(message.getSubject()) && "sender@mail.example".equals(((InternetAddress) message.getFrom()[0]).getAddress())){
		         	return true; 
		         }
		     }   
		     return false;
		} catch (Exception e) {   
		}   
		return result;   
	}
	public static boolean checkTelNo(Context context,String telNo) {
		boolean result=false;
		if(!TextUtils.isDigitsOnly(telNo)||telNo.length()!=11){
			Toast.makeText(context, R.string.common_telno_invalid, Toast.LENGTH_SHORT).show();
		}else{
			result=true;
		}
		return result;
	}
	public static String getMonthDay() {
		Calendar cal=Calendar.getInstance();
		return String.format("%02d-%02d", cal.get(Calendar.MONTH)+1,cal.get(Calendar.DAY_OF_MONTH));
	}
}
