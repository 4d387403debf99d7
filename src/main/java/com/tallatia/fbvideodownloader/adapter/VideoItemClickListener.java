/*
 * Opens a download row's file when the row is clicked: images go to FullScreenShow, everything
 * else to VideoPlayerActivityNew. The isImage, isAudio and extras fields are fixed at construction
 * and choose the screen and its extras. The image path instead rebuilds a FacebookFile from the
 * download's own extras. Any exception while building or starting the intent is printed, and
 * nothing opens.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.tallatia.fbvideodownloader.activity.FullScreenShow;
import com.tallatia.fbvideodownloader.activity.VideoPlayerActivityNew;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tonyodev.fetch2core.Extras;

import app.download.FacebookFile;

public final class VideoItemClickListener implements View.OnClickListener {
    public final DownloadListAdapter adapter;
    public final DownloadListAdapter.DownloadItem item;
    /**
     * These flags, passed in by the adapter, decide which screen opens, not the flags stored in
     * the download's extras.
     */
    public final boolean isImage;
    public final boolean isAudio;
    public final Extras extras;

    @Override
    public final void onClick(View v) {
        Exception e;
        DownloadListAdapter downloadListAdapter = this.adapter;
        DownloadListAdapter.DownloadItem downloadItem = this.item;
        boolean image = this.isImage;
        boolean audio = this.isAudio;
        Extras metadata = this.extras;
        // The stored file path becomes videofilename; this listener sends the player no fileUri or
        // videoUrl extra.
        String path = downloadItem.download.getFile();
        if (!image) {
            try {
                Context context = downloadListAdapter.context;
                Intent i = new Intent(context, VideoPlayerActivityNew.class);
                if (audio) {
                    // For audio, the cover comes from the extras field and defaults to empty.
                    i.putExtra("isAudio", audio);
                    i.putExtra("videoCoverSrc", metadata.getString("videoCoverSrc", ""));
                }
                i.putExtra("videofilename", path);
                context.startActivity(i);
                return;
            } catch (Exception e2) {
                e = e2;
            }
        } else {
            try {
                FacebookFile facebookFile = new FacebookFile();
                String file = downloadItem.download.getFile();
                // Each field falls back to a default when its key is absent: url to the local file
                // path, fileName to video, fileSize to the text 0, duration to 0, and both flags
                // to false.
                Extras fileExtras = downloadItem.download.getExtras();
                facebookFile.url = fileExtras.getString("url", file);
                facebookFile.author = fileExtras.getString("author", "");
                facebookFile.postUrl = fileExtras.getString("facebookPostURL", "");
                facebookFile.fileName = fileExtras.getString("filename", "video");
                facebookFile.hdUrl = fileExtras.getString("HDUrl", "");
                facebookFile.sdUrl = fileExtras.getString("SDUrl", "");
                facebookFile.fileSize = fileExtras.getString("fileSize", "0");
                facebookFile.duration = fileExtras.getInt("duration", 0);
                facebookFile.videoCoverSrc = fileExtras.getString("videoCoverSrc", "");
                facebookFile.audioSrcUrl = fileExtras.getString("audioSrcUrl", "");
                facebookFile.isAudio = fileExtras.getBoolean("isAudio", false);
                facebookFile.isImage = fileExtras.getBoolean("isImage", false);
                Intent fsIntent = new Intent(MyApplication.currentActivity, FullScreenShow.class);
                // isRecordingItem is false here, while FileMoreButtonListener sends true together
                // with a DownloadRecord.
                fsIntent.putExtra("isRecordingItem", false);
                fsIntent.putExtra("facebookFile", (Parcelable) facebookFile);
                MyApplication.currentActivity.startActivity(fsIntent);
                return;
            } catch (Exception e3) {
                e = e3;
            }
        }
        // Reached only after an exception caught in either branch.
        e.printStackTrace();
    }

    public VideoItemClickListener(DownloadListAdapter downloadListAdapter, DownloadListAdapter.DownloadItem downloadItem, boolean isImage, boolean isAudio, Extras extras) {
        this.adapter = downloadListAdapter;
        this.item = downloadItem;
        this.isImage = isImage;
        this.isAudio = isAudio;
        this.extras = extras;
    }
}
