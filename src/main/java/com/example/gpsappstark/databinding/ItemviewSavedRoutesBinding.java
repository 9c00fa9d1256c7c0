/*
 * Gives typed access to one saved-route row: the route name and its date, distance, speed and time
 * texts. The inflate overloads inflate the row and pass its root to bind, and bind can also wrap
 * an existing row. bind searches for five text views in a fixed order and throws for the first one
 * that is missing. Unlike most layouts here, the row root is a LinearLayout, and getRoot returns
 * it with that type.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;

/**
 * Binding for itemview_saved_routes: the route name and its distance, speed, time and date.
 */
public final class ItemviewSavedRoutesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvName;

  private ItemviewSavedRoutesBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv,
      @NonNull TextView distanceTv, @NonNull TextView speedTv, @NonNull TextView timeTv,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.distanceTv = distanceTv;
    this.speedTv = speedTv;
    this.timeTv = timeTv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewSavedRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewSavedRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sizes the row's layout params; the row stays detached. It is added only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.itemview_saved_routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewSavedRoutesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run date_tv, distance_tv, speed_tv, time_tv and then tv_name, and each sets id
    // before searching. For example, if speed_tv and tv_name are both missing, the message names
    // speed_tv, and the last two lookups never run.
    missingId: {
      id = R.id.date_tv;
      // The result is cast to TextView at the assignment. A view with this id of another class
      // throws a ClassCastException instead of being reported as missing.
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.speed_tv;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is reached only after all five texts were found. The root must be a LinearLayout, or
      // this cast throws.
      return new ItemviewSavedRoutesBinding((LinearLayout) rootView, dateTv, distanceTv, speedTv,
          timeTv, tvName);
    }
    // id holds the first id that was not found, and it is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
