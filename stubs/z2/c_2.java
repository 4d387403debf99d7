// Stand-in for Glide's CustomTarget<Bitmap>, under the minified name the app uses: a(resource, transition) is
// onResourceReady, b onLoadFailed, h onLoadCleared.
package z2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class c_2 extends CustomTarget<Bitmap> {
    public abstract void a(Object resource, a3.b_2 transition);

    public void b(Drawable errorDrawable) {
    }

    public abstract void h(Drawable placeholder);

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        a(resource, transition == null ? null : (current, adapter) -> transition.transition((Bitmap) current, adapter));
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        b(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        h(placeholder);
    }
}
