package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import v6.tp;

@ParametersAreNonnullByDefault
public class e_2 extends a_2 {
  public e_2(Context context, String firstString, Bundle firstBundle, Bundle secondBundle, boolean flag,
      Location location, int firstInt, int secondInt, String secondString, String thirdString, tp options) {
    // The first ten arguments go to the superclass in the order received; options does not.
    super(context, firstString, firstBundle, secondBundle, flag, location, firstInt, secondInt, secondString,
        thirdString);
  }
}
