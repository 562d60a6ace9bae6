/*
 * Start-up screen that checks for a newer app version before the home page opens. With a network,
 * CheckVersionTask runs on a background thread and compares the server's version name with the
 * installed versionName. If they match it goes straight to the home page; otherwise it posts to
 * handler, which shows an upgrade dialog on the main thread. On confirm, the apk is downloaded
 * with a progress dialog and handed to the system installer; cancel and every error path lead to
 * the home page. Without a network it opens system settings and shows a toast.
 */
package com.DraroNia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.VersionResponse;
import com.DraroNia.network.NetworkConnect;

import java.io.File;

public class MainActivity extends Activity {
	// 更新版本要用到的一些信息
	private static String serveVer = ""; // 版本号	
	/**
	 * These three codes are the msg.what values that handler switches on.
	 */
	private final int UPDATA_CLIENT = 1;
	private final int GET_UNDATAINFO_ERROR = 2;
	private final int DOWN_ERROR = 3;
	private final String TAG = "version";

	// 弹出刷新对话框的变量
	private final static int DIALOG = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When there is no network, nothing in this activity moves on to the home page; only
		// settings are opened.
		if (NetworkConnect.isNetworkConnected(getApplicationContext())) {
			// WiFi/GPRS 均可以访问状态下, off the main thread
			new Thread(new CheckVersionTask()).start();
		} else {
			// 程序启动判断 没有网络打开提示
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent);
			Toast.makeText(this, "没有连网", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		// 弹出对话框
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(DIALOG);
		}
		return false;

	}

	/**
	 * 创建Dialog
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG:
			return buildDialog(MainActivity.this);
		}
		// Any id other than DIALOG yields no dialog.
		return null;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	/**
	 * 创建Dailog
	 */
	private Dialog buildDialog(Context context) {
		final AlertDialog builder = new AlertDialog.Builder(context).create();
		builder.setTitle("确定要退出吗？");

		builder.setButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				System.exit(0);
			}
		});
		builder.setButton2("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		return builder;

	}

	/*
	 * 
	 * 弹出对话框通知用户更新程序
	 * 
	 * 弹出对话框的步骤： 1.创建alertDialog的builder. 2.要给builder设置属性, 对话框的内容,样式,按钮
	 * 3.通过builder 创建一个对话框 4.对话框show()出来
	 */
	void showUpdataDialog() {
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		builer.setTitle("版本升级");
		builer.setMessage("新版本号" + serveVer);
		// 当点确定按钮时从服务器上下载 新的apk 然后安装
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.i(TAG, "下载apk,更新");
				// Starts the download; the dialog closes and the rest continues on the download
				// thread.
				downLoadApk();
			}
		});
		builer.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Declining the upgrade continues to the home page with the installed
						// version.
						LoginMain();

					}
				});
		AlertDialog dialog = builer.create();
		dialog.show();
	}

	/*
	 * 从服务器中下载APK
	 */
	protected void downLoadApk() {
		final ProgressDialog pd; // 进度条对话框
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		new Thread() {

			@Override
			public void run() {
				try {
					// getApk receives the progress dialog. After a one-second pause the installer
					// is launched; any exception posts DOWN_ERROR, and handler then continues to
					// the home page.
					File file = ApiAction.getApk(pd);
					sleep(1000);
					installApk(file);
					pd.dismiss(); // 结束掉进度条对话框
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	// 安装apk
	protected void installApk(File file) {
		// ACTION_VIEW with a file Uri and the package-archive MIME type hands the downloaded file
		// to the system package installer.
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	// 版本比较相同. 进入下一个Activity
	private void LoginMain() {
		Intent intent = new Intent(this, HomePageSimple.class);
		// finish() takes this screen off the back stack, so going back from the home page does not
		// return here.
		startActivity(intent);
		finish();

	}

	// 使用handler通过消息队列更新UI
	Handler handler = new Handler() {
		// The Handler is created while the activity is constructed on the main thread, so these
		// cases run there and may show dialogs and toasts.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 弹出对话框通知用户更新
			case UPDATA_CLIENT:
				showUpdataDialog();
				break;

			// 服务器超时 或者异常 取消版本升级
			case GET_UNDATAINFO_ERROR:
				Toast.makeText(
						getApplicationContext(),
						"获取服务器更新信息失败",
						Toast.LENGTH_LONG).show();
				LoginMain();
				break;
			case DOWN_ERROR:
				Toast.makeText(getApplicationContext(),
						"下载新版本失败", Toast.LENGTH_LONG)
						.show();
				LoginMain();
				break;

			}

		}

	};

	/**
	 * 检测版本更新任务
	 * 
	 */
	class CheckVersionTask implements Runnable {

		private static final String TAG = "Version";

		public void run() {
			try {
				// 获取当前客户端版本信息
				String clientVersion = "";
				// If the package lookup fails, clientVersion stays empty, the comparison below
				// cannot match, and the user is offered the upgrade.
				PackageManager packageManager = getPackageManager();
				try {
					PackageInfo packInfo = packageManager.getPackageInfo(
							getPackageName(), 0);
					clientVersion = packInfo.versionName;

				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				VersionResponse response = ApiAction
						.getVersionName();

				// 获取服务器Server信息
				serveVer = response.getVersionName();
				// Only the server value is trimmed: "1.2 " matches an installed "1.2". A null
				// version name throws and is caught below.
				if (response.getVersionName().trim().equals(clientVersion)) {
					Log.i(TAG, "版本号相同无需升级");
					LoginMain();
				} else {
					Log.i(TAG, "版本号不同 ,提示用户升级 ");
					Message msg = new Message();
					msg.what = UPDATA_CLIENT;
					handler.sendMessage(msg);
					// 发送一个message给hander

				}
			} catch (Exception e) {
				// Any exception during the check, such as a network error, is reported through
				// GET_UNDATAINFO_ERROR, and handler then moves on to the home page.
				Message msg = new Message();
				msg.what = GET_UNDATAINFO_ERROR;
				handler.sendMessage(msg);
				e.printStackTrace();
			}

		}

	}

}
