/*
 * Wraps another StringCallback for the cookie login flow. Errors are forwarded to the wrapped
 * callback, and then MainActivity's logout item is refreshed. A non-empty JSON response is read as
 * data[0].videoID and loaded in the activity as a watch URL.
 */
package app.callbacks;

import app.listeners.StringCallback;

import com.tallatia.fbvideodownloader.activity.MainActivity;

import org.json.JSONObject;

public class CookieLoginCallback implements StringCallback {
    public final MainActivity activity;
    public final StringCallback callback;

    public CookieLoginCallback(MainActivity activity, StringCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
        activity.updateLogoutItem();
    }

    @Override
    public void onResponse(String response) {
        // An empty response does nothing, and the wrapped callback's onResponse is never called.
        // Malformed JSON or missing keys are caught and printed.
        if (!response.equalsIgnoreCase("")) {
            try {

                JSONObject object = new JSONObject(response).getJSONArray("data").getJSONObject(0);
                activity.loadUrl(String.format("https://www.facebook.com/watch/?v=%s", object.getString("videoID")));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
