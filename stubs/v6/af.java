// Stand-in for the Google Mobile Ads internal wrapper around an app-open load callback.
package v6;

import r5.a_2;

public class af {
    public final a_2.a_3 a;

    public af(a_2.a_3 callback, String adUnitId) {
        a = callback;
    }
}
