package app.callbacks;

import android.os.Bundle;

import com.tallatia.fbvideodownloader.app.MyApplication;

import f.h_2;

public class BaseActivity extends h_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.currentActivity = this;
    }
    @Override
    public void onResume() {
        // Set again on resume, so the field follows the activity that comes back to the
        // foreground, not only the last one created.
        super.onResume();
        MyApplication.currentActivity = this;
    }
}
