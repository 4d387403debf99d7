/*
 * Shows one TextView holding the data-management string as the whole content view, built in code
 * rather than from a layout; super.onCreate runs first so the base activity's onCreate completes
 * before the content is set.
 */
package com.tallatia.fbvideodownloader.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.callbacks.BaseActivity;
import facebook.video.downloader.facebook.saver.R;

/**
 * Opened from PolicyActivity's "data management" entry: a plain screen with its title.
 */
public class DataManagementActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.data_management);
        setContentView(text);
    }
}
