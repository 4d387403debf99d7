// Stand-in for the Google Mobile Ads AdRequest: a request carries nothing, since no ad is fetched.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        /**
         * The device id is dropped here; the library marks requests from that device as test
         * requests.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
