// Stand-in for Glide's FitCenter, under the minified name the app uses.
package p2;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

public class p_2 extends FitCenter {
}
