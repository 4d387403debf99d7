// Stand-in for the Google Mobile Ads internal app-open orientation parcel.
package v6;

public class ak {
    public ak(int orientation) {
    }
}
