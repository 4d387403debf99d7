// Stand-in for Glide's RequestManager, under the minified name the app uses: wraps the real one, with its
// Glide (n) and context (o).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

public class i_2 {
    final RequestManager m;
    public final Glide n;
    public final Context o;

    i_2(RequestManager m) {
        this.m = m;
        n = m.glide;
        o = m.context;
    }

    // asBitmap()
    public h_2<Bitmap> j() {
        return (h_2<Bitmap>) new h_2<>(n, this, Bitmap.class, o).decode(Bitmap.class);
    }
}
