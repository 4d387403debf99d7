// Stand-in for the Google Mobile Ads internal app-open ad-size parcel.
package v6;

public class vj {
    public static vj X() {
        return new vj();
    }
}
