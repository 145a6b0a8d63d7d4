/*
 * Drives the question-feedback screen against the OSP stub. setUp starts and resets OspServer,
 * sets the app key, builds the activity and waits until its question list has an adapter with five
 * entries, the first being 常见问题1. fill types a customer number, picks the "other" option, enters a
 * subject and a description, then presses send. One test checks the row the stub stored and that
 * the description field was cleared; the other checks that a 5-digit number is refused on the
 * screen and nothing is sent. tearDown stops the stub.
 */
package com.midalin.mobilev3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.midalin.core.utils.AppConfig;
import com.midalin.mobile.ViewIds;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.osp.OspServer;
import stubs.osp.ServiceOps;

/** 问题反馈页: 常见问题前五条, 提交的反馈由 OSP 替身存下 */
@RunWith(RobolectricTestRunner.class)
public class QuestionFeedbackTest {
    V3QuestionFeedback screen;

    @Before
    public void setUp() throws Exception {
        OspServer.start();
        OspServer.reset();
        AppConfig.appKey = "KEY01";
        // The app key is set before the activity is built, so the screen's first request already
        // carries it.
        screen = Robolectric.buildActivity(V3QuestionFeedback.class).setup().get();
        ListView list = (ListView) screen.findViewById(ViewIds.listview_question);
        await(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("常见问题1", list.getAdapter().getItem(0));
    }

    @After
    public void tearDown() {
        OspServer.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls done up to 1500 times, idling the main looper and sleeping 10 ms between tries. If
        // done is still false after that, it fails with "no reply".
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no reply", done.getAsBoolean());
    }

    /**
     * The radio click comes before the subject text is typed, so otherquestion is filled after the
     * "other" choice is made. send_btn is clicked last.
     */
    private void fill(String customerNo) {
        ((EditText) screen.findViewById(ViewIds.customerno)).setText(customerNo);
        screen.findViewById(ViewIds.rdbtn_other).performClick();
        ((EditText) screen.findViewById(ViewIds.otherquestion)).setText("开户");
        ((EditText) screen.findViewById(ViewIds.question_des)).setText("开户后无法登录");
        screen.findViewById(ViewIds.send_btn).performClick();
    }

    @Test
    public void feedbackIsStoredByTheServer() throws Exception {
        fill("123456789012345");
        // The success toast is the signal that the round trip finished; only then is the first
        // stored feedback row read.
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> row = ServiceOps.FEEDBACKS.get(0);
        assertEquals("123456789012345", row.get("CUSTOMERNO"));
        assertEquals("99", row.get("TYPE"));
        assertEquals("开户后无法登录", row.get("CONTENT"));
        assertEquals("开户", row.get("MEMO"));
        assertEquals("", ((EditText) screen.findViewById(ViewIds.question_des)).getText().toString());
    }

    @Test
    public void shortCustomerNumberIsNotSent() throws Exception {
        fill("12345");
        assertEquals("客户编号应为15位", ShadowToast.getTextOfLatestToast());
        // There is no condition to wait on here, so the test sleeps 200 ms and drains the looper
        // once, giving a stray send time to reach the stub. The assertions then need an empty
        // FEEDBACKS list and no count at all recorded for add_mb_question.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(0, ServiceOps.FEEDBACKS.size());
        assertEquals(null, OspServer.COUNTS.get("add_mb_question"));
    }
}
