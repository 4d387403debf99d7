// Stand-in for the Google Mobile Ads AdRequest under the trimmed package name the code imports.
package ads;

public class AdRequest extends com.google.android.gms.ads.AdRequest {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends com.google.android.gms.ads.AdRequest.Builder {
    }
}
