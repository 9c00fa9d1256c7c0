// Stand-in for Google Play services' LocationRequest: the interval, fastest interval and priority
// of location updates, in milliseconds.
package com.google.android.gms.location;

public class LocationRequest {
  public static final int PRIORITY_HIGH_ACCURACY = Priority.PRIORITY_HIGH_ACCURACY;

  // Until set: an hour, ten minutes, and balanced power (102).
  private long interval = 3_600_000L;
  private long fastestInterval = 600_000L;
  private int priority = 102;

  public LocationRequest() {}

  public long getInterval() {
    return interval;
  }

  /**
   * Setters return nothing here, while Play services' setters return the request for chaining.
   */
  public void setInterval(long interval) {
    this.interval = interval;
  }

  public long getFastestInterval() {
    return fastestInterval;
  }

  public void setFastestInterval(long fastestInterval) {
    this.fastestInterval = fastestInterval;
  }

  public int getPriority() {
    return priority;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }
}
