package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the afinal image loader (no registry serves it): fetches the address off the main thread,
 * decodes it and sets the picture on the view on the main thread; when the fetch or the decode fails the
 * view keeps the image it has. No cache.
 */
public class FinalBitmap {

    public static FinalBitmap create(Context context) {
        return new FinalBitmap();
    }

    public void display(final ImageView view, final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        // One new thread per call, none cancelled: a slow earlier fetch may overwrite a later
        // image, unlike afinal.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) main.post(() -> view.setImageBitmap(bitmap));
            } catch (IOException e) {
                // 取不到时保留原图
            }
        }, "FinalBitmap").start();
    }
}
