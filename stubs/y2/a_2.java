// Stand-in for Glide's BaseRequestOptions, under the minified name the app uses: real request options. n and A
// mirror the TRANSFORMATION bit of the options' fields and isTransformationAllowed for the code that reads them
// (set by h_2.a); L (isScaleOnlyOrNoTransform) is only written by the code.
package y2;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public class a_2 extends BaseRequestOptions<a_2> {
    /**
     * No method in this stub changes n, A or L, so transform and centerCrop leave them as they
     * were, while in Glide these calls update its own field bits and transformation flag.
     */
    public int n;
    public boolean A = true;
    public boolean L;

    // isSet(fields, flag)
    public static boolean g(int fields, int flag) {
        return (fields & flag) != 0;
    }

    @Override
    public a_2 clone() {
        return super.clone();
    }

    // skipMemoryCache(boolean)
    public a_2 o(boolean skip) {
        return skipMemoryCache(skip);
    }

    // diskCacheStrategy(DiskCacheStrategy)
    public a_2 e(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    // placeholder(int)
    public a_2 j(int resourceId) {
        return placeholder(resourceId);
    }

    // error(int)
    public a_2 f(int resourceId) {
        return error(resourceId);
    }

    // override(int, int)
    public a_2 i(int width, int height) {
        return override(width, height);
    }

    // centerCrop()
    public a_2 b() {
        return centerCrop();
    }

    // optionalTransform(DownsampleStrategy, Transformation)
    public a_2 h(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        return downsample(strategy).optionalTransform(transformation);
    }

    // transform(DownsampleStrategy, Transformation)
    public a_2 r(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        return downsample(strategy).transform(transformation);
    }
}
