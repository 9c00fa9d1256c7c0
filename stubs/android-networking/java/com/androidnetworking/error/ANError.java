// Stand-in for Fast Android Networking's ANError: why a request failed ("connectionError",
// "responseFromServerError" or "parseError"), with the HTTP code and body when there was a
// response.
package com.androidnetworking.error;

public class ANError extends Exception {
  private final String errorDetail;
  private final int errorCode;
  private final String errorBody;

  public ANError(String errorDetail, int errorCode, String errorBody, Throwable cause) {
    super(errorDetail, cause);
    this.errorDetail = errorDetail;
    this.errorCode = errorCode;
    this.errorBody = errorBody;
  }

  public String getErrorDetail() {
    return errorDetail;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorBody() {
    return errorBody;
  }
}
