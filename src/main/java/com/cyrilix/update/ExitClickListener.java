package com.cyrilix.update;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.kingter.common.utils.AppManager;
import com.cyrilix.app.AppContext;
import com.cyrilix.config.GlobalState;

class ExitClickListener implements DialogInterface.OnClickListener {
	private final Context context;

	ExitClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppManager.getAppManager().AppExit(context);    
		GlobalState.initialized=false;
		// 系统退出前的清理工作放这里！！！
		if(AppContext.getWorkerThread()!=null){
			AppContext.getWorkerThread().quit();
		}
		new Handler().postDelayed(new ProcessKillTask(this), 2000);  // 延时2秒后结束进程
	}
}
