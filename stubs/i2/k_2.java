// Stand-in for Glide's DiskCacheStrategy constants, under the minified name the app uses.
package i2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class k_2 {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
}
