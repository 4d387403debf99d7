// Stand-in for ExoPlayer's ExoPlayerLibraryInfo, under the minified name the app uses (b = registered modules).
package w3;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;

public class c0_2 {
    public static String b = ExoPlayerLibraryInfo.registeredModules();
}
