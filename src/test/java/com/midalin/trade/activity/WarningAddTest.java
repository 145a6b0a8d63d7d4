/*
 * Robolectric tests of price warnings. The first test saves a warning whose limit has decimals,
 * runs the quotation service started at sign-in, and checks that the warning fires only after the
 * listing's price crosses the limit. The second test checks that having an active warning keeps
 * the warning list's screen on, and that deleting the last warning turns that off. WarningManager
 * is an in-process singleton, so the first test deletes the row it stored in a finally block.
 * tearDown stops OspServer.
 */
package com.midalin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import com.midalin.trade.IdRes;
import com.midalin.trade.db.Warning;
import com.midalin.trade.db.WarningManager;
import com.midalin.trade.service.V3TradeQuotationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.osp.OspServer;
import stubs.osp.TradeOps;

/** 价格预警: 带小数的阈值存下, 摘牌价越过它时交易页提示 */
@RunWith(RobolectricTestRunner.class)
public class WarningAddTest {
    @After
    public void tearDown() {
        OspServer.stop();
    }

    static void pickTime(V3WarningAddActivity screen, int id, int hour, int minute) {
        // Clicking the time field opens a TimePickerDialog; the helper sets the time and confirms
        // with the positive button.
        screen.findViewById(id).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void decimalLimitIsStoredAndFiresWhenThePriceCrossesIt() throws Exception {
        TradeLogin.login();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Takes the services started at sign-in in order until it reaches the quotation service,
        // whose intent is used below.
        while (!service.getComponent().getClassName().equals(V3TradeQuotationService.class.getName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildActivity(V3TradeActivity.class).setup();
        // 预警列表, 其菜单的新建同 WarningClickListener 打开表单
        Robolectric.buildActivity(V3WarningActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), V3WarningAddActivity.class).putExtra("warnpageType", 0);
        V3WarningAddActivity form = Robolectric.buildActivity(V3WarningAddActivity.class, intent).setup().get();
        // A window from 00:00 to 23:59 keeps the warning active whatever time the test runs.
        pickTime(form, IdRes.start_time_text, 0, 0);
        pickTime(form, IdRes.stop_time_text, 23, 59);
        // 默认条件 "挂牌价>", 第一个挂牌 (摘牌价 100.00)
        ((EditText) form.findViewById(IdRes.limit_text)).setText("100.50");
        // Confirming with a limit of 100.50 stores exactly one warning, and its limit is kept as
        // the string "100.50" with the decimals intact.
        form.findViewById(IdRes.confirm_btn).performClick();
        WarningManager db = WarningManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(1, db.queryWarnings().size());
        Warning stored = db.queryWarnings().get(0);
        assertEquals("100.50", stored.getLimitData());

        // Starts the quotation service with the intent captured at sign-in, so it polls prices in
        // the background.
        ServiceController<V3TradeQuotationService> poll = Robolectric.buildService(V3TradeQuotationService.class, service).create().startCommand(0, 1);
        try {
            // Waits so that polls happen while the price is still 100.00, below 100.50. No trigger
            // time may be recorded yet.
            Thread.sleep(6000);
            TradeLogin.await(() -> true);
            assertEquals(null, db.queryWarnings().get(0).getCurrentTriggerTime());
            // Raises the buy price of the listing the warning watches to 101.00, above the limit.
            // The trigger time is then set and the toast names the limit.
            TradeOps.LISTINGS.get(stored.getWChose()).buy = 101.00;
            TradeLogin.await(() -> db.queryWarnings().get(0).getCurrentTriggerTime() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().contains("100.50"));
        } finally {
            // Stops polling before the warning is deleted.
            poll.destroy();
            // 预警库是进程内单例, 不留给其他测试
            db.deleteWarning(stored.getId());
        }
    }

    /** 有效预警让界面常亮; 删掉仅剩的一条后不再常亮 */
    @Test
    public void deletingTheLastWarningLetsTheScreenSleep() throws Exception {
        TradeLogin.login();
        V3WarningActivity list = Robolectric.buildActivity(V3WarningActivity.class).setup().get();
        // The edit button opens the popup menu. Its add entry opens the form through
        // TradeLogin.next.
        list.findViewById(IdRes.txvwarningedit).performClick();
        list.popupWindow.getContentView().findViewById(IdRes.linearwarningadd).performClick();
        V3WarningAddActivity form = TradeLogin.next(list);
        ((EditText) form.findViewById(IdRes.limit_text)).setText("100.50");
        form.findViewById(IdRes.confirm_btn).performClick();
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // With one active warning, the list's window has FLAG_KEEP_SCREEN_ON set.
        assertEquals(keepOn, list.getWindow().getAttributes().flags & keepOn);

        list.findViewById(IdRes.txvwarningedit).performClick();
        ListView rows = (ListView) list.findViewById(IdRes.listview);
        // Checks the box on row 0. The popup's delete entry and the dialog's left button then
        // remove it.
        rows.getAdapter().getView(0, null, rows).findViewById(IdRes.checkbox).performClick();
        list.popupWindow.getContentView().findViewById(IdRes.linearwarningdelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(IdRes.btn_left).performClick();
        assertEquals(0, rows.getAdapter().getCount());
        // With no warnings left, the keep-screen-on flag is cleared.
        assertEquals(0, list.getWindow().getAttributes().flags & keepOn);
    }
}
