// Stand-in for Google Play services' FusedLocationProviderClient, which needs Play services on the
// device: this one serves the platform LocationManager's fixes instead, as Tasks, with callbacks
// on the given looper (the main one if none is given).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
  private static final String[] PROVIDERS = {
    LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER,
    LocationManager.PASSIVE_PROVIDER
  };

  private final LocationManager locationManager;
  private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

  FusedLocationProviderClient(Context context) {
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  /** The newest last known fix of any provider, or null when there is none. */
  public Task<Location> getLastLocation() {
    TaskCompletionSource<Location> source = new TaskCompletionSource<>();
    try {
      source.setResult(newestLastKnownLocation());
    } catch (SecurityException e) {
      source.setException(e);
    }
    return source.getTask();
  }

  /**
   * The last known fix if there is one, else the next fix of any enabled provider; null when no
   * provider is enabled.
   */
  public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
    // The priority is never read here, while Play services uses it to pick accuracy and power. A
    // last known fix of any age is returned in place of a fresh one.
    TaskCompletionSource<Location> source = new TaskCompletionSource<>(cancellationToken);
    try {
      Location last = newestLastKnownLocation();
      if (last != null || locationManager.getProviders(true).isEmpty()) {
        source.trySetResult(last);
      } else {
        LocationListener listener = new LocationListener() {
          @Override
          public void onLocationChanged(Location location) {
            locationManager.removeUpdates(this);
            source.trySetResult(location);
          }
        };
        for (String provider : locationManager.getProviders(true)) {
          locationManager.requestLocationUpdates(provider, 0L, 0f, listener,
              Looper.getMainLooper());
        }
      }
    } catch (SecurityException e) {
      source.trySetException(e);
    }
    return source.getTask();
  }

  /** Each fix of every enabled provider reaches the callback as a one-fix LocationResult. */
  public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback,
      Looper looper) {
    TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    LocationListener listener = new LocationListener() {
      @Override
      public void onLocationChanged(Location location) {
        // Each result holds exactly one fix, whereas Play services may deliver several in one
        // LocationResult.
        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
      }
    };
    try {
      for (String provider : locationManager.getProviders(true)) {
        // Only the interval reaches the platform. The request's fastest interval and priority,
        // which Play services honors, go unused.
        locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener,
            looper != null ? looper : Looper.getMainLooper());
      }
      listeners.put(callback, listener);
      source.setResult(null);
    } catch (SecurityException e) {
      source.setException(e);
    }
    return source.getTask();
  }

  /** Stops the fixes that requestLocationUpdates gave the callback. */
  public Task<Void> removeLocationUpdates(LocationCallback callback) {
    TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    LocationListener listener = listeners.remove(callback);
    if (listener != null) {
      locationManager.removeUpdates(listener);
    }
    source.setResult(null);
    return source.getTask();
  }

  private Location newestLastKnownLocation() {
    Location newest = null;
    for (String provider : PROVIDERS) {
      Location location = locationManager.getLastKnownLocation(provider);
      if (location != null
          && (newest == null || location.getTime() > newest.getTime())) {
        newest = location;
      }
    }
    return newest;
  }
}
