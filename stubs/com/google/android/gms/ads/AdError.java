// Stand-in for the Google Mobile Ads AdError.
package com.google.android.gms.ads;

public class AdError {
    private String message;

    public String getMessage() {
        // Always null here, since nothing sets the message.
        return message;
    }
}
