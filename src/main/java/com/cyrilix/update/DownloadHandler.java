package com.cyrilix.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadHandler extends Handler {
    final SessionManager manager;

    DownloadHandler(SessionManager session) {
        this.manager = session;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.manager.progressDialog.dismiss();
                Toast.makeText(this.manager.context, "无法下载安装文件，请检查SD卡是否挂载", 3000).show();
                break;
            case 1:
                this.manager.progressBar.setProgress(this.manager.progress);
                this.manager.progressText.setText(this.manager.downloadedText + "/" + this.manager.totalText);
                break;
            case 2:
                this.manager.progressDialog.dismiss();
                this.manager.installApk();
                break;
            default:
                break;
        }
    }
}
