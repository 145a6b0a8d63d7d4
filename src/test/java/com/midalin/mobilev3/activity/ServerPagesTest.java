package com.midalin.mobilev3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midalin.core.utils.StorageUtils;
import com.midalin.mobile.ViewIds;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 服务页: D4 协议页的正文, D2 微博二维码存到提示所说的位置 */
@RunWith(RobolectricTestRunner.class)
public class ServerPagesTest {

    static <T extends Activity> T open(Activity from, int row, Class<T> type) {
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void agreementPageShowsTheAgreement() {
        V3ServerActivity server = Robolectric.buildActivity(V3ServerActivity.class).setup().get();
        V3ExceptionActivity page = open(server, ViewIds.agreement_layout, V3ExceptionActivity.class);
        String shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.contains("用户服务协议"));
        assertTrue(shown.contains("交易有风险"));
    }

    @Test
    public void weiboCodeIsSavedWhereTheMessageSays() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        V3ServerActivity server = Robolectric.buildActivity(V3ServerActivity.class).setup().get();
        V3WeiboActivity page = open(server, ViewIds.weibo_layout, V3WeiboActivity.class);
        page.findViewById(ViewIds.save).performClick();
        String message = ShadowToast.getTextOfLatestToast();
        assertTrue(message, message.endsWith("v3_demoapp/images/weibo.jpg"));
        File saved = new File(new StorageUtils().getAppDirectory(), "images/weibo.jpg");
        assertTrue(saved.length() > 0);
    }
}
