/*
 * Long-press menu for a saved record that offers play, two reposts, share, rename and delete in a
 * list dialog. The position picked in the dialog selects the action. Play repeats the tap
 * handler's logic of reading flags from the record's JSON description. The reposts and share go
 * through the adapter's share helpers, while rename and delete pass the record with the row's
 * holder or position to adapter helpers. If building the dialog throws, the error is printed, and
 * the long press is still reported as not consumed.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.tallatia.fbvideodownloader.activity.FullScreenShow;
import com.tallatia.fbvideodownloader.activity.VideoPlayerActivityNew;
import com.tallatia.fbvideodownloader.app.MyApplication;

import facebook.video.downloader.facebook.saver.R;

import java.util.ArrayList;

import org.json.JSONArray;

import app.download.DownloadRecord;

public class VideoItemLongClickListener implements View.OnLongClickListener {

    public final DownloadListAdapter adapter;
    public final DownloadRecord record;
    public final DownloadListAdapter.FileHolder holder;

    public VideoItemLongClickListener(DownloadListAdapter adapter, DownloadRecord record, DownloadListAdapter.FileHolder holder) {
        this.adapter = adapter;
        this.record = record;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        try {
            // The order of these adds fixes the indexes 0 to 5 that the click handler tests, so
            // adding or moving an entry needs the matching index change below.
            ArrayList arrayList = new ArrayList();
            arrayList.add(adapter.context.getString(R.string.play));
            arrayList.add(adapter.context.getString(R.string.repost_fb));
            arrayList.add(adapter.context.getString(R.string.repost_ig));
            arrayList.add(adapter.context.getString(R.string.share));
            arrayList.add(adapter.context.getString(R.string.rename));
            arrayList.add(adapter.context.getString(R.string.delete));
            // toArray with a CharSequence array of the list's size yields the typed array that
            // setItems takes.
            CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
            builder.setItems(charSequenceArr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // Play: a description whose index 3 is "true" opens FullScreenShow with the
                    // record as the parcel. Otherwise the player gets audio and cover extras from
                    // indexes 2 and 1.
                    if (item == 0) {
                        try {
                            String fileName = record.fileName;
                            JSONArray jSONArray = new JSONArray(record.description);
                            if (jSONArray.length() > 3 && jSONArray.get(3).toString().equalsIgnoreCase("true")) {
                                try {
                                    Intent intent = new Intent(MyApplication.currentActivity, FullScreenShow.class);
                                    intent.putExtra("isRecordingItem", true);
                                    intent.putExtra("facebookFile", (Parcelable) record);
                                    MyApplication.currentActivity.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Intent intent3 = new Intent(VideoItemLongClickListener.this.adapter.context, VideoPlayerActivityNew.class);
                                if (jSONArray.get(2).toString().equalsIgnoreCase("true")) {
                                    intent3.putExtra("isAudio", true);
                                    String cover = jSONArray.get(1).toString();
                                    if (!cover.equalsIgnoreCase("null") && !cover.equalsIgnoreCase("")) {
                                        intent3.putExtra("videoCoverSrc", jSONArray.get(1).toString());
                                    }
                                }
                                // A description without index 4 sends an empty fileUri. A missing
                                // index 2 throws earlier, and the outer catch opens nothing.
                                String fileUri = "";
                                try {
                                    fileUri = jSONArray.get(4).toString();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                intent3.putExtra("videoUrl", record.videoUrl);
                                intent3.putExtra("fileUri", fileUri);
                                intent3.putExtra("videofilename", fileName);
                                VideoItemLongClickListener.this.adapter.context.startActivity(intent3);
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    } else {
                        if (item == 1) {
                            // Both repost entries call shareWithAd, the first passing true and the
                            // second false, so that boolean is the only difference between them.
                            adapter.shareWithAd(VideoItemLongClickListener.this.record, true);
                        } else if (item == 2) {
                            adapter.shareWithAd(VideoItemLongClickListener.this.record, false);
                        } else if (item == 3) {
                            // Share uses the static helper and passes the adapter explicitly
                            // instead of calling an instance method.
                            DownloadListAdapter.shareFileWithAd(VideoItemLongClickListener.this.adapter, VideoItemLongClickListener.this.record);
                        } else if (item == 4) {
                            // The rename dialog receives the holder along with the record, so it
                            // has the row's view as well as the data.
                            adapter.showRenameDialog(VideoItemLongClickListener.this.record, VideoItemLongClickListener.this.holder);
                        } else if (item == 5) {
                            // The holder's adapter position is passed along with the record to the delete
                            // confirmation.
                            DownloadListAdapter.showDeleteDialog(VideoItemLongClickListener.this.adapter, VideoItemLongClickListener.this.adapter.context, VideoItemLongClickListener.this.holder.getAdapterPosition(), VideoItemLongClickListener.this.record);
                        }
                    }
                }
            });
            // Being cancelable lets a back press or an outside tap close the menu without choosing
            // anything, and the Cancel button does the same.
            builder.setCancelable(true);
            builder.setNegativeButton(adapter.context.getString(R.string.dialog_action_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    dialog.cancel();
                }
            });
            builder.create().show();
            // False reports the long press as not consumed, on both the normal path and the
            // exception path.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
