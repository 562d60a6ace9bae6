package com.cyrilix.update;

import android.os.Handler;
import android.os.Message;

import com.cyrilix.app.ApiClient;
import com.cyrilix.app.AppContext;
import com.cyrilix.app.AppException;
import com.cyrilix.beans.Update;
import com.eldaro.bestone.beans.GetVersionNameResp;

class VersionCheckThread extends Thread {
    final SessionManager manager;
    private final Handler handler;

    VersionCheckThread(SessionManager session, Handler handler) {
        this.manager = session;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            AppContext ac = (AppContext) this.manager.context.getApplicationContext();
            GetVersionNameResp resp = ac.getApiClient().getVersionName(ac);
            Update serverResult = new Update();
            serverResult.setDownloadUrl(ApiClient.buildUrl("getversion.action"));
            serverResult.setUpdateLog("云帆客户端有新版本了，是否要升级？");
            serverResult.setVersionCode(0);
            serverResult.setVersionName(resp.getVersionName());
            msg.what = 1;
            msg.obj = serverResult;
        } catch (AppException e) {
            e.printStackTrace();
        }
        this.handler.sendMessage(msg);
    }
}
