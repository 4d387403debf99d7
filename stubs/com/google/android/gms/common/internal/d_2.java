// Stand-in for play-services Preconditions under the minified name the inlined ad code uses; hands on to
// the real Preconditions.checkNotNull.
package com.google.android.gms.common.internal;

public class d_2 {
    public static <T> T i(T reference, Object message) {
        return Preconditions.checkNotNull(reference, message);
    }
}
