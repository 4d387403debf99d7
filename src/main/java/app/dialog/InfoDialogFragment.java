/*
 * Dialog that shows a web page. newInstance stores a key in the arguments, and onCreateView maps
 * that key to a remote config entry and loads its value as a url in a WebView.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tallatia.fbvideodownloader.app.MyApplication;

/**
 * Shows the page for "policy", "term_of_use" or "cookie_policy_link"; its link comes from
 * remote config ("privacy_link", "term_link", "cookie_policy_link").
 */
public class InfoDialogFragment extends DialogFragment {
    public static InfoDialogFragment newInstance(String key) {
        return withKey(new InfoDialogFragment(), key);
    }

    /**
     * Generic so that subclasses such as PolicyDialog can store the key the same way.
     */
    static <T extends Fragment> T withKey(T fragment, String key) {
        Bundle arguments = new Bundle();
        arguments.putString("key", key);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String key = requireArguments().getString("key");
        // For example, "policy" becomes "privacy_link", "term_of_use" becomes "term_link", and any
        // other key, such as "cookie_policy_link", is used as is.
        String configKey = key.equals("policy") ? "privacy_link" : key.equals("term_of_use") ? "term_link" : key;
        WebView webView = new WebView(requireContext());
        // d is remote config's getString, as AcceptTermActivity calls it.
        webView.loadUrl(MyApplication.remoteConfig.getString(configKey));
        return webView;
    }
}
