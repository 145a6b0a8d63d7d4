package com.midalin.trade.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.QuoteSnapshot;
import com.midalin.trade.db.Warning;
import com.midalin.trade.db.WarningManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 价格预警: 满足条件时提示一次并记下触发时间, 间隔内不再提示 */
@RunWith(RobolectricTestRunner.class)
public class WarningControllerTest {

    @Test
    public void priceAlertFiresOnceWithinItsInterval() {
        CacheManager cache = CacheManager.getInstance();
        cache.getUserInfo().setAccount("100000000000001");
        cache.getUserInfo().setEnvironmentId("1001");
        QuoteSnapshot q = new QuoteSnapshot();
        q.setCode("L1");
        q.setBuyPrice("10");
        q.setSellPrice("9.5");
        cache.getQuoteCache().addSnapshot(q);
        WarningManager db = WarningManager.getInstance(RuntimeEnvironment.getApplication());
        db.insertWarning(warning("3", "9"));  // 回购价 > 9: 触发
        db.insertWarning(warning("2", "9"));  // 挂牌价 < 9: 不触发
        final List<Warning> shown = new ArrayList<Warning>();
        Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                shown.add((Warning) msg.obj);
                return true;
            }
        });
        new WarningController(handler, RuntimeEnvironment.getApplication());

        WarningController.getInstance().checkWarnings();
        WarningController.getInstance().checkWarnings();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shown.size());
        assertEquals("3", shown.get(0).getCondition());
        Warning stored = db.queryWarnings().get(0);
        assertNotEquals("--", stored.getCurrentTriggerTime());
        assertEquals("--", db.queryWarnings().get(1).getCurrentTriggerTime());
    }

    private static Warning warning(String condition, String limit) {
        Warning w = new Warning();
        w.setType("00" + condition);
        w.setWType("0");
        w.setWChose("L1");
        w.setCondition(condition);
        w.setLimitData(limit);
        w.setConditionValue(limit);
        w.setStartTime("00:00");
        w.setEndTime("23:59");
        w.setLimitTime("10");
        w.setCurrentTriggerTime("--");
        w.setNoticeType("100");
        w.setIsValid(1);
        return w;
    }
}
