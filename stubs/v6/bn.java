// Stand-in for the Google Mobile Ads internal empty loader that a failed AdLoader build falls back to.
package v6;

public class bn {
}
