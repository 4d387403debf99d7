// Stand-in for the app-rating library's TouchImageView: a plain ImageView.
package com.hosseiniseyro.apprating.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
