// Stand-in for Glide's CenterCrop, under the minified name the app uses.
package p2;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class h_2 extends CenterCrop {
}
