// Stand-in for the Google Mobile Ads internal client holder; f.b is the client-API handle.
package v6;

public class lk {
    public static final lk f = new lk();
    public final jk b = new jk();
}
