/*
 * Opens the overflow menu of a finished file row and carries out the chosen action on its
 * DownloadRecord. Play, view picture and visit site decide what to open from the record's
 * description (a JSON array), videoUrl, postUrl and fileName. Share, repost, rename and delete are
 * handed to the adapter. Visiting the site sets two AppConstants statics and opens
 * CookieLoginDialog, whose WatchPageCallback may later open a watch page in the current
 * DownloadingActivity. Every menu choice reports the click as handled, even when an exception was
 * caught and printed.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import com.tallatia.fbvideodownloader.activity.DownloadingActivity;
import com.tallatia.fbvideodownloader.activity.FullScreenShow;
import com.tallatia.fbvideodownloader.activity.VideoPlayerActivityNew;
import com.tallatia.fbvideodownloader.app.MyApplication;

import callback.StringCallback;
import app.home.CookieLoginDialog;
import app.download.AppConstants;
import app.download.DownloadRecord;

import facebook.video.downloader.facebook.saver.R;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

class FileMoreButtonListener implements View.OnClickListener {
    public final DownloadListAdapter adapter;
    public final DownloadListAdapter.FileHolder holder;
    public final DownloadRecord record;

    @Override
    @Keep
    public void onClick(View v) {
        Context context = this.adapter.context;
        // The menu is built anew on each click, themed with menuStyle and anchored to the row's
        // more button.
        PopupMenu popup = new PopupMenu(new ContextThemeWrapper(context, R.style.menuStyle), this.holder.moreButton);
        // Force the popup menu to show the item icons.
        try {
            // The icon flag lives on the private mPopup helper, so it is set by reflection. On any
            // failure the exception is printed and the menu still shows, only without forced
            // icons.
            for (Field field : PopupMenu.class.getDeclaredFields()) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    menuPopupHelper.getClass().getMethod("setForceShowIcon", boolean.class).invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            // Receives the cookie login dialog's result for visit site; errors are ignored.
            class WatchPageCallback implements StringCallback {
                WatchPageCallback() {
                }

                @Override
                public void onError(String message) {
                }

                @Override
                public void onSuccess(String response) {
                    // An empty response is skipped. Otherwise the response must be a JSON object
                    // whose data array's first entry holds a videoID, which is put into the watch
                    // URL format. Any other shape throws, and the exception is printed.
                    if (!response.equalsIgnoreCase("")) {
                        try {
                            JSONObject videoObject = new JSONObject(response).getJSONArray("data").getJSONObject(0);
                            // The link opens only while the current activity is a
                            // DownloadingActivity; on any other screen the result is dropped.
                            if (MyApplication.currentActivity instanceof DownloadingActivity) {
                                ((DownloadingActivity) MyApplication.currentActivity).openLink(String.format("https://www.facebook.com/watch/?v=%s", videoObject.getString("videoID")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // fileUri starts empty so the player still starts when the description has no
                // index 4. e holds whichever exception the play branch or the final branch caught,
                // and it is printed once at the end.
                String fileUri = "";
                Exception e;
                String fileName;
                if (item.getItemId() == R.id.play) {
                    try {
                        fileName = FileMoreButtonListener.this.record.fileName;
                        // description is a JSON array read by position: index 1 is the cover or
                        // image source, 2 the audio flag, 3 the picture flag and 4 the file URI.
                        // Flags are compared as text against "true".
                        JSONArray frameArray = new JSONArray(FileMoreButtonListener.this.record.description);
                        // The length check guards index 3 only. A picture record goes to
                        // FullScreenShow with the whole record and isRecordingItem set, and even a
                        // failed launch is reported as handled.
                        if (frameArray.length() > 3 && frameArray.get(3).toString().equalsIgnoreCase("true")) {
                            try {
                                Intent fsIntent = new Intent(MyApplication.currentActivity, FullScreenShow.class);
                                fsIntent.putExtra("isRecordingItem", true);
                                fsIntent.putExtra("facebookFile", (Parcelable) FileMoreButtonListener.this.record);
                                MyApplication.currentActivity.startActivity(fsIntent);
                                return true;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                return true;
                            }
                        }
                        // Index 2 is read without a length check, so a description with fewer than
                        // three entries throws, the catch below keeps the exception, and no player
                        // starts. For example, ["a","c.jpg","true","false"] skips the picture
                        // branch, marks the item as audio with cover c.jpg, and leaves fileUri
                        // empty because index 4 is missing.
                        Intent intent = new Intent(FileMoreButtonListener.this.adapter.context, VideoPlayerActivityNew.class);
                        if (frameArray.get(2).toString().equalsIgnoreCase("true")) {
                            intent.putExtra("isAudio", true);
                            String coverSrc = frameArray.get(1).toString();
                            // JSON null turns into the text null through toString, so a null or
                            // empty cover means the player gets no videoCoverSrc extra.
                            if (!coverSrc.equalsIgnoreCase("null") && !coverSrc.equalsIgnoreCase("")) {
                                intent.putExtra("videoCoverSrc", frameArray.get(1).toString());
                            }
                        }
                        try {
                            fileUri = frameArray.get(4).toString();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        intent.putExtra("videoUrl", FileMoreButtonListener.this.record.videoUrl);
                        intent.putExtra("fileUri", fileUri);
                        intent.putExtra("videofilename", fileName);
                        FileMoreButtonListener.this.adapter.context.startActivity(intent);
                        return true;
                    } catch (Exception e5) {
                        e = e5;
                    }
                } else if (item.getItemId() == R.id.share) {
                    DownloadListAdapter.shareFileWithAd(FileMoreButtonListener.this.adapter, FileMoreButtonListener.this.record);
                    return true;
                } else if (item.getItemId() == R.id.repostFB) {
                    FileMoreButtonListener.this.adapter.shareWithAd(FileMoreButtonListener.this.record, true);
                    return true;
                } else if (item.getItemId() == R.id.repostIG) {
                    FileMoreButtonListener.this.adapter.shareWithAd(FileMoreButtonListener.this.record, false);
                    return true;
                } else if (item.getItemId() == R.id.rename) {
                    FileMoreButtonListener.this.adapter.showRenameDialog(FileMoreButtonListener.this.record, FileMoreButtonListener.this.holder);
                    return true;
                } else {
                    try {
                        String videoUrl;
                        // Visit site needs a non-empty postUrl. An empty one shows not_found, and
                        // the click is still consumed.
                        if (item.getItemId() == R.id.visit_site) {
                            videoUrl = FileMoreButtonListener.this.record.postUrl;
                            if (videoUrl.equalsIgnoreCase("")) {
                                Toast.makeText(FileMoreButtonListener.this.adapter.context, FileMoreButtonListener.this.adapter.context.getString(R.string.not_found), Toast.LENGTH_LONG).show();
                            } else {
                                try {
                                    // Both statics are set before the dialog is created, and they
                                    // stay set even when the fallback below runs.
                                    AppConstants.downloading = true;
                                    AppConstants.FACEBOOK_URL = videoUrl;
                                    CookieLoginDialog.newInstance(videoUrl, null, new WatchPageCallback()).show(MyApplication.currentActivity.getSupportFragmentManager(), "cookie_login");
                                    return true;
                                } catch (Exception e4) {
                                    e4.printStackTrace();
                                    // If building or showing the login dialog throws, the post URL
                                    // is sent instead as an ACTION_VIEW intent.
                                    FileMoreButtonListener.this.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl)));
                                    return true;
                                }
                            }
                        } else if (item.getItemId() == R.id.view_picture) {
                            JSONArray frameArray = new JSONArray(FileMoreButtonListener.this.record.description);
                            // The image source at index 1 falls back to fileName when it is empty
                            // or JSON null. The resolved text only decides between the toast and
                            // FullScreenShow, which receives the whole record.
                            videoUrl = frameArray.get(1).toString();
                            if (videoUrl.equalsIgnoreCase("null") || videoUrl.equalsIgnoreCase("")) {
                                videoUrl = FileMoreButtonListener.this.record.fileName;
                            }
                            if (videoUrl.equalsIgnoreCase("")) {
                                Toast.makeText(FileMoreButtonListener.this.adapter.context, FileMoreButtonListener.this.adapter.context.getString(R.string.not_found), Toast.LENGTH_LONG).show();
                            } else {
                                try {
                                    Intent fsIntent2 = new Intent(MyApplication.currentActivity, FullScreenShow.class);
                                    fsIntent2.putExtra("isRecordingItem", true);
                                    fsIntent2.putExtra("facebookFile", (Parcelable) FileMoreButtonListener.this.record);
                                    MyApplication.currentActivity.startActivity(fsIntent2);
                                    return true;
                                } catch (Exception e32) {
                                    e32.printStackTrace();
                                    return true;
                                }
                            }
                        } else if (item.getItemId() == R.id.delete) {
                            // The row position is read when the menu item is clicked, not when the
                            // listener was built.
                            DownloadListAdapter.showDeleteDialog(FileMoreButtonListener.this.adapter, FileMoreButtonListener.this.adapter.context, FileMoreButtonListener.this.holder.getAdapterPosition(), FileMoreButtonListener.this.record);
                        }
                        // Delete, the empty-value toasts and any unmatched item id end here, still
                        // reporting the click as handled.
                        return true;
                    } catch (Exception e6) {
                        e = e6;
                    }
                }
                // Reached only through an exception caught in the play branch or the final branch;
                // the click is still reported as handled.
                e.printStackTrace();
                return true;
            }
        });
        popup.show();
    }

    /**
     * The adapter supplies the context and the share, rename and delete actions. The holder
     * supplies the anchor button and the row position used for delete.
     */
    public FileMoreButtonListener(DownloadListAdapter adapter, DownloadListAdapter.FileHolder holder, DownloadRecord record) {
        this.adapter = adapter;
        this.holder = holder;
        this.record = record;
    }
}
