// Stand-in for the Google Mobile Ads internal client-API handle (lk.f.b); the stand-in needs nothing in it.
package v6;

public class jk {
}
