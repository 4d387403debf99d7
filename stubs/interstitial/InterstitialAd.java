// Stand-in for the Google Mobile Ads InterstitialAd under the trimmed package name. Every loaded
// interstitial is one of these, so it passes as y5.a_2 and as the real-named InterstitialAd too.
package interstitial;

public class InterstitialAd extends y5.a_2 {
}
