package com.sybelia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowLooper;

import stubs.osp.OspServer;
import stubs.quote.QuoteServer;

/**
 * 启动命令 (不在默认测试中, 见 README): 起替身服务, 在 Robolectric 中打开清单的启动界面, 推进主线程直到首页,
 * 打印每个界面的类名与可见文字; 照宿主开出当前页签的界面、起应用请起的服务, 等行情列表显示价格后首页截图存为 target/home.png。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        OspServer.start();
        OspServer.reset();
        QuoteServer quotes = new QuoteServer().start(8003);
        // Declared outside the try so the finally block can destroy whatever was started, even if
        // a later step throws.
        List<ServiceController<? extends Service>> services = new ArrayList<ServiceController<? extends Service>>();
        try {
            Activity home = launch(toHome());
            Activity page = tabPage((TabActivity) home);
            // 行情页请起的行情服务 (订阅推送), 等列表各行显示替身推来的价格
            services.addAll(startServices());
            ListView list = (ListView) page.findViewById(com.midalin.mobile.ViewIds.listview);
            // Up to 1500 rounds of running the main looper and sleeping 10 ms, about 15 seconds,
            // so pushed prices have time to reach the list's adapter.
            for (int t = 0; t < 1500 && !pricesShown(list); t++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            // Checked again because the loop also stops when its rounds run out.
            if (!pricesShown(list)) {
                throw new IllegalStateException("no prices on the quotation list");
            }
            View root = home.getWindow().getDecorView();
            // The decor view is laid out at exactly 480 by 800, the bitmap's size; the tab
            // content's position and size read below are only known after this layout.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            // Real pixels reach this bitmap because the class runs in native graphics mode.
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            // 页签的界面画在首页的页签内容区
            View content = home.findViewById(android.R.id.tabcontent);
            int[] at = new int[2];
            content.getLocationInWindow(at);
            View pageRoot = page.getWindow().getDecorView();
            // The tab page is a separate activity, so it is sized to the content area and drawn
            // over it.
            pageRoot.measure(View.MeasureSpec.makeMeasureSpec(content.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(content.getHeight(), View.MeasureSpec.EXACTLY));
            pageRoot.layout(0, 0, content.getWidth(), content.getHeight());
            // The canvas origin moves to the content area's place in the window, so a content area
            // at (0, 96) puts the page's top-left corner at that point.
            canvas.translate(at[0], at[1]);
            pageRoot.draw(canvas);
            // 排过版的列表行才是当前的, 画后再打印
            print(home);
            print(page);
            File png = new File("target/home.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            for (ServiceController<? extends Service> service : services) service.destroy();
            quotes.stop();
            OspServer.stop();
        }
    }

    /** 行情列表的各行 (首行为自选网格) 都显示了价格 */
    static boolean pricesShown(ListView list) {
        // Starts at 1 to skip row 0; each row is built anew with getView and no recycled view.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Accepts digits and dots only, so "12.50" counts as a price while "--" or an empty
            // text does not.
            if (!((TextView) row.findViewById(com.midalin.mobile.ViewIds.text_one)).getText().toString().matches("[0-9.]+")) {
                return false;
            }
        }
        // A list with only row 0, or no rows, gives false, so an empty list never counts as
        // priced.
        return list.getAdapter().getCount() > 1;
    }

    /** 从启动页 (清单的启动界面) 走到首页, 首次运行时翻过欢迎页; 返回开首页的 Intent */
    public static Intent toHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Starts from the manifest's launcher Intent, as a tap on the app icon would.
        Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (true) {
            Intent next = null;
            // Each screen gets up to 1000 rounds of 10 ms, about 10 seconds, to start the next
            // one; getNextStartedActivity takes the Intent off the shadow's queue.
            for (int t = 0; t < 1000 && next == null; t++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
                next = shadowOf(screen).getNextStartedActivity();
                // t == 50 holds only once, about half a second in, so the welcome page is flipped
                // and its start button clicked a single time.
                if (next == null && screen instanceof V3WelcomeActivity && t == 50) {
                    // 欢迎页 (首次运行): 翻到最后一页, 点开始
                    ViewPager pager = (ViewPager) screen.findViewById(R.id.vp);
                    // The last page is count - 1, which is 4 for five pages.
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    ShadowLooper.idleMainLooper();
                    print(screen);
                    screen.findViewById(R.id.button_start).performClick();
                }
            }
            if (next == null) {
                throw new IllegalStateException("stuck on " + screen.getClass().getName());
            }
            // The home Intent is returned without being launched, so the caller opens it; every
            // other screen is launched and followed.
            if (V3MainHomeActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            screen = launch(next);
        }
    }

    /** 首页当前页签的界面: Robolectric 的 TabActivity/TabHost 替身只记下页签, 不开页签的 Intent, 这里照 TabHost 开出它 */
    public static Activity tabPage(TabActivity home) throws Exception {
        TabHost.TabSpec spec = shadowOf(home.getTabHost()).getCurrentTabSpec();
        return launch(((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent());
    }

    /** 照宿主起应用请起的服务: 按应用发出的每个 Intent 创建并启动该服务 */
    public static List<ServiceController<? extends Service>> startServices() throws Exception {
        List<ServiceController<? extends Service>> started = new ArrayList<ServiceController<? extends Service>>();
        // Takes each queued started-service Intent off the application's shadow, so a second call
        // sees only requests made since.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // Each service is created and then started with flags 0 and start ids 1, 2, 3 in the
            // order requested.
            started.add(Robolectric.buildService(type, intent).create().startCommand(0, started.size() + 1));
        }
        return started;
    }

    public static Activity launch(Intent intent) throws Exception {
        // The class comes from the Intent's component name, so an Intent without an explicit
        // component cannot be launched here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume and makes the window visible; idling the main
        // looper then runs work the screen posted, so the printed text includes it.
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
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels are listed too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order, so texts come out in view-tree order.
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
