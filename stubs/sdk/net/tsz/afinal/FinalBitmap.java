package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the afinal image loader (no registry serves it). Nothing goes over the network: the
 * view keeps the image it has, and the address asked for is kept as its tag.
 */
public class FinalBitmap {

    public static FinalBitmap create(Context context) {
        return new FinalBitmap();
    }

    public void display(ImageView view, String url) {
        view.setTag(url);
    }
}
