/*
 * Tap handler for a saved record that opens it in one of two screens, chosen by flags stored in
 * the record's JSON description. Recordings go to FullScreenShow with the record itself as the
 * parcel. Everything else goes to VideoPlayerActivityNew with the video URL, file URI and file
 * name as extras, plus audio extras when flagged.
 */
package com.tallatia.fbvideodownloader.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.tallatia.fbvideodownloader.activity.FullScreenShow;
import com.tallatia.fbvideodownloader.activity.VideoPlayerActivityNew;
import com.tallatia.fbvideodownloader.app.MyApplication;

import org.json.JSONArray;

import app.download.DownloadRecord;

public class OpenVideoClickListener implements View.OnClickListener {
    public final DownloadListAdapter adapter;
    public final DownloadRecord record;

    public OpenVideoClickListener(DownloadListAdapter adapter, DownloadRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        try {
            String fileName = this.record.fileName;
            // description is a JSON array: [1] cover, [2] audio flag, [3] recording flag, [4] file uri
            JSONArray jSONArray = new JSONArray(this.record.description);
            // The length check keeps shorter arrays from reading index 3. The test compares the
            // string form, so JSON true and the string "true" both count.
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
                Intent intent2 = new Intent(adapter.context, VideoPlayerActivityNew.class);
                // Unlike index 3, index 2 is read without a length check, so an array of two or
                // fewer entries throws here and the outer catch opens nothing.
                if (jSONArray.get(2).toString().equalsIgnoreCase("true")) {
                    intent2.putExtra("isAudio", true);
                    String cover = jSONArray.get(1).toString();
                    // JSON null prints as "null", so both a null cover and an empty cover are left
                    // out.
                    if (!cover.equalsIgnoreCase("null") && !cover.equalsIgnoreCase("")) {
                        intent2.putExtra("videoCoverSrc", jSONArray.get(1).toString());
                    }
                }

                // Example: the description ["a","cover.jpg","true","false"] has no index 4. get(4)
                // throws, the error is printed, and fileUri goes out empty along with isAudio and
                // the cover.
                String fileUri = "";
                try {
                    fileUri = jSONArray.get(4).toString();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                intent2.putExtra("videoUrl", this.record.videoUrl);
                intent2.putExtra("fileUri", fileUri);
                intent2.putExtra("videofilename", fileName);
                adapter.context.startActivity(intent2);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
