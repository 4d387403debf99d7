/*
 * Mutable static fields shared across the app; FetchListener.onAdded sets downloading to true.
 */
package app.download;

public class AppConstants {
    public static String FACEBOOK_URL = "https://m.facebook.com/";
    public static boolean fetchAdded;
    public static boolean adsEnabled = true;
    public static boolean downloading = false;
}
