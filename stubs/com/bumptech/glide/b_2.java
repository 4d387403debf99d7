// Stand-in for Glide's Glide, under the minified name the app uses.
package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public class b_2 {
    final Glide g;

    b_2(Glide g) {
        this.g = g;
    }

    // Glide.with(FragmentActivity)
    public static i_2 f(FragmentActivity activity) {
        return new i_2(Glide.with(activity));
    }

    // Glide.get(Context)
    public static b_2 c(Context context) {
        return new b_2(Glide.get(context));
    }

    // clearMemory()
    public void b() {
        g.clearMemory();
    }
}
