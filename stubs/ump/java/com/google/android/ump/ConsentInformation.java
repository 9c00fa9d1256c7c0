// Stand-in for the User Messaging Platform's ConsentInformation: consent is reported as not
// required, and each update succeeds at once.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
  ConsentInformation() {}

  public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
      OnConsentInfoUpdateSuccessListener onSuccess,
      OnConsentInfoUpdateFailureListener onFailure) {
    // Success runs before this returns; the UMP SDK answers later, after a network request.
    onSuccess.onConsentInfoUpdateSuccess();
  }

  public int getConsentStatus() {
    return ConsentStatus.NOT_REQUIRED;
  }

  public @interface ConsentStatus {
    int UNKNOWN = 0;
    int NOT_REQUIRED = 1;
    int REQUIRED = 2;
    int OBTAINED = 3;
  }

  public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError formError);
  }
}
