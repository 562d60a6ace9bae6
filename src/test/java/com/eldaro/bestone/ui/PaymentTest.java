package com.eldaro.bestone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.DraroNia.AppTestBase;
import com.DraroNia.R;
import com.DraroNia.run.Screens;
import com.cyrilix.widget.LabelEditText;
import com.cyrilix.widget.LabelSpinner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PaymentTest extends AppTestBase {

    /** Opens a button of the payment tab. */
    private static <T extends Activity> T openButton(int id, Class<T> screen) {
        MainActivity main = LoginMainTest.logIn("13800000001", "123456", false);
        ((FragmentIndicator) main.findViewById(R.id.fi_indicator)).onClick(
                ((FragmentIndicator) main.findViewById(R.id.fi_indicator)).getChildAt(1));
        Screens.settle(100);
        click(main, id);
        return next(screen);
    }

    private static void fill(Activity a, int id, String value) {
        ((LabelEditText) a.findViewById(id)).setEditTxt(value);
    }

    private static <T extends Activity> T query(Activity query, int spinner, String choice, String custNo, Class<T> bill) {
        if (spinner != 0) {
            ((LabelSpinner) query.findViewById(spinner)).setSelectedValue(choice);
        }
        fill(query, R.id.edit_custno, custNo);
        click(query, R.id.btn_commit);
        return next(bill);
    }

    /** The payment page, fetched as the web view would, and its way back to the app. */
    private static ActPayResult payOnPage(String amount) throws Exception {
        WebViewActivity web = next(WebViewActivity.class);
        WebView view = (WebView) web.findViewById(R.id.wv_info_detail_main);
        String page;
        try (InputStream in = new URL(shadowOf(view).getLastLoadedUrl()).openStream()) {
            page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        assertTrue(page, page.contains("金额 " + amount));
        Matcher back = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(back.find());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, back.group(1));
        return next(ActPayResult.class);
    }

    @Test
    public void waterCardBillIsPaidOnThePageAndComesBackUnpaid() throws Exception {
        ActPayPic pay = query(openButton(R.id.btn_main_icon1, ActWaterGasQuery.class), R.id.ls_cardtype, "公用事业便民卡",
                "1001", ActPayPic.class);
        assertEquals("李四", ((LabelEditText) pay.findViewById(R.id.edit_name)).getEditTxt());
        fill(pay, R.id.edit_money, "60");
        fill(pay, R.id.jj_lianxi, "13800000009");
        click(pay, R.id.btn_commit);
        waitForText(payOnPage("60"), "支付失败");
    }

    @Test
    public void waterNoCardPeriodIsPaidFromTheList() throws Exception {
        ActPayPincTermList pay = query(launch(ActWaterGasQuery.class), R.id.ls_cardtype, "公用事业非卡", "2001",
                ActPayPincTermList.class);
        ListView list = (ListView) pay.findViewById(R.id.lv_data);
        assertEquals(3, list.getAdapter().getCount());
        fill(pay, R.id.jj_lianxi, "13800000009");
        android.view.View row = list.getAdapter().getView(2, null, list);
        assertTrue(row.findViewById(R.id.btn_commit).performClick());
        waitForText(payOnPage("50.0"), "支付失败");
    }

    @Test
    public void phoneBillsOfEachCarrierArePaid() throws Exception {
        String[][] cases = { { "移动", "13900000001" }, { "电信", "18900000001" }, { "联通", "18600000001" } };
        for (String[] c : cases) {
            ActPayCellPhone pay = query(launch(ActCellPhoneQuery.class), R.id.ls_paytype, c[0], c[1], ActPayCellPhone.class);
            fill(pay, R.id.edit_money, "50");
            fill(pay, R.id.jj_lianxi, "13800000009");
            click(pay, R.id.btn_commit);
            waitForText(payOnPage("50"), "支付失败");
        }
    }

    @Test
    public void powerBillIsPaidFromTheList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActPowerTVQuery.class).putExtra("ITEM_INDEX", 1);
        ActPayPowerTermList pay = query(launch(intent), 0, null, "3001", ActPayPowerTermList.class);
        ListView list = (ListView) pay.findViewById(R.id.lv_data);
        fill(pay, R.id.jj_lianxi, "13800000009");
        assertTrue(list.getAdapter().getView(1, null, list).findViewById(R.id.btn_commit).performClick());
        waitForText(payOnPage("61.00"), "支付失败");
    }

    @Test
    public void tvBillIsPaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActPowerTVQuery.class).putExtra("ITEM_INDEX", 2);
        ActPayTV pay = query(launch(intent), 0, null, "4001", ActPayTV.class);
        assertEquals("35.50", ((LabelEditText) pay.findViewById(R.id.edit_money)).getEditTxt());
        fill(pay, R.id.jj_lianxi, "13800000009");
        click(pay, R.id.btn_commit);
        waitForText(payOnPage("35.50"), "支付失败");
    }

    @Test
    public void feeChosenInTheListDecidesTheQuery() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActPowerTVQuery.class).putExtra("ITEM_INDEX", 1);
        query(launch(intent), R.id.ls_paytype, "有线电视费", "4001", ActPayTV.class);
    }

    @Test
    public void pageSetPaidByTheTestRecordsTheOrder() throws Exception {
        server.setPaid(true);
        ActPayPic pay = query(launch(ActWaterGasQuery.class), R.id.ls_cardtype, "公用事业便民卡", "1001", ActPayPic.class);
        fill(pay, R.id.edit_money, "60");
        fill(pay, R.id.jj_lianxi, "13800000009");
        click(pay, R.id.btn_commit);
        waitForText(payOnPage("60"), "缴费成功");
    }

    @Test
    public void unknownCustomerShowsServerMessageAndEmptyNumberIsRefused() {
        ActWaterGasQuery query = (ActWaterGasQuery) launch(ActWaterGasQuery.class);
        click(query, R.id.btn_commit);
        waitForToast("请输入缴费账号");
        ((LabelSpinner) query.findViewById(R.id.ls_cardtype)).setSelectedValue("公用事业便民卡");
        fill(query, R.id.edit_custno, "9999");
        click(query, R.id.btn_commit);
        waitForToast("未查询到该用户的欠费信息");
        assertNull(Screens.nextIntent());
    }
}
