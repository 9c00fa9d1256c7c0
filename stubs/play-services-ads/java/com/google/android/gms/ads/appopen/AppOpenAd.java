// Stand-in for the Google Mobile Ads SDK's AppOpenAd: with no ad network here, each load is
// answered with a no-fill error on the main thread, so no instance is ever handed out.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public abstract class AppOpenAd {
  public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

  public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
      AppOpenAdLoadCallback loadCallback) {
    // Context, ad unit id and orientation are ignored here; the SDK requests an ad matching them.
    MobileAds.answerNoFill(loadCallback::onAdFailedToLoad);
  }

  public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

  public abstract void show(Activity activity);

  public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}
}
