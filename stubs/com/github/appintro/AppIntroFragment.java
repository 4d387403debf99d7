// Stand-in for AppIntro's AppIntroFragment: a slide with a title, a picture and a text on a coloured background.
package com.github.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Takes only title, text, image and background, and draws both texts in white; the library's
 * newInstance also accepts title and description colours.
 */
public class AppIntroFragment extends Fragment {

    public static AppIntroFragment newInstance(CharSequence title, CharSequence description, int imageDrawable, int backgroundColor) {
        Bundle args = new Bundle();
        args.putCharSequence("title", title);
        args.putCharSequence("description", description);
        args.putInt("drawable", imageDrawable);
        args.putInt("bg_color", backgroundColor);
        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout slide = new LinearLayout(getContext());
        slide.setOrientation(LinearLayout.VERTICAL);
        slide.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        slide.setPadding(padding, padding, padding, padding);
        slide.setBackgroundColor(args.getInt("bg_color"));
        TextView title = text(args.getCharSequence("title"), 28);
        ImageView image = new ImageView(getContext());
        image.setImageResource(args.getInt("drawable"));
        image.setAdjustViewBounds(true);
        TextView description = text(args.getCharSequence("description"), 16);
        slide.addView(title);
        slide.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        slide.addView(description);
        return slide;
    }

    private TextView text(CharSequence value, float sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        return view;
    }
}
