/*
 * Dialog button handler with three behaviours, fixed by the constructor, which stores the needed
 * object in target. For a FullScreenShow it gathers id, video URL, post URL and title either from
 * a saved recording, whose description holds a JSON array, or from the shown file item. It then
 * fills a FacebookFile and hands it to ConnectivityState.startDownload. For a Download it retries
 * by id. For the rating dialog it stores the current time in shared preferences and then notifies
 * the dialog's h() result when that is not null.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.tallatia.fbvideodownloader.activity.FullScreenShow;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tonyodev.fetch2.Download;

import app.download.ConnectivityState;
import app.download.DownloadRecord;
import app.download.FacebookFile;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Three behaviours chosen by kind. 0 rebuilds a download from a FullScreenShow item, 1 passes a
 * video id to retry(), 2 records the rate-reminder time.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0: {
                FullScreenShow activity = (FullScreenShow) target;
                String id;
                String videoUrl;
                String postUrl;
                String title;
                if (activity.isRecordingItem) {
                    // All four start empty so that a JSON failure leaves them defined. If the
                    // description is not a JSON array, postUrl and title are already set but id
                    // and videoUrl stay empty, so no download starts.
                    id = "";
                    videoUrl = "";
                    postUrl = "";
                    title = "";
                    try {
                        DownloadRecord recording = activity.recordingItem;
                        postUrl = recording.postUrl;
                        title = recording.fileName;
                        // Element 0 is read as the id and element 1 as the video URL. A
                        // description that PagingScrollListener built from plain text has an empty
                        // element 1, so it is skipped below.
                        JSONArray jsonArray = new JSONArray(activity.recordingItem.description);
                        id = jsonArray.get(0).toString();
                        videoUrl = jsonArray.get(1).toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    videoUrl = activity.fileItem.videoUrl;
                    id = activity.fileItem.description;
                    postUrl = activity.fileItem.postUrl;
                    title = activity.fileItem.title;

                }
                // Skips the literal text null, in any letter case, and the empty string; only
                // other values build a download.
                if (!videoUrl.equalsIgnoreCase("null") && !videoUrl.equalsIgnoreCase("")) {
                    final FacebookFile item = new FacebookFile();
                    // The object is stored on the activity before its fields are filled, so
                    // pendingFile ends up holding the finished item.
                    activity.pendingFile = item;
                    item.url = videoUrl;
                    item.isImage = false;
                    item.isVideo = true;

                    item.description = id;
                    item.videoUrl = videoUrl;
                    item.quality = "";
                    item.downloadUrl = videoUrl;
                    item.thumbnail = null;
                    item.postUrl = postUrl;
                    item.title = title;
                    item.fileSize = "0";
                    item.fileName = "";
                    ConnectivityState.startDownload(item);
                }
                return;
            }
            case 1: {
                Download video = (Download) target;
                MyApplication.getFetchInstance().retry(video.getId());
                return;
            }
            default: {
                final sa.b_2 dialog2 = (sa.b_2) target;
                // Mode 0 is Context.MODE_PRIVATE. The current time in milliseconds since the epoch
                // replaces any earlier value under the same key.
                final SharedPreferences.Editor edit = dialog2.getContext().getSharedPreferences("android_rate_pref_file", 0).edit();
                edit.remove("android_rate_remind_interval");
                edit.putLong("android_rate_remind_interval", new Date().getTime());
                edit.apply();
                final ua.b_2 onRemindButtonClicked = dialog2.h();

                if (onRemindButtonClicked != null) {
                    onRemindButtonClicked.a();
                    return;
                }

            }
        }

    }

    public DialogClickListener(FullScreenShow activity) {
        kind = 0;
        target = activity;
    }

    public DialogClickListener(Download video) {
        kind = 1;
        target = video;
    }

    public DialogClickListener(sa.b_2 rateDialog) {
        kind = 2;
        target = rateDialog;
    }

}
