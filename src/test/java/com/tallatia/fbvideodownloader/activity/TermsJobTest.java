/*
 * Seeds the two page URLs as remote config defaults, then builds AcceptTermActivity and checks its
 * terms sentence. Each of the sentence's two TermsSpan links adds a PolicyDialog whose tag and
 * "key" argument match, and whose WebView loads the URL seeded for that page. Later only shows a
 * toast. Continue stores AcceptedTerms as false, starts SplashActivity and finishes.
 */
package com.tallatia.fbvideodownloader.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.callbacks.TermsSpan;
import app.dialog.PolicyDialog;
import facebook.video.downloader.facebook.saver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: the terms screen: its two links open the policy dialog on their keys, Later only hints, Continue accepts. */
@RunWith(RobolectricTestRunner.class)
public class TermsJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startProviders();
        app = RuntimeEnvironment.getApplication();
        // term_link and privacy_link are the config keys; the URLs loaded by each dialog's WebView
        // are compared with these values below.
        Map<String, Object> served = new HashMap<>(); // as Remote Config serves them
        served.put("term_link", "https://example.org/term_of_use.html");
        served.put("privacy_link", "https://example.org/privacy.html");
        MyApplication.remoteConfig.setDefaultsAsync(served);
    }

    @Test
    public void linksLaterAndContinue() {
        AcceptTermActivity terms = Robolectric.buildActivity(AcceptTermActivity.class).setup().get();
        TextView text = terms.findViewById(R.id.term_text);
        assertEquals("By tapping Continue you accept the Terms of use and the Privacy policy", text.getText().toString());
        Spanned spanned = (Spanned) text.getText();
        // The loop takes span 0 as the terms link and span 1 as the privacy link. keys and pages
        // are paired with them by the same index.
        TermsSpan[] links = spanned.getSpans(0, spanned.length(), TermsSpan.class);
        assertEquals(2, links.length);
        String[] keys = {"term_of_use", "policy"};
        String[] pages = {"https://example.org/term_of_use.html", "https://example.org/privacy.html"};
        for (int i = 0; i < 2; i++) {
            assertEquals(i == 0 ? "Terms of use" : "Privacy policy",
                    spanned.subSequence(spanned.getSpanStart(links[i]), spanned.getSpanEnd(links[i])).toString());
            // The span's onClick is called directly rather than through a touch. Idling then lets
            // the fragment transaction commit before the lookup by tag.
            links[i].onClick(text);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment dialog = terms.getSupportFragmentManager().findFragmentByTag(keys[i]);
            assertTrue(dialog instanceof PolicyDialog);
            assertEquals(keys[i], dialog.requireArguments().getString("key"));
            // The dialog's root view is the WebView, and its last loaded URL must be the seeded
            // page for that key.
            assertEquals(pages[i], shadowOf((WebView) dialog.getView()).getLastLoadedUrl());
        }

        // Later must leave everything as it was: a hint toast, no finish and no started activity.
        terms.findViewById(R.id.tvLater).performClick();
        assertEquals("Please accept the terms to continue", ShadowToast.getTextOfLatestToast());
        assertFalse(terms.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        terms.findViewById(R.id.continue_).performClick();
        // The default is true, so reading false proves Continue wrote the flag as false.
        assertFalse(app.getSharedPreferences("PREFS", 0).getBoolean("AcceptedTerms", true));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(terms.isFinishing());
    }
}
