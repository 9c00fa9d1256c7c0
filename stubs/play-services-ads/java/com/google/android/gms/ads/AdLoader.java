// Stand-in for the Google Mobile Ads SDK's AdLoader: loads native ads; with no ad network here,
// each load is answered with a no-fill error on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
  private final AdListener adListener;

  private AdLoader(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest adRequest) {
    MobileAds.answerNoFill(error -> {
      if (adListener != null) adListener.onAdFailedToLoad(error);
    });
  }

  public static class Builder {
    private AdListener adListener;

    /**
     * Both arguments are ignored here; the SDK requests ads for the given ad unit id.
     */
    public Builder(Context context, String adUnitId) {}

    /** Never called here, since no native ad is ever served. */
    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      this.adListener = listener;
      return this;
    }

    public AdLoader build() {
      return new AdLoader(adListener);
    }
  }
}
