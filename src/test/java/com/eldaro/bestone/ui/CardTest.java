package com.eldaro.bestone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.DraroNia.AppTestBase;
import com.DraroNia.R;
import com.DraroNia.run.Screens;
import com.cyrilix.widget.LabelEditDate;
import com.cyrilix.widget.LabelEditText;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

public class CardTest extends AppTestBase {

    /** Opens a row of the card tab: 0 balance, 1 transactions, 2 password. */
    private static <T extends Activity> T openRow(int row, Class<T> screen) {
        MainActivity main = LoginMainTest.logIn("13800000001", "123456", false);
        shadowOf((ListView) LoginMainTest.shown(main).findViewById(R.id.lv_data)).performItemClick(row);
        return next(screen);
    }

    private static void fill(Activity a, int id, String value) {
        ((LabelEditText) a.findViewById(id)).setEditTxt(value);
    }

    private static ActRemainSum queryBalance(String card, String pass) {
        ActRemainSumQuery query = (ActRemainSumQuery) launch(ActRemainSumQuery.class);
        fill(query, R.id.edit_cardno, card);
        fill(query, R.id.edit_pass, pass);
        click(query, R.id.btn_commit);
        return next(ActRemainSum.class);
    }

    @Test
    public void balanceShowsTheCardsBalance() {
        ActRemainSumQuery query = openRow(0, ActRemainSumQuery.class);
        fill(query, R.id.edit_cardno, "6200000001");
        fill(query, R.id.edit_pass, "123456");
        click(query, R.id.btn_commit);
        waitForText(next(ActRemainSum.class), "128.50");
    }

    private static ActConsumeQuery transactions(int fromDay, int toDay) {
        ActConsumeQuery query = openRow(1, ActConsumeQuery.class);
        fill(query, R.id.edit_cardno, "6200000001");
        fill(query, R.id.edit_pass, "123456");
        Calendar from = Calendar.getInstance();
        from.set(2026, Calendar.NOVEMBER, fromDay);
        Calendar to = Calendar.getInstance();
        to.set(2026, Calendar.NOVEMBER, toDay);
        ((LabelEditDate) query.findViewById(R.id.edit_begin_date)).setCalendar(from);
        ((LabelEditDate) query.findViewById(R.id.edit_end_date)).setCalendar(to);
        click(query, R.id.btn_commit);
        return query;
    }

    @Test
    public void transactionsOfARangeAreListed() {
        transactions(10, 30);
        ActConsumeRecord record = next(ActConsumeRecord.class);
        ListView list = (ListView) record.findViewById(R.id.lv_data);
        assertEquals(2, list.getAdapter().getCount());
        waitForText(record, "30.50");
    }

    @Test
    public void emptyRangeShowsNoTransactions() {
        transactions(1, 2);
        waitForToast("查询无记录");
        assertNull(Screens.nextIntent());
    }

    @Test
    public void changedPasswordIsTheOneThatQueries() {
        ActChangePwd change = openRow(2, ActChangePwd.class);
        fill(change, R.id.edit_cardno, "6200000001");
        fill(change, R.id.edit_oldpass, "123456");
        fill(change, R.id.edit_pass1, "654321");
        fill(change, R.id.edit_pass2, "654321");
        click(change, R.id.btn_commit);
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "密码修改成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 8000));
        waitForText(queryBalance("6200000001", "654321"), "128.50");
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyCardIsRefused() {
        ActRemainSumQuery query = (ActRemainSumQuery) launch(ActRemainSumQuery.class);
        click(query, R.id.btn_commit);
        waitForToast("请输入卡号");
        fill(query, R.id.edit_cardno, "6200000001");
        fill(query, R.id.edit_pass, "111111");
        click(query, R.id.btn_commit);
        waitForToast("密码错误");
        assertNull(Screens.nextIntent());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void labelsAndFieldsKeepTheirPixelSizeOnADenseScreen() {
        Activity query = launch(ActConsumeQuery.class);
        Activity fee = launch(ActPowerTVQuery.class);
        View[] widgets = { query.findViewById(R.id.edit_cardno), query.findViewById(R.id.edit_pass),
                query.findViewById(R.id.edit_begin_date), fee.findViewById(R.id.ls_paytype) };
        for (View widget : widgets) {
            ViewGroup group = (ViewGroup) widget;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof TextView) {
                    assertEquals(widget.getClass().getSimpleName(), 18f, ((TextView) group.getChildAt(i)).getTextSize(), 0.01f);
                }
            }
        }
    }
}
