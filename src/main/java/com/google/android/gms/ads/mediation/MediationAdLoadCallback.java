/*
 * Declares the one failure hook a mediation adapter calls when an ad load fails; parameters are
 * non-null by default.
 */
package com.google.android.gms.ads.mediation;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

import com.google.android.gms.ads.AdError;

@ParametersAreNonnullByDefault
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
  /**
   * Implementations receive the error through onFailure; neither type parameter is used by any member
   * declared here.
   */
  void onFailure(@RecentlyNonNull AdError error);
}
