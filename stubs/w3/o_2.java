// Stand-in for the ExoPlayer factory call the app uses (new SimpleExoPlayer.Builder(context).build()).
package w3;

import android.content.Context;

public class o_2 {
    public static e1_2 a(Context context) {
        return new e1_2(context);
    }
}
