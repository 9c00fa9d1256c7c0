// Stand-in for Fast Android Networking's JSONObjectRequestListener: a JSON object response or an
// error, on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;
import org.json.JSONObject;

public interface JSONObjectRequestListener {
  void onResponse(JSONObject response);

  void onError(ANError anError);
}
