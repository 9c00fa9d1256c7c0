// Stand-in for Fast Android Networking's ANRequest: a GET request handed on to OkHttp, enqueued on
// its threads, with the answer delivered on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {
  private static final OkHttpClient client = new OkHttpClient();

  private final String url;

  private ANRequest(String url) {
    this.url = url;
  }

  public void getAsJSONObject(JSONObjectRequestListener listener) {
    Handler main = new Handler(Looper.getMainLooper());
    client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        main.post(() -> listener.onError(new ANError("connectionError", 0, null, e)));
      }

      @Override
      public void onResponse(Call call, Response response) {
        int code = response.code();
        String body;
        try {
          body = response.body().string();
        } catch (IOException e) {
          main.post(() -> listener.onError(new ANError("connectionError", 0, null, e)));
          return;
        } finally {
          response.close();
        }
        if (!response.isSuccessful()) {
          main.post(() -> listener.onError(
              new ANError("responseFromServerError", code, body, null)));
          return;
        }
        try {
          JSONObject json = new JSONObject(body);
          main.post(() -> listener.onResponse(json));
        } catch (JSONException e) {
          main.post(() -> listener.onError(new ANError("parseError", code, body, e)));
        }
      }
    });
  }

  public static class GetRequestBuilder {
    private final String url;

    public GetRequestBuilder(String url) {
      this.url = url;
    }

    /**
     * The priority is ignored here, while Fast Android Networking orders queued requests by it.
     */
    public GetRequestBuilder setPriority(Priority priority) {
      return this;
    }

    public ANRequest build() {
      return new ANRequest(url);
    }
  }
}
