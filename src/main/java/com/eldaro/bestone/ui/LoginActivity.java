/*
 * Logs a user in from the username and password fields: input checks run on the UI thread, the
 * server call runs on a worker thread, and the result comes back to the inherited handler as a
 * Message that handleMsg acts on. On success, the credentials are saved together with the
 * remember-password checkbox state, and fields of the login response are copied into GlobalState.
 * The activity then finishes, first opening MainActivity when no TAB_INDEX extra was passed.
 * onCreate must run initData before initViews, since the saved password is prefilled only when the
 * auto-login preference is set.
 */
package com.eldaro.bestone.ui;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.DraroNia.R;
import com.cyrilix.app.AppException;
import com.DraroNia.user.RegisterActivity;
import com.cyrilix.beans.LoginResp;
import com.cyrilix.beans.ShareResp;
import com.cyrilix.config.GlobalState;
import com.cyrilix.update.IntentKeys;
import com.cyrilix.update.PrefsUtils;
import com.cyrilix.widget.LabelEditText;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

public class LoginActivity extends BaseActivity {
    private LabelEditText editUser, editPwd;
    private CheckBox cbRemenberPass;
    private IWXAPI api;
    /**
     * Captured in doLogin before the request starts and reused by handleMsg to save the
     * credentials, so they hold the field values at submit time, not later edits.
     */
    private String user, pass;
    /**
     * Read from preferences in initData; it decides both whether the stored password is prefilled
     * and whether autoLogin submits.
     */
    private boolean isAutoLogin;
    /**
     * Value of the TAB_INDEX intent extra, -1 when absent; -1 makes a successful login continue to
     * MainActivity.
     */
    private int tabIndex;

    private TextView tvForgetPass;

    /**
     * Submits only when the auto-login preference was on; otherwise it does nothing.
     */
    private void autoLogin() {
        if (isAutoLogin)
            doLogin();
    }

    /**
     * Appends the current time in milliseconds to the type so each request gets a distinct id:
     * "text" at 1234 ms gives "text1234", and a null type gives just "1234".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void doLogin() {

        if (appContext.isNetworkConnected()) {

            // The || short-circuits, so the password field is checked only when toastIfEmpty on
            // the user field returned false; if either returns true, this empty branch runs and no
            // request is sent.
            if (editUser.toastIfEmpty("用户名不能为空")
                    || editPwd.toastIfEmpty("密码不能为空")) {

            } else {
                user = editUser.getEditTxt();
                pass = editPwd.getEditTxt();
                showProgressDialog(getString(R.string.ing_login), false);
                // Set before the thread starts so the flag is already up while the request is in
                // flight; handleMsg clears it on success.
                isHttping = true;
                doLogin(handler, user, pass);
            }
        } else {
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.net_unavailable_txt), Toast.LENGTH_SHORT).show();
        }
    }

    private void doLogin(final Handler handler, final String username, final String password) {
        new Thread(new Runnable() {
            // The Message is obtained when the Runnable is built, on the calling thread, and is
            // only filled and sent from the worker thread.
            Message message = handler.obtainMessage();

            public void run() {
                try {
                    LoginResp resp = appContext.getApiClient().login(appContext, username, password);
                    // what is 1 when the response state is true, 0 when it is false, and -1 below
                    // when the API client throws AppException; obj carries the response or the
                    // exception.
                    message.what = resp.getState() ? 1 : 0;
                    message.obj = resp;

                } catch (AppException e) {
                    e.printStackTrace();
                    message.what = -1;
                    message.obj = e;
                }

                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Wraps the response's share content as a WeChat text message, used as both body and
     * description, and sends it through the API registered in onCreate with scene set to 1;
     * afterwards GlobalState.pageSize is set to 1.
     */
    private void doShare(ShareResp resp) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = resp.getShareContent();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = resp.getShareContent();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = 1;

        api.sendReq(req);
        GlobalState.pageSize = 1;
    }

    private void initData() {
        appContext.initSession();
        isAutoLogin = PrefsUtils.isAutoLogin(PreferenceManager.getDefaultSharedPreferences(this));
    }

    private void initViews() {

        this.editUser = (LabelEditText) findViewById(R.id.edit_user);
        this.editPwd = (LabelEditText) findViewById(R.id.edit_pwd);
        this.cbRemenberPass = (CheckBox) findViewById(R.id.cb_login_remember_pass);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The saved user name is always prefilled, the password only when auto-login is on.
        this.editUser.geteditView().setText(PrefsUtils.getUser(prefs));
        if (isAutoLogin) {
            this.editPwd.setEditTxt(PrefsUtils.getPassword(prefs));
        }
        this.tvForgetPass = (TextView) this.findViewById(R.id.tv_forgetpass);
        tvForgetPass.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    /**
     * Dispatches on the clicked view id; the two navigation cases reuse the inherited jumpintent
     * and change only its target class.
     */
    public void doClick(View view) {
        switch (view.getId()) {

            case R.id.btn_login: {
                doLogin();
            }
            break;
            case R.id.tv_forgetpass: {
                jumpintent.setClass(this, ResetPwdActivity.class);
                this.startActivity(jumpintent);
            }
            break;
            case R.id.btn_register: {
                jumpintent.setClass(this, RegisterActivity.class);
                this.startActivity(jumpintent);
            }
            break;
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // Only what == 1 is handled here; 0 and -1 go to the base class.
        if (msg.what == 1) {
            isHttping = false;
            dimissProDialog();
            LoginResp loginResp = (LoginResp) msg.obj;
            // user and pass are the fields captured by doLogin; getmenberId is passed as the login
            // type and also stored as GlobalState.userType below.
            savePreference(user, pass, loginResp.getmenberId());

            GlobalState.userType = loginResp.getmenberId();
            GlobalState.userId = loginResp.getNickname();
            GlobalState.userName = loginResp.getElephant();
            GlobalState.avatarUrl = loginResp.getLatestVersion();
            GlobalState.phone = loginResp.getVersionUrl();

            GlobalState.email = loginResp.getVersionDesc();

            GlobalState.sessionKey = loginResp.getCustomImg();
            // Set only after all the global values above have been filled in.
            GlobalState.initialized = true;
            GlobalState.unreadCount = loginResp.getRoses();

            // -1 means no TAB_INDEX extra was given; MainActivity is then opened with update flag
            // 1 and the response's city list, otherwise the activity just finishes back to its
            // caller.
            if (this.tabIndex == -1) {
                jumpintent.setClass(this, MainActivity.class);
                jumpintent.putExtra(IntentKeys.updateKey, 1);
                jumpintent.putStringArrayListExtra(IntentKeys.cityListKey, loginResp.getCityList());
                startActivity(jumpintent);
            }
            finish();
        } else {
            super.handleMsg(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_login);

        // Creates the WeChat API and registers the same app id with it; doShare sends through this
        // instance.
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        this.api.registerApp("YOUR_WECHAT_APP_ID");
        // initData must come first, because initViews reads isAutoLogin.
        initData();
        initViews();
        this.tabIndex = this.getIntent().getIntExtra("TAB_INDEX", -1);
    }

    /**
     * Passes the checkbox state to PrefsUtils.saveLogin alongside the credentials, so initViews
     * must already have bound cbRemenberPass.
     */
    protected void savePreference(String user, String pass, int loginType) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        PrefsUtils.saveLogin(prefs, user, pass, loginType, cbRemenberPass.isChecked());
    }


}
