// Stand-in for Glide's ViewTarget, under the minified name the app uses: the type both image-view targets share.
package z2;

import com.bumptech.glide.request.target.Target;

public interface e_2<Z> extends Target<Z> {
}
