/*
 * Success handler that reads data[0].videoID from a JSON response and opens the matching watch
 * page through the stored DownloadingActivity. An empty response or a failure does nothing, and a
 * response without that structure only prints a stack trace.
 */
package app.callbacks;

import app.listener.StringCallback;

import com.tallatia.fbvideodownloader.activity.DownloadingActivity;
import com.tallatia.fbvideodownloader.activity.MainActivity;
import com.tallatia.fbvideodownloader.app.MyApplication;

import org.json.JSONObject;

public class VideoIdResponseListener implements StringCallback {
    public final DownloadingActivity activity;

    public VideoIdResponseListener(DownloadingActivity downloadingActivity) {
        activity = downloadingActivity;

    }

    @Override
    public void onFailure(String response) {

    }

    @Override
    public void onSuccess(String response) {
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(response).getJSONArray("data").getJSONObject(0);
                // Opens the link only while the downloads screen is current; the videoID is placed
                // after ?v= in the watch URL.
                if (MyApplication.currentActivity instanceof DownloadingActivity) {

                    // The check uses MyApplication.currentActivity, which BaseActivity sets, while
                    // the link is opened on the activity held here.
                    activity.openLink(String.format("https://www.facebook.com/watch/?v=%s", jsonObject.getString("videoID")));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
