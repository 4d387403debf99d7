/*
 * Builds the configuration handed to a native-ad mediation adapter by forwarding the request's
 * context, bid response, parameters, extras, test flag, location, child and under-age tags,
 * content rating and watermark to MediationAdConfiguration.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import v6.tp;

@ParametersAreNonnullByDefault
public class MediationNativeAdConfiguration extends MediationAdConfiguration {
  public MediationNativeAdConfiguration(Context context, String bidResponse, Bundle serverParameters, Bundle mediationExtras,
      boolean isTestRequest, Location location, int taggedForChildDirectedTreatment, int taggedForUnderAgeTreatment,
      String maxAdContentRating, String watermark, tp options) {
    // The first ten arguments go to the superclass in the order received; options does not.
    super(context, bidResponse, serverParameters, mediationExtras, isTestRequest, location,
        taggedForChildDirectedTreatment, taggedForUnderAgeTreatment, maxAdContentRating, watermark);
  }
}
