package com.DraroNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.DraroNia.payFee.FeeListActivity;
import com.DraroNia.payFee.FeeQueryActivity;
import com.DraroNia.payFee.PayFeeInfoActivity;
import com.DraroNia.payFee.PayFeeListActivity;
import com.DraroNia.payFee.PaymentActivity;
import com.DraroNia.run.Screens;
import com.DraroNia.user.LoginActivity;
import com.DraroNia.user.RegisterActivity;
import com.DraroNia.user.UserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class UserFeeTest extends AppTestBase {

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Logs in from more info's user row, the way a user does, and lands on more info again. */
    private static MoreInfoActivity logIn(String name, String pass) {
        Activity home = launch(HomePageSimple.class);
        click(home, R.id.main_moreinfo);
        MoreInfoActivity more = next(MoreInfoActivity.class);
        click(more, R.id.more_page_row1);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.login_edit_account, name);
        type(login, R.id.login_edit_pwd, pass);
        click(login, R.id.login_btn_login);
        return next(MoreInfoActivity.class);
    }

    @Test
    public void newUserRegistersAndATakenNameIsRefused() {
        RegisterActivity register = (RegisterActivity) launch(RegisterActivity.class);
        type(register, R.id.reg_edit_account, "demo");
        type(register, R.id.reg_edit_pwd, "654321");
        type(register, R.id.reg_edit_userName, "重名");
        type(register, R.id.reg_edit_userTel, "13800000008");
        click(register, R.id.userreg_button);
        waitForToast("用户名重复或非法!");

        type(register, R.id.reg_edit_account, "newuser");
        click(register, R.id.userreg_button);
        next(LoginActivity.class);
        MoreInfoActivity more = logIn("newuser", "654321");
        click(more, R.id.more_page_row1);
        waitForText(next(UserInfoActivity.class), "重名");
    }

    @Test
    public void loginShowsTheUserAndAWrongPasswordIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        LoginActivity login = (LoginActivity) launch(intent);
        type(login, R.id.login_edit_account, "demo");
        type(login, R.id.login_edit_pwd, "000000");
        click(login, R.id.login_btn_login);
        waitForToast("登陆失败,请输入正确的用户名和密码!");

        MoreInfoActivity more = logIn("demo", "123456");
        click(more, R.id.more_page_row1);
        waitForText(next(UserInfoActivity.class), "演示用户");
    }

    @Test
    public void billOfEachFeeTypeIsSubmittedAndPaymentIsDeclined() {
        logIn("demo", "123456");
        String[][] bills = { { "unicom", "18600000001" }, { "telecom", "18900000001" }, { "power", "3001" },
                { "pic", "1001" }, { "pinc", "2001" }, { "qdtv", "4001" } };
        for (int i = 0; i < bills.length; i++) {
            FeeListActivity fees = (FeeListActivity) launch(FeeListActivity.class);
            shadowOf((ListView) fees.findViewById(R.id.feelist_list)).performItemClick(i);
            FeeQueryActivity query = next(FeeQueryActivity.class);
            assertEquals(bills[i][0], query.getIntent().getStringExtra("feeType"));
            type(query, R.id.feequery_edit_cusno, bills[i][1]);
            click(query, R.id.feequery_query_button);
            waitForText(query, "缴费号码：");
            click(query, R.id.feequery_pay_button);
            PaymentActivity pay = next(PaymentActivity.class);
            type(pay, R.id.payment_edit_cusno, "6200000001");
            type(pay, R.id.payment_edit_password, "123456");
            click(pay, R.id.payment_pay_button);
            click(pay, R.id.payment_pay_button);
            waitForText(pay, "支付失败");
        }
        assertEquals("one payment request per order", bills.length, server.requests("api/payment.action"));
    }

    @Test
    public void ordersAreListedAndOneOpens() {
        MoreInfoActivity more = logIn("demo", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeeQueryActivity.class).putExtra("feeType", "pic");
        FeeQueryActivity query = (FeeQueryActivity) launch(intent);
        type(query, R.id.feequery_edit_cusno, "1001");
        click(query, R.id.feequery_query_button);
        waitForText(query, "缴费号码：");
        click(query, R.id.feequery_pay_button);
        next(PaymentActivity.class);

        click(more, R.id.more_page_row8);
        PayFeeListActivity orders = next(PayFeeListActivity.class);
        ListView list = (ListView) orders.findViewById(R.id.payFeeList_listView);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 8000));
        shadowOf(list).performItemClick(0);
        waitForText(next(PayFeeInfoActivity.class), "1001");
    }

    @Test
    public void moreInfoOpensAboutAndChecksTheVersion() {
        Activity home = launch(HomePageSimple.class);
        click(home, R.id.main_moreinfo);
        MoreInfoActivity more = next(MoreInfoActivity.class);
        click(more, R.id.more_page_row7);
        waitForText(next(AboutUsActivity.class), "2.1");
        server.setVersion("2.2");
        offTheMainThread("api/getVersionName", () -> {
            click(more, R.id.more_page_row6);
            return more;
        });
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "新版本号2.2".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 8000));
    }
}
