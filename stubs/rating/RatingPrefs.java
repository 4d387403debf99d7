// The app-rating library's preferences under the trimmed name rating.RatingPrefs: whether the dialog may be shown again.
package rating;

import android.content.Context;
import android.content.SharedPreferences;

public class RatingPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
    }

    public static void setShowAgain(Context context, boolean showAgain) {
        prefs(context).edit().putBoolean("android_rate_is_agree_show_dialog", showAgain).apply();
    }

    static boolean getShowAgain(Context context) {
        return prefs(context).getBoolean("android_rate_is_agree_show_dialog", true);
    }
}
