// Stand-in for the Google Mobile Ads internal AdRequest builder; d holds test device ids.
package v6;

import com.google.android.gms.ads.AdRequest;

import java.util.HashSet;

public class sm extends AdRequest.Builder {
    public final HashSet<String> d = new HashSet<>();
}
