/*
 * Home screen of the app. onCreate builds a six-cell category grid and six navigation buttons, and
 * starts a background CheckMsgTask that asks the server for messages newer than the stored id and
 * posts a notification. It also starts the application-wide map manager and registers a location
 * listener that keeps myLat and myLng current. The nearby button sends those coordinates on as a
 * MapInfo extra, and a grid tap sends a two-digit "shoptype" code to the results screen. The back
 * key opens an exit dialog that clears the stored user token and ends the process, and onDestroy
 * removes this screen's listener.
 */
package com.DraroNia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.GarteTix.MapApiInit;
import com.GarteTix.ShopListNearby;
import com.DraroNia.api.action.ApiAction;
import com.DraroNia.api.response.MessageResponse;
import com.DraroNia.api.vo.MapInfo;
import com.DraroNia.msg.MessageActivity;
import com.DraroNia.network.GPSConnect;
import com.DraroNia.payFee.FeeListActivity;
import com.DraroNia.weibo.Activity.WeiBoListActivity;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKLocationManager;

public class HomePageSimple extends Activity {
	// 弹出刷新对话框的变量
	private static final int DIALOG = 1;
	// 定义界面上资源对象
	private GridView MainGrid;
	private Button mainSearch;
	private Button mainNearby;
	private Button mainSell;
	private Button mainPayFee;
	private Button microBlog;
	private Button moreInfo;
	// 定义手机参数矩阵对象
	private DisplayMetrics displayMetrics;
	// 定义默认位置经纬度 青岛
	private Double myLat = 36.066389;
	/**
	 * Together with myLat, read only when the nearby button is pressed; both keep these defaults
	 * until the listener receives a non-null location.
	 */
	private Double myLng = 120.377778;

	/**
	 * Gate for the one-time listener registration in onCreate: it is 1 on every new instance and
	 * becomes 2 once the listener is registered.
	 */
	private int onceMyPoint = 1;
	/**
	 * The application object cast to MapApiInit; it holds the shared map manager that onCreate
	 * starts and onDestroy detaches from.
	 */
	private MapApiInit app;
	/** This screen's listener on the application's location manager, removed when it is destroyed. */
	private LocationListener locationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// requestWindowFeature above must run before setContentView, and the findViewById calls
		// below need this layout inflated first.
		setContentView(R.layout.main_homepage_simple);

		// 检查新消息, off the main thread
		new Thread(new CheckMsgTask()).start();

		// 加载屏幕参数矩阵
		displayMetrics = getResources().getDisplayMetrics();
		// 加载资源
		MainGrid = (GridView) findViewById(R.id.my_grid_simple);
		GridAdapter termAdpter = new GridAdapter(this);
		MainGrid.setAdapter(termAdpter);
		// GridView 点击事件监听
		MainGrid.setOnItemClickListener(mOnClickListener);

		// 加载相关的控件
		mainSearch = (Button) findViewById(R.id.btn_main_search);
		mainNearby = (Button) findViewById(R.id.btn_main_nearby);
		mainSell = (Button) findViewById(R.id.btn_main_sell);
		mainPayFee = (Button) findViewById(R.id.btn_main_payfee);
		microBlog = (Button) findViewById(R.id.main_microblog);
		moreInfo = (Button) findViewById(R.id.main_moreinfo);

		// GridView位置控制
		int mPhoneHeight = px2dip(this, displayMetrics.heightPixels);
		// px2dip divides by density and rounds, and 472 dp (44+112+216+100) is taken off for the
		// rest of the screen; half of what is left becomes the grid's top padding. Example: 1920
		// px at density 3.0 gives 640 dp, so (640-472)/2 = 84.
		int locaPaddingTop = (mPhoneHeight - 44 - 112 - 216 - 100) / 2;

		// 九宫格内容位置控制
		if (locaPaddingTop > 0) {
			MainGrid.setPadding(0, locaPaddingTop, 0, 0);
		} else {
			// On screens shorter than 472 dp the result is negative, so padding falls back to 0
			// instead.
			MainGrid.setPadding(0, 0, 0, 0);
		}

		// 绑定按钮监听
		mainSearch.setOnClickListener(searchOnClickListener);
		mainNearby.setOnClickListener(nearbyOnClickListener);
		mainSell.setOnClickListener(sellOnClickListener);
		mainPayFee.setOnClickListener(payFeeOnClickListener);
		microBlog.setOnClickListener(microBlogOnClickListener);
		moreInfo.setOnClickListener(moreInfoOnClickListener);

		// 初始化baidu地图SDK
		app = (MapApiInit) this.getApplication();

		// The manager is created and initialised once per process; later instances of this screen
		// reuse it, but start() below runs on every onCreate.
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(getApplication());
			app.mBMapMan.init(app.mStrKey,
					new MapApiInit.MyGeneralListener());
		}
		app.mBMapMan.start();
		// 启用定位提供者
		app.mBMapMan.getLocationManager().enableProvider(MKLocationManager.MK_GPS_PROVIDER);
		app.mBMapMan.getLocationManager().enableProvider(MKLocationManager.MK_NETWORK_PROVIDER);

		// The listener is kept in locationListener so onDestroy can remove exactly this
		// registration.
		if (onceMyPoint == 1) {
			app.mBMapMan.getLocationManager().requestLocationUpdates(
					locationListener = new LocationListener() {
						@Override
						public void onLocationChanged(Location location) {
							// A null location is ignored, so the previous coordinates, or the
							// defaults, stay in place.
							if (null != location) {
								myLat = location.getLatitude();
								myLng = location.getLongitude();
							}
						}
					});
			app.mBMapMan.getLocationManager().setNotifyInternal(5, 2);
			onceMyPoint++;

		}

	}

	@Override
	protected void onDestroy() {
		// The map manager belongs to the application and the next home page may have started it
		// already: only this screen's listener goes.
		if (app.mBMapMan != null) {
			app.mBMapMan.getLocationManager().removeUpdates(locationListener);
		}
		super.onDestroy();
	}

	/**
	 * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		// 获取当前手机的像素密度（1个dp对应几个px）
		float scale = context.getResources().getDisplayMetrics().density;
		// Prints the density to standard output. Example: dpValue 10 at density 1.5 gives
		// 10*1.5+0.5 = 15.5, cast to 15; adding 0.5 before truncation rounds positive values to
		// nearest.
		System.out.println(scale);
		// dp*密度（取值0.75,1,1.5,2,4） + 0.5f
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dip
	 */
	public static int px2dip(Context context, float pxValue) {
		// 获取当前手机的像素密度（1个dp对应几个px）
		float scale = context.getResources().getDisplayMetrics().density;
		// px/密度（取值0.75,1,1.5,2,4） +0.5f
		return (int) (pxValue / scale + 0.5f);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		// 弹出对话框
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// showDialog calls onCreateDialog on first use and reuses the same dialog afterwards.
			showDialog(DIALOG);
		}
		// Returns false for every key, back included, so the event is reported as not consumed.
		return false;
	}

	/**
	 * 创建Dialog
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG:
			dialog = buildDialog(HomePageSimple.this);
			return dialog;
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
		// create() returns the AlertDialog itself, so the buttons are attached to the dialog with
		// the older setButton/setButton2 methods rather than through the builder.
		final AlertDialog builder = new AlertDialog.Builder(context).create();
		builder.setTitle("确定要退出吗？");

		builder.setButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 还原 userCookie
				SharedPreferences pref = HomePageSimple.this
						.getSharedPreferences("bestone_user",
								MODE_PRIVATE);
				// commit() writes synchronously, so the emptied token is on disk before the
				// process is killed on the next line.
				pref.edit().putString("bestone_userToken", "")
						.commit();
				// Ends the whole process rather than finishing this activity, so lifecycle
				// callbacks such as onDestroy do not run.
				System.exit(0);
			}
		});
		// The "no" handler does nothing; the dialog just closes and the home screen stays.
		builder.setButton2("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		return builder;
	}

	// 自定义gridview 的适配器
	public class GridAdapter extends BaseAdapter {
		/**
		 * Inflates each cell from activity_label_item; built with the activity as context.
		 */
		private LayoutInflater inflater;

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * The fixed count of 6 must match cases 0–5 in getView and the codes "01"–"06" built in
		 * mOnClickListener.
		 */
		@Override
		public final int getCount() {
			// 写入Grid 里面的内容
			return 6;
		}

		@Override
		public final Object getItem(int position) {
			// 返回Grid Item 里面的东西
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a fresh view on every call without reusing convertView, then sets the label and
		 * puts the matching icon above the text according to position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.activity_label_item,
					null);
			TextView textView = (TextView) view
					.findViewById(R.id.grid_listitem);
			Drawable myDrawable = null;
			switch (position) {
			case 0:
				textView.setText("商场超市");
				myDrawable = getResources()
						.getDrawable(R.drawable.index_small_1);
				// 这一步必须要做,否则不会显示.
				myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(),
						myDrawable.getIntrinsicHeight());
				// 图片显示在文本上方
				textView.setCompoundDrawables(null, myDrawable,
						null, null);
				break;
			case 1:
				textView.setText("餐饮美食");
				myDrawable = getResources()
						.getDrawable(R.drawable.index_small_2);
				// 这一步必须要做,否则不会显示.
				myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(),
						myDrawable.getIntrinsicHeight());
				// 图片显示在文本上方
				textView.setCompoundDrawables(null, myDrawable,
						null, null);
				break;
			case 2:
				textView.setText("美容健身");
				myDrawable = getResources()
						.getDrawable(R.drawable.index_small_3);
				// 这一步必须要做,否则不会显示.
				myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(),
						myDrawable.getIntrinsicHeight());
				// 图片显示在文本上方
				textView.setCompoundDrawables(null, myDrawable,
						null, null);
				break;
			case 3:
				textView.setText("休闲娱乐");
				myDrawable = getResources()
						.getDrawable(R.drawable.index_small_4);
				// 这一步必须要做,否则不会显示.
				myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(),
						myDrawable.getIntrinsicHeight());
				// 图片显示在文本上方
				textView.setCompoundDrawables(null, myDrawable,
						null, null);
				break;
			case 4:
				textView.setText("生活服务");
				myDrawable = getResources()
						.getDrawable(R.drawable.index_small_5);
				// 这一步必须要做,否则不会显示.
				myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(),
						myDrawable.getIntrinsicHeight());
				// 图片显示在文本上方
				textView.setCompoundDrawables(null, myDrawable,
						null, null);
				break;
			case 5:
				textView.setText("其他商家");
				myDrawable = getResources()
						.getDrawable(R.drawable.index_small_6);
				// 这一步必须要做,否则不会显示.
				myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(),
						myDrawable.getIntrinsicHeight());
				// 图片显示在文本上方
				textView.setCompoundDrawables(null, myDrawable,
						null, null);
				break;

			}
			return view;
		}
	}

	/**
	 * 检测是否有新消息Task
	 * 
	 */
	class CheckMsgTask implements Runnable {
		@Override
		public void run() {
			// Runs on the thread started in onCreate, so the network call below stays off the main
			// thread.
			SharedPreferences pref = HomePageSimple.this
					.getSharedPreferences("bestone_user",
							MODE_PRIVATE);
			try {
				// Sends the last stored message id, or 0 when none has been saved, so the server
				// can answer with a newer message.
				MessageResponse msgResponse = ApiAction
						.getMsgInfo(pref.getInt(
								"bestone_msgId", 0));
				// A notification is posted only when the reply reports success and carries a
				// message.
				if (msgResponse.isState() && msgResponse.getMsgInfo() != null) {
					int msgId = msgResponse.getMsgInfo().getId();
					String msgUrl = msgResponse.getMsgInfo().getUrl();
					String msgTitle = msgResponse.getMsgInfo().getMsgTitle();
					// 过滤过长字符串
					if (msgTitle.length() > 15) {
						// Example: a 20-character title becomes its first 15 characters plus
						// "...", 18 in all.
						msgTitle = msgTitle.substring(0, 15) + "...";
					}
					String iconMsg = "消息";
					// 定义消息系统管理器
					NotificationManager notificationManager = (NotificationManager) HomePageSimple.this
							.getSystemService(Context.NOTIFICATION_SERVICE);
					// 保存最新的消息id
					pref.edit().putInt("bestone_msgId", msgId)
							.commit();
					// 保存消息地址
					pref.edit().putString("bestone_msgUrl", msgUrl)
							.commit();
					// Tapping the notification opens MessageActivity; the id and url saved just
					// above are stored before the notification is posted.
					PendingIntent contentIntent = PendingIntent.getActivity(
							HomePageSimple.this, 0, new Intent(
									HomePageSimple.this,
									MessageActivity.class), 0);
					// 定义系统通知栏
					Notification notification = new Notification.Builder(getApplicationContext())
							.setSmallIcon(R.drawable.bestone_icon).setTicker(iconMsg)
							.setContentTitle("您有一条新消息").setContentText(msgTitle)
							.setContentIntent(contentIntent).build();
					notification.flags = Notification.FLAG_AUTO_CANCEL;// 点击通知栏消息后，通知栏自动消失
					notification.defaults = Notification.DEFAULT_SOUND;// 声音为系统默认

					// Notification id 0 is used every time, so a newer message replaces the
					// previous one in the status bar.
					notificationManager.notify(0, notification);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, including a network error or a null field in the reply, ends here;
				// a Toast has to be shown from the UI thread, so it is posted with runOnUiThread.
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "网络连接失败",
								Toast.LENGTH_LONG).show();
					}
				});
			}// End try-catch
		}// End run
	}

	// 转到搜索
	private View.OnClickListener searchOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(HomePageSimple.this,
					SearchActivity.class));
		}
	};

	// 转到附近的商家
	private View.OnClickListener nearbyOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 首先检测GPS打开 否则尝试打开
			boolean isOpen = false;
			try {
				// GPS problems are only printed, so the nearby screen opens whether or not GPS
				// could be switched on.
				isOpen = GPSConnect.isOPen(getApplicationContext());
				if (!isOpen) {
					GPSConnect.openGPS(getApplicationContext());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Built from the coordinates at the moment of the tap, which are the defaults if no
			// fix has arrived yet.
			MapInfo me = new MapInfo();
			me.setLat(myLat);
			me.setLng(myLng);
			// 附近商家
			Intent nearbyIntent = new Intent();

			nearbyIntent.setClass(HomePageSimple.this,
					ShopListNearby.class);

			// Passed as an object extra, which requires MapInfo to be Serializable or Parcelable.
			nearbyIntent.putExtra("MapInfo", me);

			startActivity(nearbyIntent);
		}
	};

	// 转到电子充值卡申请
	private View.OnClickListener sellOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(HomePageSimple.this,
					CardApplyActivity.class));
		}
	};

	// 转到缴费充值
	private View.OnClickListener payFeeOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(HomePageSimple.this,
					FeeListActivity.class));
		}
	};

	private View.OnClickListener microBlogOnClickListener = new View.OnClickListener() {// 转到微博列表
				@Override
				public void onClick(View v) {
					startActivity(new Intent(HomePageSimple.this,
							WeiBoListActivity.class));
				}
			};

	// 转到更多信息
	private View.OnClickListener moreInfoOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(HomePageSimple.this,
					MoreInfoActivity.class));
		}
	};

	// 九宫格内容标签监听点击
	private AdapterView.OnItemClickListener mOnClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Bundle mBundle = new Bundle();
			// Position plus one gets a leading zero: position 0 gives "01", position 5 gives "06".
			mBundle.putString("shoptype", "0" + (position + 1));
			Intent mIntent = new Intent();
			mIntent.setClass(HomePageSimple.this,
					ResultRevisedActivity.class);
			mIntent.putExtras(mBundle);
			startActivity(mIntent);
		}
	};
}
