// Stand-in for the Google Mobile Ads SDK's MobileAds: there is no ad network here, so
// initialization has nothing to do and completes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.function.Consumer;

public final class MobileAds {
  public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

  private MobileAds() {}

  public static void initialize(Context context) {}

  /** Not in the SDK: how this stand-in answers every load, a no-fill error posted on the main thread. */
  public static void answerNoFill(Consumer<LoadAdError> onFailedToLoad) {
    new Handler(Looper.getMainLooper()).post(() -> onFailedToLoad.accept(
        new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", ERROR_DOMAIN)));
  }
}
