// Stand-in for the Google Mobile Ads internal mediation-adapter creator; the stand-in needs nothing in it.
package v6;

public class tv {
}
