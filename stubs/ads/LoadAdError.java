// Stand-in for the Google Mobile Ads LoadAdError under the trimmed package name; message = getMessage().
package ads;

public class LoadAdError extends com.google.android.gms.ads.LoadAdError {
    public String message;
}
