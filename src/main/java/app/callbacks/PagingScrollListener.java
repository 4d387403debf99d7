/*
 * Endless-scroll listener for the downloads list. When a downward scroll reaches the end, it
 * increments activity.pageIndex and, after 500 ms, reads the next 8 rows of saved_recordings,
 * newest first, into the adapter. It shares isLoading, hasMoreItems and the scroll counts with the
 * activity. isLoading blocks a second request while one is pending. hasMoreItems, despite its
 * name, becomes true once a page returns fewer than 8 rows, and while it is true no further page
 * is loaded.
 */
package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.fbvideodownloader.activity.DownloadingActivity;
import com.tallatia.fbvideodownloader.adapter.DownloadListAdapter;

import app.download.DownloadRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final DownloadingActivity activity;

    public PagingScrollListener(DownloadingActivity downloadingActivity) {
        activity = downloadingActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls, with a positive dy, are checked; upward scrolls never start a
        // load.
        if (dy > 0) {
            activity.visibleItemCount = activity.layoutManager.getChildCount();
            activity.totalItemCount = activity.layoutManager.getItemCount();
            activity.pastVisibleItems = activity.layoutManager.findFirstVisibleItemPosition();
            if (!activity.isLoading && !activity.hasMoreItems) {
                // The end counts as reached when the visible rows plus the first visible position
                // cover the total. For example, 5 rows visible from position 10 with 15 items
                // gives 5 + 10 >= 15.
                if ((activity.visibleItemCount + activity.pastVisibleItems) >= activity.totalItemCount) {
                    Log.v("TagsActivity", "Last Item Wow !, load more now");
                    // Set before posting so that scrolls during the 500 ms delay do not queue
                    // another page.
                    activity.isLoading = true;
                    activity.pageIndex += 1;
                    // Load the next page of 8 saved recordings after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DownloadingActivity act = PagingScrollListener.this.activity;
                            final DownloadListAdapter adapter = act.adapter;
                            int currentPage = act.pageIndex;
                            final SQLiteOpenHelper database = adapter.database;
                            Objects.requireNonNull(database);
                            List<DownloadRecord> downloadRecords = new ArrayList<>();
                            // For example, page 2 skips the first 16 rows and reads rows 17 to 24.
                            final int offset = (currentPage * 8);
                            Log.i("DBHelper", "currentPage = " + currentPage + " page size = 8 offset = " + offset);
                            Cursor cursor = database.getReadableDatabase().rawQuery("SELECT * FROM saved_recordings ORDER BY time_added DESC  LIMIT 8 OFFSET " + offset, null);
                            while (cursor.moveToNext()) {
                                DownloadRecord recording = new DownloadRecord();
                                recording.id = cursor.getInt(cursor.getColumnIndex("_id"));
                                recording.fileName = cursor.getString(cursor.getColumnIndex("recording_name"));
                                recording.postUrl = cursor.getString(cursor.getColumnIndex("facebook_post_url"));
                                recording.videoUrl = cursor.getString(cursor.getColumnIndex("facebook_video_url"));
                                recording.description = cursor.getString(cursor.getColumnIndex("recording_desc"));
                                recording.filePath = cursor.getString(cursor.getColumnIndex("file_path"));
                                recording.length = cursor.getInt(cursor.getColumnIndex("length"));
                                recording.duration = cursor.getInt(cursor.getColumnIndex("duration"));
                                recording.timeAdded = cursor.getLong(cursor.getColumnIndex("time_added"));
                                // Descriptions are normalised to the JSON array form that
                                // DialogClickListener reads. Empty text or the text Video
                                // Downloader for facebook becomes ["Video Downloader for
                                // facebook","",false]. Other text not starting with [ becomes
                                // [text,"",false], and text starting with [ is kept as it is.
                                if (recording.description.equalsIgnoreCase("") || recording.description.equalsIgnoreCase("Video Downloader for facebook") || !recording.description.startsWith("[")) {
                                    JSONArray jsonArray = new JSONArray();
                                    if (recording.description.equalsIgnoreCase("") || recording.description.equalsIgnoreCase("Video Downloader for facebook")) {
                                        jsonArray.put("Video Downloader for facebook");
                                    } else {
                                        jsonArray.put(recording.description);
                                    }
                                    jsonArray.put("");
                                    jsonArray.put(false);
                                    recording.description = jsonArray.toString();

                                }
                                downloadRecords.add(recording);
                            }
                            cursor.close();
                            if (downloadRecords.size() > 0) {
                                // The old size is taken before addAll so that the reported range
                                // is placed after the existing items.
                                int size = adapter.items.size();
                                adapter.items.addAll(downloadRecords);
                                int items = downloadRecords.size();
                                adapter.notifyItemRangeInserted(size + 1, items);
                                // An ad slot is requested only while currentPage is below 9, two
                                // positions before the new end of the list.
                                if (currentPage < 9) {
                                    adapter.loadNativeAd(adapter.items.size() - 2);
                                }
                            }

                            // Fewer than 8 rows means the table has no further rows; while this
                            // flag is true, the check in onScrolled blocks further loads.
                            act.hasMoreItems = downloadRecords.size() < 8;
                            activity.isLoading = false;
                        }
                    }, 500);

                }
            }
        }
    }
}
