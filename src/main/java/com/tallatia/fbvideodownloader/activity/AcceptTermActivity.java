/*
 * Shows the terms-acceptance screen. It builds one sentence with links to the terms of use and
 * privacy pages, whose URLs come from remote config, and replaces each link span with a TermsSpan
 * so that span handles taps. The "later" text only shows a toast asking the user to agree. The
 * continue button writes a flag to the private "PREFS" preferences, opens SplashActivity and
 * finishes this screen.
 */
package com.tallatia.fbvideodownloader.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.BaseActivity;
import app.callbacks.TermsSpan;

import com.tallatia.fbvideodownloader.app.MyApplication;

import facebook.video.downloader.facebook.saver.R;

public class AcceptTermActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen as the current activity so code that reads
        // MyApplication.currentActivity uses it as its context.
        MyApplication.currentActivity = this;

        // The status bar color setter exists only from API 21. The system-bar-backgrounds flag
        // must be added for the color to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }

        setContentView(R.layout.activity_accept_terms);

        TextView termsText = findViewById(R.id.term_text);
        Button continueButton = findViewById(R.id.continue_);
        TextView tvLater = findViewById(R.id.tvLater);

        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AcceptTermActivity.this,getString(R.string.agree_to_continue),Toast.LENGTH_LONG).show();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The value is stored under "AcceptedTerms". apply() writes it in the background
                // without blocking the click.
                editor.putBoolean("AcceptedTerms", false);
                editor.apply();
                AcceptTermActivity.this.startActivity(new Intent(AcceptTermActivity.this, SplashActivity.class));
                // Finishing removes this screen from the back stack, so pressing back from the
                // splash screen does not return here.
                AcceptTermActivity.this.finish();
            }
        });

        // Each link is raw anchor markup around a localized label. Html.fromHtml later turns every
        // anchor into a URLSpan over that label.
        String term_link = "<a href=\""+ MyApplication.remoteConfig.getString("term_link")+"\">"+getString(R.string.term_of_use)+"</a>";
        String privacy_link = "<a href=\""+ MyApplication.remoteConfig.getString("privacy_link")+"\">"+getString(R.string.privacy)+"</a>";
        String body = getString(R.string.accept_terms) + " " + term_link +" " + getString(R.string.confirm_policy)+" "+privacy_link;

        CharSequence htmlBody = Html.fromHtml(body);
        SpannableStringBuilder termsBody = new SpannableStringBuilder(htmlBody);
        // The spans are first collected into an array and then replaced, so the loop walks a fixed
        // array while it edits the builder.
        URLSpan[] currentSpans = termsBody.getSpans(0, htmlBody.length(), URLSpan.class);

        for (URLSpan span : currentSpans) {
            int start = termsBody.getSpanStart(span);
            int end = termsBody.getSpanEnd(span);
            int flags = termsBody.getSpanFlags(span);
            TermsSpan termsSpan = new TermsSpan(this, span);
            // The TermsSpan keeps the same start, end and flags so it covers exactly the linked
            // label. Removing the URLSpan afterwards leaves only the TermsSpan to receive the
            // click.
            termsBody.setSpan(termsSpan, start, end, flags);
            termsBody.removeSpan(span);
        }

        termsText.setText(termsBody);
        // Without LinkMovementMethod the TextView would not send taps to the clickable spans.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
