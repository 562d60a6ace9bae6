/*
 * Shows a settings-style menu whose rows open the user's profile or login, a fee list, an about
 * page, or run an update check. The check runs on a worker thread, compares the installed
 * versionName with the server's, and posts a message code to the main-thread handler, which shows
 * an update dialog or a toast. Confirming the dialog downloads the APK on another thread and then
 * hands it to the system installer. The server version is kept in the static serveVer field, and
 * the checking thread writes it before it posts UPDATA_CLIENT.
 */
package com.DraroNia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.Toast;

import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.VersionResponse;
import com.DraroNia.payFee.PayFeeListActivity;
import com.DraroNia.user.LoginActivity;
import com.DraroNia.user.UserInfoActivity;

import java.io.File;

public class MoreInfoActivity extends Activity {

	/**
	 * Written by the check thread before it posts UPDATA_CLIENT, and read when the update dialog
	 * is built. Because it is static it is shared across instances, and it stays empty until a
	 * check has succeeded.
	 */
	private static String serveVer = "";
	private TableRow more_page_row6;

	/**
	 * Message codes shared by the worker threads and the handler; DOWN_ERROR is sent only from the
	 * download thread.
	 */
	private final int UPDATA_CLIENT = 1;
	private final int GET_UNDATAINFO_ERROR = 2;
	private final int DOWN_ERROR = 3;
	private final int NOT_UPDATE = 4;
	private final String TAG = "version";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_moreinfo);
		
		Button back = (Button) findViewById(R.id.moreinfo_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		Button home = (Button) findViewById(R.id.moreinfo_home);
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// FLAG_ACTIVITY_CLEAR_TOP brings an existing HomePageSimple in the task to the
				// front and closes the activities above it.
				finish();
				Intent intent = new Intent();
				intent.setClass(MoreInfoActivity.this, HomePageSimple.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		TableRow more_page_row1 = (TableRow) findViewById(R.id.more_page_row1);
		more_page_row1.setOnClickListener(new TableRow.OnClickListener() {
			public void onClick(View v) {
				// The token is read on every click, so a login or logout made elsewhere is seen;
				// an empty default means no user is stored.
				SharedPreferences bestone_user = getSharedPreferences(
						"bestone_user", MODE_PRIVATE);
				String token_user = bestone_user.getString(
						"bestone_userToken", "");
				Intent intentLogin = new Intent();
				if (!token_user.equals(null) && !token_user.equals("")) {
					intentLogin
							.setClass(MoreInfoActivity.this, UserInfoActivity.class);
					startActivity(intentLogin);
				} else {
					// The "loginType" extra carries "MoreInfo" as the caller tag. Unlike the
					// fee-list row, this branch also finishes the current screen.
					intentLogin.putExtra("loginType", "MoreInfo");
					intentLogin.setClass(MoreInfoActivity.this, LoginActivity.class);
					startActivity(intentLogin);
					finish();
				}
			}
		});

		more_page_row6 = (TableRow) findViewById(R.id.more_page_row6);
		more_page_row6.setOnClickListener(new TableRow.OnClickListener() {
			public void onClick(View v) {
				// The version request is a network call, so it runs off the main thread and
				// reports back only through the handler.
				new Thread(new CheckVersionTask()).start();
			}
		});

		TableRow more_page_row7 = (TableRow) findViewById(R.id.more_page_row7);
		more_page_row7.setOnClickListener(new TableRow.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MoreInfoActivity.this, AboutUsActivity.class);
				startActivity(intent);
			}
		});
		
		TableRow more_page_row8 = (TableRow) findViewById(R.id.more_page_row8);
		more_page_row8.setOnClickListener(new TableRow.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences bestone_user = getSharedPreferences(
						"bestone_user", MODE_PRIVATE);
				String token_user = bestone_user.getString(
						"bestone_userToken", "");
				Intent intentLogin = new Intent();
				if (!token_user.equals(null) && !token_user.equals("")) {
					
					intentLogin.setClass(MoreInfoActivity.this, PayFeeListActivity.class);
					startActivity(intentLogin);
				} else {
					intentLogin.putExtra("loginType", "payFeeList");
					intentLogin.setClass(MoreInfoActivity.this, LoginActivity.class);
					startActivity(intentLogin);
				}
			}
		});
	}

	private Dialog buildDialog(Context context) {
		AlertDialog builder = new AlertDialog.Builder(context).create();

		builder.setTitle("确定要退出吗？");
		builder.setButton("是", new DialogInterface.OnClickListener() {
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

	class CheckVersionTask implements Runnable {
		private static final String TAG = "Version";

		public void run() {
			try {
				// Stays empty if the package lookup fails, so the comparison then offers an update
				// unless the trimmed server name is also empty.
				String clientVersion = "";
				PackageManager packageManager = getPackageManager();
				try {
					
					PackageInfo packInfo = packageManager
							.getPackageInfo(getPackageName(), 0);
					clientVersion = packInfo.versionName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				VersionResponse response = ApiAction.getVersionName();
				// Stored untrimmed for display, while the comparison below trims only the server
				// side. For example, a server value " 1.2 " against a client "1.2" gives
				// NOT_UPDATE.
				serveVer = response.getVersionName();
				if (response.getVersionName().trim().equals(clientVersion)) {
					Log.i(TAG, "版本号相同无需升级");
					Message msg = new Message();
					msg.what = NOT_UPDATE;
					handler.sendMessage(msg);
				} else {
					Log.i(TAG, "版本号不同 ,提示用户升级 ");
					Message msg = new Message();
					msg.what = UPDATA_CLIENT;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				Message msg = new Message();
				msg.what = GET_UNDATAINFO_ERROR;
				handler.sendMessage(msg);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds an AlertDialog, so it must run on the main thread; it is reached only through the
	 * handler.
	 */
	void showUpdataDialog() {
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		builer.setTitle("版本升级");
		builer.setMessage("新版本号" + serveVer);
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.i(TAG, "下载apk,更新");
				downLoadApk();
			}
		});
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();
	}

	/**
	 * Created as a field while the activity is constructed on the main thread, so it is bound to
	 * the main looper and its messages run there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes other than the four constants are ignored.
			switch (msg.what) {
			case UPDATA_CLIENT:
				showUpdataDialog();
				break;
			case GET_UNDATAINFO_ERROR:
				Toast.makeText(getApplicationContext(), "获取服务器更新信息失败",
						Toast.LENGTH_LONG).show();
				break;
			case DOWN_ERROR:
				Toast.makeText(getApplicationContext(), "下载新版本失败",
						Toast.LENGTH_LONG).show();
				break;
			case NOT_UPDATE:
				Toast.makeText(getApplicationContext(), "无最新版本",
						Toast.LENGTH_LONG).show();
				break;

			}
		}
	};

	protected void downLoadApk() {
		final ProgressDialog pd;
		// The progress dialog is passed to ApiAction.getApk while the download runs, and it is
		// dismissed only after the install request has been made.
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		new Thread() {
			@Override
			public void run() {
				try {
					File file = ApiAction.getApk(pd);
					// Waits one second between the end of the download and the install request.
					sleep(1000);
					installApk(file);
					pd.dismiss();
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	protected void installApk(File file) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen. false is returned for every key, back included, so the event
		// is reported as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
}
