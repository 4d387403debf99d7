/*
 * Fixtures shared by the link-to-file job tests. setUp resets the app state that can survive
 * between tests in one process. The page helpers serve post pages on a PageServer and return their
 * links. These pages carry the media link in the escaped JSON form the extractor reads. The other
 * helpers build the main activity, find its link tab, copy to the clipboard and find the showing
 * dialog. They also read the saved-recordings table and search views by text.
 */
package com.tallatia.fbvideodownloader.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tonyodev.fetch2.Fetch;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import app.download.ConnectivityState;
import app.home.UrlDownloadFragment;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the link-to-file job tests (J7, J9-J14, J20): post pages with their media, the main screen, the clipboard. */
public final class DownloadJobs {
    /**
     * 64 KiB served as every media file; the tests only compare saved file lengths against its
     * length.
     */
    public static final byte[] MEDIA = new byte[64 * 1024];

    private DownloadJobs() {
    }

    /** Providers started, the intro already seen (so MainActivity stays), nothing left from an earlier test in this process. */
    public static Application setUp() throws Exception {
        AppTestSupport.startProviders();
        Application app = RuntimeEnvironment.getApplication();
        // commit writes the preference at once, so MainActivity reads it as soon as it is built.
        app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putBoolean("AppIntro", false).commit();
        // Cleared so that a link copied in an earlier test is not taken as already seen, because
        // the app skips a link it has already taken.
        MainActivity.lastClipboardText = "";
        MyApplication.currentActivity = null;
        Fetch fetch = MyApplication.getFetchInstance();
        // Every download in the app's group is removed, so ids and cards from earlier tests cannot
        // match.
        fetch.getDownloadsInGroup(ConnectivityState.GROUP_ID, list -> list.forEach(download -> fetch.remove(download.getId())));
        // Idling runs the group query's callback and the removals it makes before the test goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /** Serves a post page at /facebook.com/<name>/ with the given head tags, page fields and an author; returns its link. */
    public static String page(AppTestSupport.PageServer server, String name, String head, String fields) {
        // The page has an og:title of "Post <name>", the extra head tags, and a script object made
        // of the given fields plus an owner entry.
        String page = "<html><head><meta property=\"og:title\" content=\"Post " + name + "\"/>" + head + "</head><body><script>{"
                + fields + ",\"owner\":{\"id\":\"1\",\"name\":\"Alice\"}}</script></body></html>";
        server.pages.put("/facebook.com/" + name + "/", page.getBytes(StandardCharsets.UTF_8));
        return server.url("/facebook.com/" + name + "/");
    }

    /** A post whose page field names the media link, escaped as the site's JSON has it. */
    public static String post(AppTestSupport.PageServer server, String name, String field, String url) {
        return page(server, name, "", "\"" + field + "\":\"" + url.replace("/", "\\/") + "\"");
    }

    /** Serves MEDIA at /media/<file>; returns its link. */
    public static String media(AppTestSupport.PageServer server, String file) {
        server.pages.put("/media/" + file, MEDIA);
        return server.url("/media/" + file);
    }

    public static String videoPost(AppTestSupport.PageServer server, String name) {
        // Serves the media at /media/<name>.mp4 and a post whose playable_url field points at it.
        return post(server, name, "playable_url", media(server, name + ".mp4"));
    }

    public static ActivityController<MainActivity> main() {
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static UrlDownloadFragment linkTab(MainActivity activity) {
        // The link tab is the fragment with the tag "f0"; the tests cast it to
        // UrlDownloadFragment.
        return (UrlDownloadFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
    }

    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("test", text));
    }

    public static androidx.appcompat.app.AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog exists or the latest one is not showing, so a closed dialog is never
        // clicked.
        return dialog != null && dialog.isShowing() ? (androidx.appcompat.app.AlertDialog) dialog : null;
    }

    /** The path of the saved_recordings row of the file downloaded from url, or null. */
    public static String saved(String url) {
        // A bound parameter carries the url; only the first matching row is read, and
        // try-with-resources closes the cursor.
        try (Cursor row = MyApplication.database.getReadableDatabase()
                .rawQuery("SELECT file_path FROM saved_recordings WHERE facebook_video_url = ?", new String[]{url})) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    /** The first shown view under root with the text, or null. */
    public static View findText(View root, String text) {
        // Unlike the search in StartApp, only a shown view matches here, so hidden views with the
        // same text are passed over.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
