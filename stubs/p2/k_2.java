// Stand-in for Glide's DownsampleStrategy constants, under the minified name the app uses.
package p2;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class k_2 {
    public static final DownsampleStrategy a = DownsampleStrategy.FIT_CENTER;
    public static final DownsampleStrategy b = DownsampleStrategy.CENTER_INSIDE;
    public static final DownsampleStrategy c = DownsampleStrategy.CENTER_OUTSIDE;
}
