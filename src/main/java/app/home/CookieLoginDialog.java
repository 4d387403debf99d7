/*
 * Shows the site's mobile login page in a WebView and checks every finished page for the c_user
 * cookie. Once it appears, loggedIn saves the cookies, closes the dialog and fetches the post on a
 * worker thread. A regular expression then takes the first numeric video id from the post link and
 * the page text, and the answer is posted back on the main thread. url and callback are set by
 * newInstance and must be in place before the view is created.
 */
package app.home;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.download.ExtractionListener;
import app.listeners.StringCallback;

/**
 * Login page of the site in a WebView. Once the site has set its login cookie (c_user), the
 * cookies are stored in preferences "cookie"/"fbCookies", the post is fetched with them and the
 * callback gets {"data":[{"videoID":"..."}]} ("" when the post names no video), or an error.
 */
public class CookieLoginDialog extends DialogFragment {
    private static final String LOGIN_URL = "https://m.facebook.com/login.php?next=";
    /**
     * Matches ?v= or &v= ids, /videos/ paths with an optional slug segment, and JSON "video_id":"
     * fields; group 1 is the digits, so "/videos/abc/123?" yields 123.
     */
    private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&]v=|/videos/(?:[^/?\"]+/)?|\"video_id\":\")(\\d+)");
    public String url;
    public StringCallback callback;

    /**
     * The second argument is null at every call site and is not used.
     */
    public static CookieLoginDialog newInstance(String url, Object unused, StringCallback callback) {
        CookieLoginDialog dialog = new CookieLoginDialog();
        dialog.url = url;
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String page) {
                String cookies = CookieManager.getInstance().getCookie(page);
                if (cookies != null && cookies.contains("c_user=") && callback != null) {
                    loggedIn(cookies);
                }
            }
        });
        // Uri.encode keeps the post link's own ? and & from being read as parameters of the login
        // URL.
        webView.loadUrl(LOGIN_URL + Uri.encode(url));
        return webView;
    }

    public void loggedIn(final String cookies) {
        requireContext().getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("fbCookies", cookies).apply();
        // Taking callback and nulling it before the fetch means later onPageFinished calls skip
        // loggedIn and onCancel reports nothing.
        final StringCallback answer = callback;
        callback = null;
        dismissAllowingStateLoss();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // The post link is placed before the fetched page text, so an id in the link
                // itself is found before one in the page.
                Matcher matcher = VIDEO_ID.matcher(url + " " + ExtractionListener.fetch(url.trim(), cookies));
                String response = !matcher.find() ? "" : new JSONObject().put("data",
                        new JSONArray().put(new JSONObject().put("videoID", matcher.group(1)))).toString();
                main.post(() -> answer.onResponse(response));
            } catch (Exception e) {
                // Any failure, whether in the fetch or in building the JSON, becomes onError with
                // the exception's text, still delivered on the main thread.
                main.post(() -> answer.onError(e.toString()));
            }
        }).start();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onError("cancelled");
        }
    }
}
