package com.cyrilix.update;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

class DownloadTask implements Runnable {
    final SessionManager manager;

    DownloadTask(SessionManager session) {
        this.manager = session;
    }

    @Override
    public void run() {
        try {
            String apkFile = "App_" + this.manager.update.getVersionName() + ".apk";
            String tmpFile = "App_" + this.manager.update.getVersionName() + ".tmp";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                this.manager.updateDir = ProjectUtils.getExternalDir(this.manager.context) + "Update/";
                File file = new File(this.manager.updateDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                this.manager.apkPath = this.manager.updateDir + apkFile;
                this.manager.tempPath = this.manager.updateDir + tmpFile;
            }
            if (this.manager.apkPath == null || this.manager.apkPath == "") {
                this.manager.handler.sendEmptyMessage(0);
                return;
            }
            File apkfile = new File(this.manager.apkPath);
            if (apkfile.exists()) {
                this.manager.progressDialog.dismiss();
                this.manager.installApk();
                return;
            }
            // Download into a temporary file and rename it to the apk once complete
            File tempFile = new File(this.manager.tempPath);
            FileOutputStream fos = new FileOutputStream(tempFile);
            HttpURLConnection conn = (HttpURLConnection) new URL(this.manager.downloadUrl).openConnection();
            conn.connect();
            int length = conn.getContentLength();
            InputStream inputStream = conn.getInputStream();
            DecimalFormat df = new DecimalFormat("0.00");
            this.manager.totalText = df.format(length / 1024.0F / 1024.0F) + "MB";
            byte[] buffer = new byte[1024];
            int downloadCount = 0;
            while (true) {
                int len = inputStream.read(buffer);
                downloadCount += len;
                this.manager.downloadedText = df.format(downloadCount / 1024.0F / 1024.0F) + "MB";
                this.manager.progress = (int) (((float) downloadCount) / length * 100.0F);
                this.manager.handler.sendEmptyMessage(1);
                if (len <= 0) {
                    if (tempFile.renameTo(apkfile)) {
                        this.manager.handler.sendEmptyMessage(2);
                    }
                    break;
                }
                fos.write(buffer, 0, len);
                if (this.manager.cancelled) {
                    break;
                }
            }
            fos.close();
            inputStream.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
