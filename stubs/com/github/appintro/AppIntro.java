// Stand-in for AppIntro's AppIntro: slides paged by swipe, Skip and Next/Done buttons calling the subclass's hooks,
// and a permission request made when the user moves on from the slide it was asked for.
package com.github.appintro;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages show no indicator and there is no Back button option, unlike the library's AppIntro, which
 * draws dots by default; the bar holds only Skip and a Next/Done button.
 */
public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    /** Permissions to ask for, by the (1-based) slide number they are asked on leaving. */
    private final Map<Integer, String[]> permissions = new HashMap<>();
    private ViewPager pager;
    private Button next;
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The subclass adds its slides again on every create, so saved slide fragments are not restored.
        super.onCreate(null);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int previous = current;
                current = position;
                if (position > previous) {
                    askPermissionsOf(previous);
                }
                updateButtons();
                onSlideChanged(slides.get(previous), slides.get(position));
            }
        });
        Button skip = new Button(this);
        skip.setText("Skip");
        skip.setOnClickListener(v -> onSkipPressed(currentSlide()));
        next = new Button(this);
        next.setOnClickListener(v -> {
            if (current < slides.size() - 1) {
                pager.setCurrentItem(current + 1);
            } else {
                askPermissionsOf(current);
                onDonePressed(currentSlide());
            }
        });
        LinearLayout bar = new LinearLayout(this);
        bar.addView(skip);
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 0, 1f));
        bar.addView(next);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(bar);
        setContentView(root);
        updateButtons();
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        pager.getAdapter().notifyDataSetChanged();
        updateButtons();
    }

    /**
     * The slide number is stored without a check, whereas the library rejects a number below 1;
     * here such an entry is simply never looked up, since askPermissionsOf only asks for position
     * + 1.
     */
    public void askForPermissions(String[] permissions, int slideNumber) {
        this.permissions.put(slideNumber, permissions);
    }

    protected void onDonePressed(Fragment currentFragment) {
    }

    protected void onSkipPressed(Fragment currentFragment) {
    }

    protected void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
    }

    private Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(current);
    }

    private void updateButtons() {
        next.setText(current < slides.size() - 1 ? "Next" : "Done");
    }

    /** Requests, once, the permissions asked for on the given slide that are not granted yet. */
    private void askPermissionsOf(int position) {
        String[] asked = permissions.remove(position + 1);
        if (asked == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : asked) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        }
    }
}
