// Stand-in for Fast Android Networking's AndroidNetworking: starts GET requests that a shared
// OkHttp client carries out.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {
  private AndroidNetworking() {}

  public static ANRequest.GetRequestBuilder get(String url) {
    return new ANRequest.GetRequestBuilder(url);
  }
}
