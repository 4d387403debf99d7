/*
 * A settings screen that links to the legal texts and to local data controls. The toolbar's white
 * back arrow returns through onOptionsItemSelected. Three rows open InfoDialogFragment, each with
 * its own key. One row opens DataManagementActivity, and one wipes the stored login cookies and
 * web storage without leaving the screen.
 */
package com.tallatia.fbvideodownloader.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import app.callbacks.BaseActivity;
import app.dialog.InfoDialogFragment;

import facebook.video.downloader.facebook.saver.R;

public class PolicyActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        // The toolbar styling sits inside a try, so a failure here, such as getNavigationIcon()
        // returning null, is only logged and the click listeners below are still attached.
        try {
            setSupportActionBar(myToolbar);
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowHomeEnabled(true);
                myToolbar.setTitleTextColor(getResources().getColor(R.color.white));
                myToolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each dialog row passes one key both to newInstance and as the fragment tag. show() can
        // throw if the activity state has already been saved, so the catch logs the error instead
        // of crashing.
        findViewById(R.id.privayPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DialogFragment df = InfoDialogFragment.newInstance("policy");
                    df.show(getSupportFragmentManager(), "policy");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.termOfUse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DialogFragment df = InfoDialogFragment.newInstance("term_of_use");
                    df.show(getSupportFragmentManager(), "term_of_use");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.cookiesPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DialogFragment df = InfoDialogFragment.newInstance("cookie_policy_link");
                    df.show(getSupportFragmentManager(), "cookie_policy_link");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.dataManagement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PolicyActivity.this, DataManagementActivity.class));
            }
        });
        findViewById(R.id.clearCache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the saved cookie string under "fbCookies" in the "cookie" preferences
                // file; putting null removes that key.
                SharedPreferences sp = getSharedPreferences("cookie", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("fbCookies", null);
                editor.apply();
                // Cookies stay accepted afterwards, so a fresh login can store new ones.
                CookieManager.getInstance().setAcceptCookie(true);
                // The remove and flush calls exist only from API 21, so on older devices only the
                // preference and web storage are cleared. Passing null callbacks means completion
                // is not reported, so the toast can appear before removal has finished.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().removeSessionCookies(null);
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                }
                WebStorage.getInstance().deleteAllData();
                Toast.makeText(PolicyActivity.this, getString(R.string.cleared), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itmId = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and acts like the back button; every
        // other item goes to the base class.
        if (itmId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
