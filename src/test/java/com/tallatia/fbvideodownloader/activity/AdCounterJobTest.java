/*
 * Calls the main activity's ad counter nine times, as if nine extractions had finished. For each
 * call it records whether an interstitial was shown and whether a rating dialog appeared. The
 * first rating dialog is answered with Later and the second with Cancel. The expected result is
 * ads at calls 1, 4 and 7, and rating offers only at calls 3 and 6.
 */
package com.tallatia.fbvideodownloader.activity;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.tallatia.fbvideodownloader.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J25 (download starts) and J21 (auto prompt): MainActivity.handleAdCounter, run after each completed extraction. */
@RunWith(RobolectricTestRunner.class)
public class AdCounterJobTest {

    @Test
    public void everyThirdExtractionRunsTheInterstitialAndOffersRatingWhileEnabled() throws Exception {
        AppTestSupport.startProviders();
        MainActivity activity = MainScreenJobTest.startMain().get();
        // A one-element array, so the anonymous callback can increase a count the loop reads.
        int[] shown = {0};
        List<Integer> adsAt = new ArrayList<>();
        List<Integer> ratingAt = new ArrayList<>();
        for (int call = 1; call <= 9; call++) {
            // The callback is set on whatever ad the activity holds at this call, since the field
            // can change between calls or be null when no ad is loaded.
            if (activity.interstitialAd != null) {
                activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        shown[0]++;
                    }
                });
            }
            // The ad count and the shown-dialog count are taken before the call, so a rise
            // afterwards marks this call number.
            int ads = shown[0];
            int dialogs = ShadowDialog.getShownDialogs().size();
            MainActivity.handleAdCounter(activity);
            // Idling the looper lets the ad show and the dialog appear before the counts are
            // compared.
            shadowOf(Looper.getMainLooper()).idle();
            if (shown[0] > ads) adsAt.add(call);
            if (ShadowDialog.getShownDialogs().size() > dialogs) {
                ratingAt.add(call);
                // Later the first time (asked again), Cancel the second (never again)
                ((AlertDialog) ShadowDialog.getLatestDialog())
                        .getButton(ratingAt.size() == 1 ? AlertDialog.BUTTON_NEUTRAL : AlertDialog.BUTTON_NEGATIVE).performClick();
            }
        }
        assertEquals(Arrays.asList(1, 4, 7), adsAt);
        // Call 9 offers no rating because the Cancel on call 6 turned the offer off for good.
        assertEquals(Arrays.asList(3, 6), ratingAt);
    }
}
