/*
 * Fragment where a user pastes a video link, starts its download, and can switch a
 * clipboard-watching service on or off, with ads around both. onCreateView binds the views and
 * pre-fills the link field from the clipboard when the text holds a Facebook host string. It also
 * wires the buttons and starts an interstitial and a native ad load. A valid pasted link passes
 * through checkStoragePermission; if that returns false, the flow resumes in
 * onRequestPermissionsResult under request code 123, which hands the field's text to
 * MainActivity.loadUrl. onResume syncs the service switch with the running Clipboard service and a
 * saved flag, and the switch drives the service and an ad countdown kept in PreferenceStore.
 */
package app.home;

import static com.tallatia.fbvideodownloader.app.MyApplication.currentActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.download.ConnectivityState;
import app.download.PreferenceStore;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tallatia.fbvideodownloader.activity.DownloadingActivity;
import com.tallatia.fbvideodownloader.activity.MainActivity;
import com.tallatia.fbvideodownloader.services.Clipboard;
import com.tallatia.fbvideodownloader.utils.CircleProgressBar;

import facebook.video.downloader.facebook.saver.R;

import java.util.List;

import v6.an;
import v6.bl;
import v6.bn;
import v6.by;
import v6.hk;
import v6.jk;
import v6.lk;
import v6.nj;
import v6.sm;
import v6.tm;
import v6.tp;
import v6.tv;
import v6.uj;

import x5.t0_2;

public class UrlDownloadFragment extends Fragment {
    /**
     * Last link read from the clipboard. It is kept between paste clicks, so an empty clipboard
     * leaves the previous value in place.
     */
    public String url;
    public CardView cardView;
    public EditText urlEditText;
    public ImageView clearButton;
    public ImageView thumbnailView;
    public ImageView actionButton;
    public RelativeLayout selectedLayout;
    public CircleProgressBar progressBar;
    public ImageView playButtonImage;
    public ImageView playButtonVideo;
    public TextView nameView;
    public ImageView shareButton;
    /**
     * Controls the Clipboard service. It is hidden from API 28 on, and onResume only sets it up
     * below that level.
     */
    public SwitchCompat serviceSwitch;
    public ClipboardManager clipboard;
    /**
     * Set by the load callback in loadInterstitialAd and cleared to null by a failed load. The
     * switch handler shows it when present and otherwise starts a load that shows the ad as soon
     * as it arrives.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Kept so NativeAdLoadedListener can find the ad template view when the native ad arrives
     * after onCreateView has returned.
     */
    public View rootView;
    /**
     * Returns true when no request is needed: below API 23, from API 29 on, or when the permission
     * is already granted. Otherwise it starts a request with code 123, either directly or through
     * a rationale dialog whose Yes button makes the same request, and returns false so the caller
     * stops there.
     */
    public static boolean checkStoragePermission(@NonNull UrlDownloadFragment fragment) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The check uses currentActivity, but the request below goes through the fragment, so
            // the answer reaches this fragment's onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                    // dialog can be cancelled
                    builder.setCancelable(true);
                    builder.setTitle(R.string.Permission_necessary);
                    builder.setMessage(R.string.per_desc);
                    builder.setPositiveButton(android.R.string.yes, new PermissionDialogListener(fragment));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Loads an interstitial only while the ad counter in PreferenceStore is zero or below. With
     * showAd true the ad is shown on arrival; with false it is only kept in mInterstitialAd.
     */
    public final void loadInterstitialAd(boolean showAd) {
        if(PreferenceStore.getShowAds(currentActivity) <= 0) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // The callbacks run after this method has returned, and mInterstitialAd is the only
            // fragment state they change.
            InterstitialAd.load(currentActivity, getString(R.string.interstitial_full_screen),adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("SplashActivity", loadAdError.getMessage());
                    mInterstitialAd = null;

                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    mInterstitialAd = ad;
                    Log.i("SplashActivity", "onAdLoaded");

                    if( mInterstitialAd!= null && showAd){
                        mInterstitialAd.show(currentActivity);
                    }

                }
            });
        }
    }
    @SuppressLint({"SetTextI18n"})
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached here because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.m_urldownload, container, false);

        Button galleryButton = rootView.findViewById(R.id.gallery);
        serviceSwitch = rootView.findViewById(R.id.switchStartService);
        Button pasteButton = rootView.findViewById(R.id.paste);
        urlEditText = rootView.findViewById(R.id.editText);
        clearButton = rootView.findViewById(R.id.imageViewClear);
        thumbnailView = rootView.findViewById(R.id.iv);
        actionButton = rootView.findViewById(R.id.actionButton);
        progressBar = rootView.findViewById(R.id.pb);
        playButtonImage = rootView.findViewById(R.id.playButtonImage);
        playButtonVideo = rootView.findViewById(R.id.playButtonImageVideo);
        nameView = rootView.findViewById(R.id.tvName);
        selectedLayout = rootView.findViewById(R.id.rlSelected);
        shareButton = rootView.findViewById(R.id.imageViewShare);
        cardView = rootView.findViewById(R.id.card_view);
        cardView.setVisibility(View.GONE);

        try {

            // The first clip item becomes url, but it reaches the field only if it holds one of
            // the four Facebook host strings. A first item without text makes getText() null, so
            // toString throws and the catch below absorbs it.
            if(currentActivity!=null )
            {
                // The paste handler reads this field. If currentActivity is null it stays unset,
                // and the handler's first try block catches the resulting failure.
                clipboard = (ClipboardManager) currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if( clipboard!=null&&clipboard.getPrimaryClip()!=null)
                {
                    this.url = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                    if (this.url.contains("facebook.com") || this.url.contains("fb.watch") || this.url.contains("fb.com") || this.url.contains("fb.gg"))
                    {
                        this.urlEditText.setText(this.url);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            serviceSwitch.setVisibility(View.GONE);
        }

        // Two separate try blocks: when reading the clipboard fails, the link check still runs on
        // whatever url held before. Example: the clipboard holds a fb.watch link, so url takes it
        // and the check passes; with permission already granted, MainActivity.loadUrl gets the
        // field's text. Text without any of the four host strings only shows the not-valid toast.
        pasteButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                try {

                    try {
                        ConnectivityState.handleClick(v);
                        if ((clipboard.getPrimaryClip()) != null) {
                            url= clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                        }
                        // This runs even when the clipboard is empty, so the field then shows the
                        // url from an earlier paste or from the pre-fill.
                        urlEditText.setText(url);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    try {
                        if ((url.contains("facebook.com") || url.contains("fb.watch") || url.contains("fb.com") || url.contains("fb.gg"))) {

                            // The field is refilled from the clipboard, so a clipboard that is
                            // empty at this point leaves str as "" and clears the field.
                            String str = "";
                            if ((clipboard.getPrimaryClip()) != null) {
                                str = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                            }
                            urlEditText.setText(str);

                            // False means a permission request or rationale dialog is under way,
                            // so loading waits for onRequestPermissionsResult, which reads the
                            // same field.
                            if (checkStoragePermission(UrlDownloadFragment.this)) {
                                if (currentActivity instanceof MainActivity) {
                                    ((MainActivity) currentActivity).loadUrl(urlEditText.getText().toString());
                                }
                            }
                        } else {
                            Toast.makeText(currentActivity, getString(R.string.not_valid), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ec) {
                        ec.printStackTrace();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        });
        // Uses getActivity() rather than currentActivity. A failure to start the activity, for
        // example when the fragment is detached, is caught and only printed.
        galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    startActivity(new Intent(getActivity(), DownloadingActivity.class));
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        });

        // The icon tracks any change to the field, including the setText calls from the pre-fill
        // and paste steps.
        urlEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (!s.toString().equalsIgnoreCase("")) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing the text already triggers afterTextChanged, which hides the icon; the
                // explicit hide below does the same thing directly.
                urlEditText.setText("");
                clearButton.setVisibility(View.GONE);
            }
        });
        // The interstitial is only prefetched here, and only when the counter is at zero; loadAds
        // starts the native ad, which NativeAdLoadedListener places into the layout.
        loadInterstitialAd(false);
        loadAds();
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionArray, @NonNull int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissionArray, grantResult);
        // 123 is the code used by both request paths, in checkStoragePermission and in
        // PermissionDialogListener.
        if (requestCode == 123) {
            // Each request here asks for one permission, so the first result decides success. An
            // empty array, delivered when the request is interrupted, goes to the else branch.
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                if (currentActivity instanceof MainActivity) {
                    ((MainActivity) currentActivity).loadUrl(this.urlEditText.getText().toString());
                }
            } else {
                // Stays true for an empty grantResult, so an interrupted request shows no message.
                boolean allgranted = true;
                try {
                    for (int i : grantResult) {
                        if (i != PackageManager.PERMISSION_GRANTED) {
                            allgranted = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    allgranted = true;
                }
                if (!allgranted) {
                    try {
                        boolean somePermissionsForeverDenied = false;
                        // a denied permission without a rationale to show was denied for good
                        boolean canShowRationale = true;
                        // Only permissions that are still not granted are checked. If
                        // currentActivity is null none are, so canShowRationale stays true and no
                        // toast appears.
                        for (String permission : permissionArray) {
                            if (currentActivity != null && ContextCompat.checkSelfPermission(currentActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                                canShowRationale = canShowRationale && ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, permission);
                            }
                        }
                        somePermissionsForeverDenied = !canShowRationale;
                        if (somePermissionsForeverDenied) {
                            // The activity is captured for the Runnable, and the toast is posted
                            // only if the fragment is still attached when it runs.
                            final Activity activity = currentActivity;
                            final String message = getString(R.string.grant_storage_access_click_on_setting);
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() != null) {
                                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The switch is re-synced every time the screen returns, because the service or the permission
     * may have changed while the screen was away.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // Without storage permission the service is stopped and the saved flag cleared, so
                // both checks below leave the switch unchecked.
                if(ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {
                    currentActivity.stopService(new Intent(currentActivity,Clipboard.class));
                    setServiceRunning(currentActivity, false);
                }
            }
            if(Build.VERSION.SDK_INT< Build.VERSION_CODES.P)
            {
                // The listener is detached first, so setting the switch from the real service
                // state runs neither the start/stop nor the ad logic.
                serviceSwitch.setOnCheckedChangeListener(null);

                if(isServiceRunning(Clipboard.class , currentActivity))
                {
                    serviceSwitch.setChecked(true);
                }
                else {
                    serviceSwitch.setChecked(false);
                }
                serviceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {

                            // This passes when unchecking, or when checking with permission
                            // granted. Checking without permission starts a request and the else
                            // branch reverts the switch.
                            if(!isChecked || checkStoragePermission(UrlDownloadFragment.this)) {
                                if (isChecked) {
                                    currentActivity.startService(new Intent(currentActivity, Clipboard.class));
                                    setServiceRunning(currentActivity, true);
                                    // Ad countdown, for example starting at 2: the first switch-on
                                    // sets 1; the second sets 0 and prefetches an interstitial;
                                    // the third, at 0, shows the ad (or loads one to show) and
                                    // resets the counter to 2.
                                    int showAds = PreferenceStore.getShowAds(currentActivity);
                                        if (showAds <= 0) {

                                            if(mInterstitialAd!=null) {

                                                mInterstitialAd.show(currentActivity);
                                            }
                                            else {
                                                loadInterstitialAd(true);
                                            }
                                            // reset after the load above, whose counter check would
                                            // skip it otherwise
                                            PreferenceStore.setShowAds(currentActivity, 2);
                                        } else {
                                            PreferenceStore.setShowAds(currentActivity, showAds - 1);
                                            if (PreferenceStore.getShowAds(currentActivity) <= 0) {

                                                loadInterstitialAd(false);
                                            }
                                        }


                                } else {
                                    currentActivity.stopService(new Intent(currentActivity, Clipboard.class));
                                    setServiceRunning(currentActivity, false);
                                }
                            }
                            else {
                                // Runs while this listener is attached, so unchecking re-enters it
                                // with isChecked false, which only stops the service.
                                serviceSwitch.setChecked(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The saved flag can turn the switch on when no running service was found. Because
                // the listener is attached, this runs the handler, which restarts the service if
                // permission allows and also advances the ad countdown.
                if(!serviceSwitch.isChecked())
                {
                    // This is the same preferences file and key that setServiceRunning writes.
                    SharedPreferences prefs = currentActivity.getSharedPreferences("runningService", Context.MODE_PRIVATE);
                    boolean status = prefs.getBoolean("isServiceRunning", false  );
                    if(status)
                    {
                        serviceSwitch.setChecked(true);
                    }

                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
         }

    /**
     * Builds a native ad loader for the admob_native unit by hand, attaches NativeAdLoadedListener
     * and UrlAdListener, sets the ad options, and sends one request. Each step logs a
     * RemoteException and continues. If building the loader fails, the catch builds one from other
     * arguments, so adLoader is always assigned before the load step.
     */
    private void loadAds(){
        Context context = currentActivity;
        String adUnitId = getString(R.string.admob_native);
        com.google.android.gms.common.internal.d_2.i(context, "context cannot be null");
        jk clientFactory = lk.f.b;
        tv adapterCreator = new tv();
        bl loaderBuilder = (bl) new hk(clientFactory, context, adUnitId, adapterCreator).d(context, false);
        // the unreachable throws keep the RemoteException handlers valid
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Wraps NativeAdLoadedListener, which shows the loaded ad in the my_template view of
            // rootView.
            loaderBuilder.n2(new by(new NativeAdLoadedListener(this)));
        } catch (RemoteException e) {
            t0_2.j("Failed to add google native ad listener", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.Y2(new nj(new UrlAdListener(this)));
        } catch (RemoteException e) {
            t0_2.j("Failed to set AdListener.", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.n1(new tp(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e) {
            t0_2.j("Failed to specify native ad options", e);
        }
        p5.d_2 adLoader;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader = new p5.d_2(context, loaderBuilder.b(), uj.a);
        } catch (RemoteException e) {
            t0_2.g("Failed to build AdLoader.", e);
            adLoader = new p5.d_2(context, new an(new bn()), uj.a);
        }
        sm requestBuilder = new sm();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        tm request = new tm(requestBuilder);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Sends the single request; a failure here is only logged.
            adLoader.c.K2(adLoader.a.a(adLoader.b, request));
        } catch (RemoteException e) {
            t0_2.g("Failed to load ad.", e);
        }
     }
    /**
     * Scans the services reported by ActivityManager for one whose class name equals
     * serviceClass's full name, and returns false if the manager is null or nothing matches.
     * Integer.MAX_VALUE removes the limit on how many entries are returned. From API 26 the call
     * returns only the caller's own services, which still covers the app's own Clipboard service.
     */
    public static boolean isServiceRunning(Class<?> serviceClass,Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
            for (ActivityManager.RunningServiceInfo service : runningServices) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Records whether the service should be running, in the file that onResume reads when the
     * service lookup leaves the switch unchecked. apply() writes the change asynchronously.
     */
    public static void setServiceRunning(Context context,boolean status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("runningService", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isServiceRunning", status);
        editor.apply();
    }
}
