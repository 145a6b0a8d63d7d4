/*
 * Robolectric tests for product detail, the trading status delivered by the heartbeat service, and
 * switching the trade line after sign-in. Most tests sign in through TradeLogin and walk from
 * screen to screen with TradeLogin.next. The heartbeat test keeps its service controller in the
 * heart field so that tearDown can destroy it before stopping OspServer. The line-switch tests
 * change the shared AppConfig.tradeUrl and PlatformOps.environments.
 */
package com.midalin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.core.utils.AppConfig;
import com.midalin.mobile.ViewIds;
import com.midalin.mobilev3.activity.V3ChangeTradeUrlActivity;
import com.midalin.mobilev3.activity.V3ServerActivity;
import com.midalin.trade.IdRes;
import com.midalin.trade.service.V3HeartService;
import com.midalin.ttaccountv3.activity.CommunityAccountTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import stubs.osp.OspServer;
import stubs.osp.PlatformOps;

/** 商品详情; 交易状态; 登录后切换交易线路 */
@RunWith(RobolectricTestRunner.class)
public class TradeInfoTest {
    /**
     * Stays null unless the heartbeat test starts the service; tearDown checks for null.
     */
    ServiceController<V3HeartService> heart;

    @After
    public void tearDown() {
        if (heart != null) heart.destroy();
        OspServer.stop();
    }

    /**
     * Joins the text of every TextView under a view, depth-first in child order, each followed by
     * a space. Views that are neither text nor groups add nothing.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    @Test
    public void productDetailShowsTheMinimumDelivery() throws Exception {
        V3TradeActivity trade = TradeLogin.trade();
        trade.findViewById(IdRes.goods_info_button).performClick();
        V3GoodsInfoActivity goods = TradeLogin.next(trade);
        ((ListView) goods.findViewById(com.midalin.trade.R.id.goods_list)).performItemClick(null, 0, 0);
        V3GoodsInfoDeatilActivity detail = TradeLogin.next(goods);
        ListView rows = (ListView) detail.findViewById(IdRes.listview);
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("白糖"));
        // Row 13 of the detail list is the one checked for the minimum delivery.
        assertTrue(texts(rows.getAdapter().getView(13, null, rows)).contains("2吨"));
    }

    @Test
    public void tradingStatusComesWithTheHeartbeat() throws Exception {
        V3TradeActivity trade = TradeLogin.trade();
        // 登录时应用启动的心跳服务
        Intent started;
        // Skips other services started at sign-in until the heartbeat service's intent turns up.
        while ((started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && !started.getComponent().getClassName().equals(V3HeartService.class.getName())) {
        }
        heart = Robolectric.buildService(V3HeartService.class, started).create().startCommand(0, 1);
        trade.findViewById(IdRes.more_button).performClick();
        V3MoreActivity more = TradeLogin.next(trade);
        more.findViewById(IdRes.status_layout).performClick();
        V3NowStatusActivity status = TradeLogin.next(more);
        // The status arrives through the heartbeat, so the test waits for it. The time must match
        // the form yyyy/MM/dd HH:mm:ss.
        TradeLogin.await(() -> "交易中".equals(((TextView) status.findViewById(IdRes.status_text)).getText().toString()));
        assertTrue(((TextView) status.findViewById(IdRes.time_text)).getText().toString().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void lineSwitchAppliesToTheNextRequest() throws Exception {
        V3TradeActivity trade = TradeLogin.trade();
        String before = AppConfig.tradeUrl;
        V3ServerActivity server = Robolectric.buildActivity(V3ServerActivity.class).setup().get();
        server.findViewById(ViewIds.change_trade_url_layout).performClick();
        V3ChangeTradeUrlActivity lines = TradeLogin.next(server);
        ListView rows = (ListView) lines.findViewById(ViewIds.listview);
        // 第 1、2 行是环境 1001 的线路一 (z.tradeservice.example)、线路二, 选未用的那条
        int other = before.contains("z.tradeservice.example") ? 2 : 1;
        // The position is used as both the position and the row id.
        rows.performItemClick(null, other, other);
        lines.findViewById(ViewIds.foot_view_button).performClick();
        // Applying the line changes AppConfig.tradeUrl and records the new URL as the choice for
        // environment "1001".
        assertTrue(!before.equals(AppConfig.tradeUrl));
        assertEquals(AppConfig.tradeUrl, V3LoginActivity.envSelections.get("1001"));

        // Clearing the host log means that only requests made after the switch are recorded.
        OspServer.HOSTS.clear();
        trade.findViewById(IdRes.info_button).performClick();
        V3NoticeActivity query = TradeLogin.next(trade);
        query.findViewById(IdRes.inquire_button).performClick();
        // Waits until the inquiry has run far enough to start its next screen, which means its
        // request has been made.
        TradeLogin.await(() -> Shadows.shadowOf(query).peekNextStartedActivity() != null);
        // The host of the last request, without its port, must be part of the new trade URL,
        // showing that the request used the switched line.
        assertTrue(AppConfig.tradeUrl.contains(OspServer.HOSTS.get(OspServer.HOSTS.size() - 1).split(":")[0]));
    }

    /** 环境链接里没有 V3 环境: 交易线路页关闭, 不列线路 */
    @Test
    public void lineSwitchClosesWhenNoEnvironmentIsV3() throws Exception {
        // This test does not sign in, so it starts and resets the server itself.
        OspServer.start();
        OspServer.reset();
        // Moves the only V3 environment under the key "V2", so that the reloaded environment list
        // has no V3 entry.
        PlatformOps.environments.put("V2", PlatformOps.environments.remove("V3"));
        CommunityAccountTest.loadEnvironment();
        V3ServerActivity server = Robolectric.buildActivity(V3ServerActivity.class).setup().get();
        server.findViewById(ViewIds.change_trade_url_layout).performClick();
        V3ChangeTradeUrlActivity lines = TradeLogin.next(server);
        assertTrue(lines.isFinishing());
    }
}
