package com.cyrilix.update;

import java.io.File;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrilix.app.AppContext;
import com.cyrilix.beans.Update;

/**
 * Checks the server's version, offers the update and downloads and installs it.
 */
public class SessionManager {

	private static SessionManager instance;

	Context context;
	ProgressDialog checkDialog;
	Update update;
	String downloadUrl;
	String updateLog;
	String updateDir;
	String apkPath;
	String tempPath;
	String downloadedText;
	String totalText;
	Dialog progressDialog;
	ProgressBar progressBar;
	int progress;
	TextView progressText;
	Handler handler;
	boolean cancelled;

	public static SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	public void checkUpdate(Context context, boolean manual) {
		this.context = context;
		if (manual) {
			checkDialog = ProgressDialog.show(context, null, "正在检测，请稍后...", true, true);
		} else {
			checkDialog = null;
		}
		new VersionCheckThread(this, new CheckUpdateHandler(this, manual)).start();
	}

	boolean needsUpdate(String serverVersion) {
		String current = AppContext.getVersionName(context);
		if (serverVersion == null || serverVersion.trim().equals(current)) {
			return false;
		}
		try {
			return Double.parseDouble(serverVersion.trim()) > Double.parseDouble(current);
		} catch (NumberFormatException e) {
			return true;
		}
	}

	void showUpdateDialog() {
		new AlertDialog.Builder(context).setTitle("软件版本更新").setMessage(updateLog)
				.setPositiveButton("立即更新", new UpdateConfirmListener(this))
				.setNegativeButton("以后再说", new DismissClickListener(this)).show();
	}

	static void notifyCheckResult(SessionManager manager, int result) {
		String text = result == 0 ? "您当前已经是最新版本" : "无法获取版本更新信息";
		new AlertDialog.Builder(manager.context).setTitle("系统提示").setMessage(text)
				.setPositiveButton("确定", new NoOpClickListener()).show();
	}

	void startDownload() {
		cancelled = false;
		handler = new DownloadHandler(this);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressText = new TextView(context);
		layout.addView(progressBar);
		layout.addView(progressText);
		progressDialog = new AlertDialog.Builder(context).setTitle("正在下载新版本").setView(layout)
				.setNegativeButton("取消", new CancelClickListener(this))
				.setOnCancelListener(new OwnerCancelListener(this)).create();
		progressDialog.show();
		new Thread(new DownloadTask(this)).start();
	}

	void installApk() {
		File apk = new File(apkPath);
		if (!apk.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
