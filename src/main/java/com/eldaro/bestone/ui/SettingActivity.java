/*
 * Builds the settings screen as a list of numbered menu rows; the click handler switches on each
 * row's number to open a sub-screen, check for updates, share the app, clear caches or confirm a
 * chat wipe. The wipe runs ORMLite delete builders through the inherited database helper. The
 * logout button clears stored login state and global flags, then returns to the login screen after
 * a delay.
 */
package com.eldaro.bestone.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.DraroNia.R;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.kingter.common.utils.AppManager;
import com.cyrilix.adapter.MenuBadgeAdapter;
import com.cyrilix.beans.ChatBean;
import com.cyrilix.beans.MessageBean;
import com.cyrilix.beans.SettingItemBean;
import com.cyrilix.config.GlobalState;
import com.cyrilix.db.DataBaseHelper;
import com.cyrilix.update.PrefsUtils;
import com.cyrilix.update.ProjectUtils;
import com.cyrilix.update.SessionManager;

import java.sql.SQLException;
import java.util.ArrayList;

public class SettingActivity extends BaseDBActivity {
	private ListView lvData;
	private MenuBadgeAdapter mAdapter;

	/**
	 * The click handler reads the clicked row from this list by position, so row order here is
	 * display order.
	 */
	ArrayList<SettingItemBean> dataList = new ArrayList<SettingItemBean>();

	private SettingItemBean createCenterItem(int itemNo, int resId, String title) {
		SettingItemBean item = new SettingItemBean();
		item.setItemNo(itemNo);
		item.setResId(resId);
		item.setTitle(title);
		return item;
	}

	/**
	 * The first argument is the action number, not the position. Rows can be reordered freely
	 * because the click handler dispatches on the number: for example, the fourth row carries 8
	 * and opens the password screen.
	 */
	private void doLoadData() {
		dataList.add(createCenterItem(1, R.drawable.set_ico_n, "消息提示音"));
		dataList.add(createCenterItem(2, R.drawable.set_ico_n, "清空聊天记录"));
		dataList.add(createCenterItem(9, R.drawable.set_ico_n, "清除缓存"));
		dataList.add(createCenterItem(8, R.drawable.wdbt_ico4, "修改密码"));
		dataList.add(createCenterItem(5, R.drawable.set_ico_n, "检查新版本"));
		dataList.add(createCenterItem(4, R.drawable.set_ico_n, "意见反馈"));
		dataList.add(createCenterItem(6, R.drawable.set_ico_n, "推荐给朋友"));
		dataList.add(createCenterItem(3, R.drawable.set_ico_n, "关于我们"));
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_action_bar_title)).setText("系统设置");
		lvData = (ListView) findViewById(R.id.lv_data);
		mAdapter = new MenuBadgeAdapter(appContext, dataList,
				R.layout.app_list_row_centeritem);
		lvData.setAdapter(mAdapter);
		lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				SettingItemBean item = dataList.get(position);
				int no = item.getItemNo();
				// Only numbers 1 to 6, 8 and 9 have a case; any other number falls through and
				// does nothing.
				switch (no) {
				case 1: {
					jumpintent.setClass(SettingActivity.this, SoundActivity.class);
					startActivity(jumpintent);
					break;
				}				
				case 2: {
					showClearAllDialog();
					break;
				}
				case 3: {
					jumpintent.setClass(SettingActivity.this, AboutActivity.class);
					startActivity(jumpintent);
					break;
				}
				case 4: {
					jumpintent.setClass(SettingActivity.this, FeedbackActivity.class);
					startActivity(jumpintent);
					break;
				}
				case 5: {
					SessionManager.getInstance().checkUpdate(SettingActivity.this, true);
					break;
				}
				
				case 6: {
					ProjectUtils.shareApp(SettingActivity.this);
					break;
				}
				case 8: {
					jumpintent.setClass(SettingActivity.this, ActChangePwd.class);
					startActivity(jumpintent);
					break;
				}
				case 9: {
					ProjectUtils.clearAllCaches(SettingActivity.this);
					ProjectUtils.showToast(SettingActivity.this, "清除缓存成功");
					break;
				}
				}
			}
		});
	}

	final void showClearAllDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
		.setTitle("清空聊天记录").setMessage("是否清空所有聊天记录？");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Inside this listener the name builder means this DeleteBuilder, which shadows
				// the dialog builder outside.
				DeleteBuilder<MessageBean, Integer> builder = ((DataBaseHelper)getHelper()).getMessageDao()
						.deleteBuilder();
				DeleteBuilder<ChatBean, Integer> chatBuilder = ((DataBaseHelper)getHelper()).getChatDao()
						.deleteBuilder();
				try {
					// Only the message builder gets conditions, chained in call order; the chat
					// builder has no where clause, so every chat row is deleted.
					builder.where().eq("destId", GlobalState.userType)
					.and().ne("srcId", 10000).or().eq("srcId", GlobalState.userType);
		 			// Messages are deleted before chats. If the chat delete throws, the messages
		 			// are already gone, the error is only printed and no success toast appears.
		 			builder.delete();
		 			chatBuilder.delete();
		 			ProjectUtils.showToast(SettingActivity.this, "清空聊天记录成功");
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.btn_logout: {
			// Logout blanks the saved cookie and turns auto-login off so the next start does not
			// sign in again. It then resets the in-memory flags and drops the shared database
			// helper.
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			PrefsUtils.saveCookie(sp, "");
			PrefsUtils.saveAutoLogin(sp, false);
			GlobalState.initialized=false;
			GlobalState.dbHelper = null;
			// After 1500 ms every tracked activity is finished and the login screen is started,
			// using the handler and intent inherited from the base class.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					AppManager.getAppManager().finishAllActivity();
					jumpintent.setClass(SettingActivity.this, LoginActivity.class);
					startActivity(jumpintent);
				}
			}, 1500);
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this call precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_setting);
		initViews();
		doLoadData();
	}
}
