/*
 * Drives a full app start under Robolectric, like a manual run on a device. It opens the launcher
 * activity, then steps the main looper in 100 ms slices. After each slice it opens any activity
 * the app started and tears down any that is finishing. It also prints any new dialog and makes
 * the next queued tap. The shared state is the tap queue, the list of live activity controllers
 * (the last one is on top) and the last dialog seen. The run ends when nothing changes for 100
 * slices or after 600 slices.
 */
package com.tallatia.fbvideodownloader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a phone would run it: the application from the manifest, the launcher activity, then the main
 * looper until it settles; prints each activity that comes up and the texts on its screen. View ids named in the
 * system property start.taps (comma separated; a view without an id by its text) are tapped in order as they show.
 * Run: mvn -q -B test -Dtest=StartApp -Dstart.taps=continue_,Skip
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * The queue of ids or texts from start.taps, used front to back; a tap stays at the head until
     * its view is shown.
     */
    private final Deque<String> taps = new ArrayDeque<>();
    /**
     * The controllers of live activities in the order they were opened; the last one is treated as
     * the screen on top.
     */
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /**
     * The dialog that was last printed, so each dialog is printed once, and taps go to it while it
     * is showing.
     */
    private Dialog lastDialog;

    @Test
    public void start() throws Exception {
        String given = System.getProperty("start.taps", "");
        // Blank entries are skipped, so an empty property or a trailing comma queues nothing.
        for (String id : given.split(",")) if (!id.trim().isEmpty()) taps.add(id.trim());
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.startProviders();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher activity is found from the manifest's MAIN/LAUNCHER filter; the first match
        // is used.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(app, found.get(0).activityInfo.name);
        open(launch);
        int quiet = 0;
        // The run stops after 100 quiet steps in a row, which is 10 s of app time in which nothing
        // opened, finished, showed or was tapped.
        for (int step = 0; step < 600 && quiet < 100; step++) { // 100 ms steps: at most 60 s of app time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean changed = false;
            Intent next;
            // Every activity the app started during this slice is opened before finishing ones are
            // checked, so a screen that forwards and finishes is handled in the same step.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                open(next);
                changed = true;
            }
            // The list is copied because finished controllers are removed from running while it is
            // walked.
            for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                if (c.get().isFinishing()) {
                    System.out.println("finished: " + c.get().getClass().getSimpleName());
                    // Taking a finished activity through pause, stop and destroy runs its
                    // teardown, as the system would after finish.
                    c.pause().stop().destroy();
                    running.remove(c);
                    changed = true;
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is looked at, and only once it is showing, so a dialog built
            // but not yet shown is not printed early.
            if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
                lastDialog = dialog;
                System.out.println("dialog:");
                printTexts(dialog.getWindow().getDecorView());
                changed = true;
            }
            changed |= tap();
            // Any change resets the quiet count to 0; otherwise the count grows toward the limit
            // of 100.
            quiet = changed ? 0 : quiet + 1;
        }
        if (running.isEmpty()) {
            System.out.println("no activity left");
        } else {
            System.out.println("settled on: " + top().getClass().getSimpleName());
            printTexts(top().getWindow().getDecorView());
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        // An intent with no component targets something outside the app, such as a browser or
        // chooser, so it is only logged.
        if (intent.getComponent() == null) {
            System.out.println("outside the app: " + intent);
            return;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).create();
        // visible() attaches the window, which the isShown check in tap depends on.
        if (!c.get().isFinishing()) c.start().postCreate(null).resume().visible(); // as Android: a finished one goes no further
        // A controller for an activity that finished during create is still added, so the next
        // step logs it as finished and destroys it.
        running.add(c);
        System.out.println("activity: " + cls.getSimpleName());
        printTexts(c.get().getWindow().getDecorView());
    }

    private Activity top() {
        return running.get(running.size() - 1).get();
    }

    private boolean tap() {
        if (taps.isEmpty()) return false;
        // A showing dialog takes taps before the activity under it; with no dialog and no activity
        // there is nothing to tap.
        View root = lastDialog != null && lastDialog.isShowing() ? lastDialog.getWindow().getDecorView()
                : running.isEmpty() ? null : top().getWindow().getDecorView();
        if (root == null) return false;
        // getIdentifier returns 0 when no id resource has that name, as with "Skip" in the example
        // run, and then the token is looked up by its text.
        int id = root.getResources().getIdentifier(taps.peek(), "id", RuntimeEnvironment.getApplication().getPackageName());
        View v = id == 0 ? findText(root, taps.peek()) : root.findViewById(id);
        // A view that is missing or not shown yet leaves the token queued, so it is tried again on
        // a later step.
        if (v == null || !v.isShown()) return false;
        // The token is removed only once its view is found and shown, so taps happen strictly in
        // the given order.
        System.out.println("tap: " + taps.poll());
        v.performClick();
        return true;
    }

    /** A view without an id is named by its text. */
    private static View findText(View v, String text) {
        // The search is depth-first in child order and ends at the first match; contentEquals
        // compares the characters, so styled text matches too. Visibility is left to tap.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (!(v instanceof ViewGroup)) return null;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            View found = findText(g.getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void printTexts(View v) {
        // A view that is not visible hides its whole subtree, so its children are skipped as well.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) System.out.println("  text: " + t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }
}
