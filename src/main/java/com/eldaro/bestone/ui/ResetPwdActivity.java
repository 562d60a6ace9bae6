/*
 * Asks the server to reset the login password for a user name typed into the form. doClick
 * validates the name and then opens a confirmation dialog; only its positive button calls doReset.
 * doReset checks the network, shows a progress dialog and runs resetLoginPwd on a worker thread.
 * The outcome goes back to the inherited handler as a Message with what set to 1, 0 or -1.
 */
package com.eldaro.bestone.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.DraroNia.R;
import com.cyrilix.app.AppException;
import com.eldaro.bestone.beans.SimpleResp;
import com.kingter.common.utils.StringUtils;
import com.cyrilix.widget.LabelEditText;

public class ResetPwdActivity extends BaseActivity {

    private LabelEditText textUser;

    /**
     * Re-reads the field when the dialog is confirmed and does not validate it again; validation
     * happens in doClick before the dialog opens.
     */
    final void doReset() {
        if (appContext.isNetworkConnected()) {

            String user = textUser.getEditTxt();

            showProgressDialog("操作中，请稍候...", false);
            // Raised before the worker starts so it covers the whole request.
            isHttping = true;
            doReset(handler, user);
        } else {
            Toast.makeText(this, getResources().getString(R.string.net_unavailable_txt), Toast.LENGTH_SHORT).show();
        }

    }

    private void doReset(final Handler handlerTemp, final String user) {
        new Thread(new Runnable() {
            // Obtained on the calling thread when the Runnable is created, then filled and sent
            // from the worker.
            Message message = handlerTemp.obtainMessage();

            public void run() {
                try {
                    SimpleResp resp = appContext.getApiClient().resetLoginPwd(appContext, user);
                    // 1 when the response state is true, 0 when it is false; an AppException gives
                    // -1 with the exception as obj.
                    message.what = resp.getState() ? 1 : 0;
                    message.obj = resp;
                } catch (AppException e) {
                    message.what = -1;
                    message.obj = e;
                }
                handlerTemp.sendMessage(message);
            }
        }).start();
    }

    private void initViews() {
        TextView text = (TextView) findViewById(R.id.tv_action_bar_title);
        text.setText("重置密码");
        this.textUser = (LabelEditText) findViewById(R.id.edit_user);
    }

    private void showResetDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("系统提示").setMessage(message);
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doReset();
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_resetpwd);
        initViews();

    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                String user = textUser.getEditTxt();
                if (StringUtils.isEmpty(user)) {
                    showCenterToast("用户名不能为空");
                    return;
                }
                // Exactly 11 characters are required: a 10-character entry such as "1234567890"
                // gets the input-error toast and no dialog.
                if (user.length() != 11) {
                    showCenterToast("用户名输入有误");
                    return;
                }

                showResetDialog("是否重置密码？");

                break;

        }
    }

}
