// Stand-in for the Google Mobile Ads LoadAdError; field b is the minified getMessage() some callers read.
// The stand-in loads never fail, so none is made.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public String b;
}
