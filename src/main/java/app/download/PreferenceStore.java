/*
 * Reads and writes ad and rating settings as single keys in one private SharedPreferences file, so
 * every method here shares the same store. Getters return 0 for a key never written. Setters use
 * apply(), which updates memory at once and writes to disk in the background. Most methods fall
 * back to MyApplication.currentActivity when given a null context; setShowRateDialog and the ad
 * counter pair do not.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.tallatia.fbvideodownloader.app.MyApplication;

public class PreferenceStore {
    /**
     * Has no null-context fallback, so a null context throws a NullPointerException here.
     */
    public static void setShowRateDialog(Context context, boolean status) {
        SharedPreferences prefs = context.getSharedPreferences(
                "AwesomeWallpapers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("showRateDialog", status);
        editor.apply();

    }

    public static int getShowAds(Context context) {

        // The fallback still needs an activity to be current; if both are null,
        // getSharedPreferences is called on null and throws.
        if (context == null) {
            context = MyApplication.currentActivity;
        }
        SharedPreferences prefs = context.getSharedPreferences(
                "AwesomeWallpapers", Context.MODE_PRIVATE);
        return prefs.getInt("showAds", 0);
    }

    public static void setShowAds(Context context, int status) {
        if (context == null) {
            context = MyApplication.currentActivity;

        }
        SharedPreferences prefs = context.getSharedPreferences("AwesomeWallpapers",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("showAds", status);
        editor.apply();
    }
    public static int getShowAdsForDelete(Context context) {

        if (context == null){
            context=MyApplication.currentActivity;
        }
        SharedPreferences prefs = context.getSharedPreferences(
                "AwesomeWallpapers", Context.MODE_PRIVATE);
        return prefs.getInt("showAdsForDelete", 0);
    }

    /**
     * Each setter makes its own edit and apply, so writing several keys in a row commits them
     * separately.
     */
    public static void setShowAdsForDelete(Context context, int status) {
        if (context == null){
            context= MyApplication.currentActivity;

        }
        SharedPreferences prefs = context.getSharedPreferences(
                "AwesomeWallpapers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("showAdsForDelete", status);
        editor.apply();
    }
    public static int getShowAdsForShare(Context context) {

        if (context == null){
            context=MyApplication.currentActivity;
        }
        SharedPreferences prefs = context.getSharedPreferences(
                "AwesomeWallpapers", Context.MODE_PRIVATE);
        return prefs.getInt("showAdsForShare", 0);
    }
    public static void setShowAdsForShare(Context context, int status) {
        if (context == null){
            context=MyApplication.currentActivity;

        }
        SharedPreferences prefs = context.getSharedPreferences(
                "AwesomeWallpapers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("showAdsForShare", status);
        editor.apply();
    }

    /**
     * Reads in one expression with no null fallback; e.g. before any setAdCounter call it returns
     * 0.
     */
    public static int getAdCounter(Context context) {
        return context.getSharedPreferences("AwesomeWallpapers", Context.MODE_PRIVATE).getInt("adCounter", 0);
    }

    /**
     * Overwrites the stored count with status rather than adding to it, so counting up needs a
     * read, a change and this write.
     */
    public static void setAdCounter(Context context, int status) {
        context.getSharedPreferences("AwesomeWallpapers", Context.MODE_PRIVATE).edit().putInt("adCounter", status).apply();
    }
}
