/*
 * Handles the popup menu of one download row and dispatches on the chosen item id to re-parse,
 * preview, revisit or delete the download. Each branch reads the Fetch download's extras, and the
 * facebookPostURL extra decides whether the code acts on the post or offers removal. Previews and
 * revisits go through MyApplication.currentActivity, so a current activity must be set. Any
 * exception inside the handler is printed and swallowed, and the method returns true for every id,
 * unmatched ones included.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.tallatia.fbvideodownloader.activity.DownloadingActivity;
import com.tallatia.fbvideodownloader.activity.FullScreenShow;
import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tonyodev.fetch2core.Extras;

import facebook.video.downloader.facebook.saver.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks.CopyLinkClickListener;
import app.download.AppConstants;
import app.download.FacebookFile;
import app.home.CookieLoginDialog;
import listeners.StringCallback;

public class ItemPopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final DownloadListAdapter adapter;
    public final DownloadListAdapter.DownloadItem item;

    public ItemPopupMenuListener(DownloadListAdapter adapter, DownloadListAdapter.DownloadItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        try {
            if (itemId == R.id.parse_again) {
                Extras extras = item.download.getExtras();
                // A missing post URL defaults to empty, which selects the not-found branch below.
                String postUrl = extras.getString("facebookPostURL", "");
                final DownloadListAdapter.DownloadItem downloadItem = this.item;

                AlertDialog.Builder builder;

                if (!postUrl.equalsIgnoreCase("")) {
                    builder = new AlertDialog.Builder(adapter.context).setTitle(adapter.context.getString(R.string.parse));
                    builder.setMessage(adapter.context.getString(R.string.parse_again));
                    // The post URL and the row go to CopyLinkClickListener, which runs only when
                    // OK is pressed. Cancel just dismisses.
                    builder.setPositiveButton(R.string.ok, new CopyLinkClickListener(this, postUrl, downloadItem))
                            .setNegativeButton(R.string.cancel, null);
                } else {
                    builder = new AlertDialog.Builder(adapter.context).setTitle(adapter.context.getString(R.string.not_found));
                    builder.setMessage(adapter.context.getString(R.string.would_delete));
                    // Without a post URL there is nothing to parse, so the dialog offers deletion
                    // through DeleteItemClickListener instead.
                    builder.setPositiveButton(R.string.delete, new DeleteItemClickListener(this, downloadItem))
                            .setNegativeButton(R.string.cancel, null);
                }
                builder.show();
            } else if (itemId == R.id.view_picture) {
                // Rebuilds a FacebookFile from the extras saved with the download, so the viewer
                // can show it without a new parse. Each missing key takes the default written
                // beside it.
                FacebookFile facebookFile = new FacebookFile();
                String fileUrl = this.item.download.getUrl();
                Extras extras = this.item.download.getExtras();
                // The url lookup is given download.getUrl() as its fallback argument, and filename is
                // given "video".
                facebookFile.url = extras.getString("url", fileUrl);
                facebookFile.author = extras.getString("author", "");
                facebookFile.postUrl = extras.getString("facebookPostURL", "");
                facebookFile.fileName = extras.getString("filename", "video");
                facebookFile.hdUrl = extras.getString("HDUrl", "");
                facebookFile.sdUrl = extras.getString("SDUrl", "");
                // fileSize is stored as a string, so its default is the string "0", while duration
                // is read as an int.
                facebookFile.fileSize = extras.getString("fileSize", "0");
                facebookFile.duration = extras.getInt("duration", 0);
                facebookFile.videoCoverSrc = extras.getString("videoCoverSrc", "");
                facebookFile.audioSrcUrl = extras.getString("audioSrcUrl", "");
                facebookFile.isAudio = extras.getBoolean("isAudio", false);
                facebookFile.isImage = extras.getBoolean("isImage", false);
                // isRecordingItem is sent as false on this path, whereas the record-based tap
                // handlers send true. The Parcelable cast needs FacebookFile to implement
                // Parcelable. A ClassCastException would end in the outer catch.
                Intent intent = new Intent(MyApplication.currentActivity, FullScreenShow.class);
                intent.putExtra("isRecordingItem", false);
                intent.putExtra("facebookFile", (Parcelable) facebookFile);
                MyApplication.currentActivity.startActivity(intent);
            } else if (itemId == R.id.visit_site) {
                String postUrl = this.item.download.getExtras().getString("facebookPostURL", "");
                if (!postUrl.equalsIgnoreCase("")) {
                    try {
                        // These shared static fields are set before the dialog is created and are
                        // not reset if it fails, so later readers of AppConstants see this post
                        // URL.
                        AppConstants.downloading = true;
                        AppConstants.FACEBOOK_URL = postUrl;
                        // The login dialog reports back as a string. Only onResult acts on it, and
                        // an empty result is ignored.
                        CookieLoginDialog.newInstance(postUrl, null, new StringCallback() {
                            @Override
                            public void onFailure(String str) {
                            }

                            @Override
                            public void onResult(String str) {
                                if (!str.equalsIgnoreCase("")) {
                                    try {
                                        JSONObject jSONObject = new JSONObject(str);
                                        // The result must be a JSON object whose data array holds
                                        // at least one object with a videoID. A missing key or an
                                        // empty array throws JSONException, which is printed, and
                                        // nothing opens.
                                        JSONArray jSONArray = jSONObject.getJSONArray("data");
                                        JSONObject jSONObject2 = jSONArray.getJSONObject(0);
                                        AppCompatActivity hostActivity = MyApplication.currentActivity;
                                        // The watch page built from the videoID opens only when
                                        // the current activity is a DownloadingActivity. From any
                                        // other screen the result is dropped.
                                        if (hostActivity instanceof DownloadingActivity) {
                                            DownloadingActivity downloadingActivity = (DownloadingActivity) hostActivity;
                                            downloadingActivity.openLink(String.format("https://www.facebook.com/watch/?v=%s", jSONObject2.getString("videoID")));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }).show(MyApplication.currentActivity.getSupportFragmentManager(), "cookie_login");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        // If creating or showing the dialog throws, the post URL is opened with a
                        // generic VIEW intent instead, and the system picks an app for it.
                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        intent2.setData(Uri.parse(postUrl));
                        this.adapter.context.startActivity(intent2);
                    }
                } else {
                    // With no post URL this shows the same not-found dialog as the parse branch,
                    // but its delete button goes to PrimaryDialogListener, not
                    // DeleteItemClickListener.
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(this.adapter.context).setTitle(this.adapter.context.getString(R.string.not_found));
                    builder2.setMessage(adapter.context.getString(R.string.would_delete));
                    builder2.setPositiveButton(R.string.delete, new PrimaryDialogListener(this, item)).setNegativeButton(R.string.cancel, null).show();

                }
            } else if (itemId == R.id.delete) {
                // Delete confirmation goes through SecondaryDialogListener and names the file by
                // the last segment of download.getFile().
                Uri uri = Uri.parse(this.item.download.getFile());
                AlertDialog.Builder builder3 = new AlertDialog.Builder(this.adapter.context);
                builder3.setMessage(this.adapter.context.getString(R.string.delete_title, uri.getLastPathSegment()));
                builder3.setPositiveButton(R.string.delete, new SecondaryDialogListener(this, item)).setNegativeButton(R.string.cancel, null).show();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return true;
    }
}
