// Stand-in for the Google Mobile Ads SDK's AdSize: a banner's width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Configuration;

public final class AdSize {
  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** The given width, and 15% of the screen height for the current orientation, kept in 50..90. */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context,
      int width) {
    Configuration configuration = context.getResources().getConfiguration();
    int height = Math.round(configuration.screenHeightDp * 0.15f);
    return new AdSize(width, Math.max(50, Math.min(90, height)));
  }
}
