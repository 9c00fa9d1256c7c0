// Stand-in for the Google Mobile Ads SDK's AdView: a banner frame that stays empty, since there
// is no ad network here; each load is answered with a no-fill error on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
  private AdSize adSize;
  private String adUnitId;
  private AdListener adListener;

  public AdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  /**
   * The SDK throws if ad size or unit id is unset; this stub checks neither.
   */
  public void loadAd(AdRequest adRequest) {
    // The listener is read when the answer arrives, so one set right after loadAd still hears it.
    MobileAds.answerNoFill(error -> {
      if (adListener != null) adListener.onAdFailedToLoad(error);
    });
  }
}
