// Stand-in for Glide's CenterInside, under the minified name the app uses.
package p2;

import com.bumptech.glide.load.resource.bitmap.CenterInside;

public class i_2 extends CenterInside {
}
