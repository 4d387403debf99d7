/*
 * Entry point for text shared from other apps. It accepts only a plain-text ACTION_SEND, copies
 * the text to the clipboard, and starts MainActivity with the text in the "fromShareActivity"
 * extra. It always finishes itself, so it never stays on screen.
 */
package com.tallatia.fbvideodownloader.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.callbacks.BaseActivity;
import app.download.AppConstants;

public class ShareActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ShareActivity", "ShareActivity onCreate >>>>");
        // This static flag is switched off on every launch of this screen, before the intent is
        // even checked.
        AppConstants.adsEnabled = false;
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();
            if (Intent.ACTION_SEND.equals(action) && "text/plain".equals(type)) {
                String shareLink = intent.getStringExtra(Intent.EXTRA_TEXT);
                // The unbraced if guards the whole try, so empty or missing text skips straight to
                // finish().
                if (!TextUtils.isEmpty(shareLink))
                    try {
                        // Copy the shared link and hand it over to the main screen
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("downloader_for_facebook", shareLink);
                        // Without a clipboard service the link still reaches MainActivity through
                        // the extra.
                        if (clipboardManager != null)
                            clipboardManager.setPrimaryClip(clipData);

                        Intent mainIntent = new Intent(this, MainActivity.class);
                        mainIntent.putExtra("fromShareActivity", shareLink);
                        startActivity(mainIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
        finish();
    }
}
