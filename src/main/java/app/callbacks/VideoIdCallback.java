/*
 * Turns a non-empty JSON response into a video watch URL from data[0].videoID. It loads that URL
 * only if MyApplication.currentActivity is a MainActivity at that moment. Errors are ignored, and
 * the constructor keeps no reference to its argument.
 */
package app.callbacks;

import app.listeners.StringCallback;

import com.tallatia.fbvideodownloader.activity.MainActivity;
import com.tallatia.fbvideodownloader.app.MyApplication;

import org.json.JSONObject;

public class VideoIdCallback implements StringCallback {

    public VideoIdCallback(MainActivity activity) {
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onResponse(String response) {
        if (!response.equalsIgnoreCase("")) {
            try {

                JSONObject object = new JSONObject(response).getJSONArray("data").getJSONObject(0);
                // If another activity is current, the parsed id is dropped. Parse failures are
                // caught and printed.
                if (MyApplication.currentActivity instanceof MainActivity)
                    ((MainActivity) MyApplication.currentActivity).loadUrl(String.format("https://www.facebook.com/watch/?v=%s", object.getString("videoID")));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
