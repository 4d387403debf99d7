/*
 * Activities that extend this class store themselves in MyApplication.currentActivity on creation
 * and again on every resume, so returning to a screen points the field at it again;
 * VideoIdResponseListener checks it.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tallatia.fbvideodownloader.app.MyApplication;

public class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.currentActivity = this;
    }
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.currentActivity = this;
    }
}
