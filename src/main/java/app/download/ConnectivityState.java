/*
 * Static helpers shared across the app. Starting a download turns a FacebookFile into a Fetch
 * Request: the file's kind picks the extension and public folder, its title becomes a cleaned file
 * name, and its fields travel as string extras. When the download finishes, downloadMessage reads
 * those extras back into a DownloadRecord row and starts a media scan. The remaining methods read
 * network state, the stored cookie string and screen metrics, or hide the keyboard.
 */
package app.download;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tallatia.fbvideodownloader.activity.MainActivity;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Extras;

import org.json.JSONArray;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import database.DatabaseHelper;
import paths.PathUtils;

/**
 * App utilities: network state, the stored login cookies, screen sizes, starting a download and
 * saving a finished one.
 */
public final class ConnectivityState {
    private static final String TAG = "ConnectivityState";
    /**
     * Group of every download the app starts (DownloadingActivity lists this group).
     */
    public static final int GROUP_ID = -1246295935;

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing ConnectivityManager and a missing active network both count as offline.
        return info != null && info.isConnected();
    }

    /**
     * The cookies stored after a login in CookieLoginDialog; null or "" when logged out.
     */
    public static String getCookie() {
        return MyApplication.appContext.getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("fbCookies", null);
    }

    /**
     * {height, width} of the screen in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Height comes first, then width, so callers read the width at index 1.
        return new int[]{metrics.heightPixels, metrics.widthPixels};
    }

    /**
     * {height, width} in pixels of a list thumbnail: a third of the screen width, 16:9.
     */
    public static int[] getThumbnailSize(Context context) {
        int width = getScreenSize(context)[1] / 3;
        // Example: a screen 1080 px wide gives a width of 360 and a height of 360 * 9 / 16 = 202,
        // since the division truncates.
        return new int[]{width * 9 / 16, width};
    }

    /**
     * Queues the file's url in the download manager, under Movies, Music or Pictures
     * /FacebookVideos/, with the extras the download screens read back.
     */
    public static void startDownload(FacebookFile file) {
        // Audio wins over image when both flags are set; anything else is saved as a video.
        String extension = file.isAudio ? ".mp3" : file.isImage ? ".jpg" : ".mp4";
        String directory = file.isAudio ? Environment.DIRECTORY_MUSIC
                : file.isImage ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES;
        // Stored as fb_<time>_<name>.<ext>: the list shows the third "_" part.
        String name = file.title == null ? "" : file.title.replaceAll("[\\\\/:*?\"<>|_\\s]+", " ").trim();
        // Runs of path-unsafe characters, underscores and whitespace have become single spaces, so
        // the name holds no "_" to split on. Example: the title "My_clip: part 1" gives "My clip
        // part 1.mp4". An empty or null title gives "video.mp4", and names are cut to 60
        // characters before the extension.
        name = (name.isEmpty() ? "video" : name.substring(0, Math.min(name.length(), 60))) + extension;
        String path = PathUtils.join(Environment.getExternalStoragePublicDirectory(directory).getAbsolutePath(),
                "/FacebookVideos/", "fb_" + System.currentTimeMillis() + "_" + name);
        // Creates the target folder and any missing parents before the download is queued.
        new File(path).getParentFile().mkdirs();

        Map<String, String> extras = new HashMap<>();
        // Null fields are stored as empty strings through text(), since every extra is kept as a
        // string.
        extras.put("url", text(file.url));
        extras.put("author", text(file.author));
        extras.put("facebookPostURL", text(file.postUrl));
        extras.put("filename", name);
        extras.put("description", text(file.description));
        extras.put("HDUrl", text(file.hdUrl));
        extras.put("SDUrl", text(file.sdUrl));
        // An empty or null size is stored as "0".
        extras.put("fileSize", TextUtils.isEmpty(file.fileSize) ? "0" : file.fileSize);
        extras.put("duration", String.valueOf(file.duration));
        extras.put("videoCoverSrc", text(file.videoCoverSrc));
        extras.put("audioSrcUrl", text(file.audioSrcUrl));
        extras.put("isAudio", String.valueOf(file.isAudio));
        extras.put("isImage", String.valueOf(file.isImage));

        Request request = new Request(file.url, path);
        request.setGroupId(GROUP_ID);
        request.setExtras(new Extras(extras));
        // Set before enqueue(), whether or not the enqueue later succeeds; both enqueue callbacks
        // only log.
        AppConstants.fetchAdded = true;
        MyApplication.getFetchInstance().enqueue(request,
                queued -> Log.i(TAG, "queued " + path),
                error -> Log.e(TAG, "enqueue failed: " + error));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * Saves a completed download as a saved_recordings row (once per file) and returns its path.
     */
    public static String downloadMessage(Download download) {
        String path = download.getFile();
        // Creates the database here if MyApplication has not opened it yet.
        if (MyApplication.database == null) {
            MyApplication.database = new DatabaseHelper(MyApplication.appContext);
        }
        // A path already in the table is skipped, so calling this twice for one download adds one
        // row and one scan.
        if (MyApplication.database.getVideoByPath(path) == null) {
            Extras extras = download.getExtras();
            String description = extras.getString("description", "");
            DownloadRecord record = new DownloadRecord();
            record.fileName = new File(path).getName();
            record.postUrl = extras.getString("facebookPostURL", "");
            // Falls back to the download's own url when the extra is missing.
            record.videoUrl = extras.getString("url", download.getUrl());
            // An empty description is replaced by a default text; the array order is the one
            // DownloadRecord documents.
            record.description = new JSONArray()
                    .put(description.isEmpty() ? "Video Downloader for facebook" : description)
                    .put(extras.getString("videoCoverSrc", ""))
                    .put(extras.getBoolean("isAudio", false))
                    .put(extras.getBoolean("isImage", false))
                    .put(path).toString();
            record.filePath = path;
            // The size is read from the file on disk, not from the fileSize extra.
            record.length = (int) new File(path).length();
            record.duration = extras.getInt("duration", 0);
            record.timeAdded = System.currentTimeMillis();
            MyApplication.database.addRecording(record);
            // Asks the media scanner to index the file so that gallery and music apps can see it.
            MediaScannerConnection.scanFile(MyApplication.appContext, new String[]{path}, null, null);
        }
        return path;
    }

    /**
     * The file path behind a MediaStore content uri, or "" when it has none.
     */
    public static String getPathFromUri(Uri uri) {
        // A null cursor is allowed in try-with-resources; close() is then skipped and "" is
        // returned.
        try (Cursor cursor = MyApplication.appContext.getContentResolver()
                .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // Only the DATA column of the first row is read.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    /**
     * A rate as text, e.g. "1.2 MB/s".
     */
    public static String formatDownloadSpeed(Context context, long bytesPerSecond) {
        return Formatter.formatShortFileSize(context, bytesPerSecond) + "/s";
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was opened.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Paste button: the keyboard goes away before the clipboard text is used.
     */
    public static void handleClick(View view) {
        hideKeyboard(view);
    }

    public static void handleError(String error) {
        Log.e(TAG, "cookie login: " + error);
    }

    /**
     * A file found in the web tab: the main screen shows it and its download starts.
     */
    public static void notifyListeners(FacebookFile file) {
        ((MainActivity) MyApplication.currentActivity).videoInfo = file;
        // The cast above requires the current activity to be a MainActivity; if it throws, no
        // download is queued.
        startDownload(file);
    }
}
