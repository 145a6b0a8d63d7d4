package com.sybelia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midalin.V3MainHomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.osp.OspServer;
import stubs.quote.QuoteServer;

/**
 * 启动命令 (不在默认测试中, 见 README): 起替身服务, 在 Robolectric 中打开清单的启动界面, 推进主线程直到首页,
 * 打印每个界面的类名与可见文字, 首页截图存为 target/home.png。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        OspServer.start();
        OspServer.reset();
        QuoteServer quotes = new QuoteServer().start(8003);
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = launch(intent);
            for (int i = 0; i < 20 && !(screen instanceof V3MainHomeActivity); i++) {
                Intent next = null;
                for (int t = 0; t < 1000 && next == null; t++) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(10);
                    next = shadowOf(screen).getNextStartedActivity();
                    if (next == null && screen instanceof V3WelcomeActivity && t == 50) {
                        // 欢迎页 (首次运行): 翻到最后一页, 点开始
                        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp);
                        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                        ShadowLooper.idleMainLooper();
                        print(screen);
                        screen.findViewById(R.id.button_start).performClick();
                    }
                }
                if (next == null) {
                    throw new IllegalStateException("stuck on " + screen.getClass().getName());
                }
                screen = launch(next);
            }
            for (int t = 0; t < 300; t++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            print(screen);
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/home.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            quotes.stop();
            OspServer.stop();
        }
    }

    static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        print(screen);
        return screen;
    }

    static void print(Activity screen) {
        List<String> texts = new ArrayList<String>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getName() + " " + texts);
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
