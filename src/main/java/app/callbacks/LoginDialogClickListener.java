/*
 * On a dialog press, opens a CookieLoginDialog for the stored url. A later response is turned into
 * a video watch URL loaded in MainActivity. The inner callback reports errors through
 * ConnectivityState.handleError and refreshes the logout item. It is wrapped in a
 * CookieLoginCallback, whose onError calls it and then refreshes the item again.
 */
package app.callbacks;

import android.content.DialogInterface;

import app.download.ConnectivityState;
import app.home.CookieLoginDialog;
import app.listeners.StringCallback;

import com.tallatia.fbvideodownloader.activity.MainActivity;

import org.json.JSONObject;

public class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String url;

    public LoginDialogClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        {
            MainActivity activity = this.activity;
            String url = this.url;
            // For example, {"data":[{"videoID":"123"}]} loads the watch URL ending in ?v=123. An
            // empty response is skipped, and parse errors are printed. CookieLoginCallback's
            // onResponse parses on its own and does not forward to this method.
            StringCallback callback = new StringCallback() {
                @Override
                public void onError(String error) {
                    ConnectivityState.handleError(error);
                    activity.updateLogoutItem();
                }

                @Override
                public void onResponse(String response) {
                    if (!response.equalsIgnoreCase("")) {
                        try {

                            JSONObject object = new JSONObject(response).getJSONArray("data").getJSONObject(0);
                            activity.loadUrl(String.format("https://www.facebook.com/watch/?v=%s", object.getString("videoID")));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };


            // Failures while creating or showing the dialog, such as a fragment transaction after
            // state was saved, are caught and printed instead of crashing.
            try {
                CookieLoginDialog.newInstance(url,
                        null, new CookieLoginCallback(activity, callback)).
                        show(activity.getSupportFragmentManager(),
                                "cookie_login");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
