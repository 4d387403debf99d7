// The app-rating library's preferences under the trimmed name rating.RatingPrefs: records that the user rated or declined.
package rating;

import android.content.Context;

public class RatingPrefs {

    public static void setShowAgain(Context context, boolean showAgain) {
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit().putBoolean("android_rate_is_agree_show_dialog", showAgain).apply();
    }
}
