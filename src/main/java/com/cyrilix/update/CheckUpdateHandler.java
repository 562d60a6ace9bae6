package com.cyrilix.update;

import android.os.Handler;
import android.os.Message;

import com.cyrilix.beans.Update;

class CheckUpdateHandler extends Handler {
    final SessionManager manager;
    private final boolean manualCheck;

    CheckUpdateHandler(SessionManager session, boolean manualCheck) {
        this.manager = session;
        this.manualCheck = manualCheck;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.manager.checkDialog == null || this.manager.checkDialog.isShowing()) {
            if (this.manualCheck && this.manager.checkDialog != null) {
                this.manager.checkDialog.dismiss();
                this.manager.checkDialog = null;
            }
            if (msg.what == 1) {
                this.manager.update = (Update) msg.obj;
                if (this.manager.update == null) {
                    return;
                }
                if (this.manager.needsUpdate(this.manager.update.getVersionName())) {
                    this.manager.downloadUrl = this.manager.update.getDownloadUrl();
                    this.manager.updateLog = this.manager.update.getUpdateLog();
                    this.manager.showUpdateDialog();
                    return;
                } else if (this.manualCheck) {
                    SessionManager.notifyCheckResult(this.manager, 0);
                    return;
                } else {
                    return;
                }
            }
            if (this.manualCheck) {
                SessionManager.notifyCheckResult(this.manager, 1);
            }
        }
    }
}
