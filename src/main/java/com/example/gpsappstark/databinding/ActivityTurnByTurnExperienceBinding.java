/*
 * Gives typed access to the turn-by-turn screen's views: the map, the instruction banner, the
 * distance and time texts and the finish and volume icons. Both inflate overloads inflate the
 * layout and delegate to bind, which can also wrap an existing root. bind checks the views one by
 * one in a fixed order and either returns a binding holding all six or throws for the first one
 * that is missing. The fields are final and set once in the private constructor, so a binding
 * always refers to the views found at bind time.
 */
package com.example.gpsappstark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.gpsappstark.R;
import com.mapbox.maps.MapView;

/**
 * Binding for activity_turn_by_turn_experience: the map, the instruction banner, the distance and
 * time texts and the volume and finish icons.
 */
public final class ActivityTurnByTurnExperienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivVolume;

  /**
   * Typed as MapView, the map widget class from the Mapbox Maps library.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvBanner;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTime;

  private ActivityTurnByTurnExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFinish, @NonNull ImageView ivVolume, @NonNull MapView mapView,
      @NonNull TextView tvBanner, @NonNull TextView tvDistance, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivVolume = ivVolume;
    this.mapView = mapView;
    this.tvBanner = tvBanner;
    this.tvDistance = tvDistance;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTurnByTurnExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTurnByTurnExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and false, the root gets layout params built for that parent but is
    // not added to it. Adding happens only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_turn_by_turn_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTurnByTurnExperienceBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and every failed one breaks to the same error path.
    // For example, if both iv_volume and tv_time are absent, the error names iv_volume because it
    // is checked first and tv_time is never reached.
    missingId: {
      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The lookup result is assigned to the declared type. If the view with this id were not a
      // MapView, the assignment would throw a ClassCastException instead of falling into the
      // missing-id path.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_banner;
      TextView tvBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed. The root cast assumes a
      // ConstraintLayout and throws otherwise.
      return new ActivityTurnByTurnExperienceBinding((ConstraintLayout) rootView, ivFinish,
          ivVolume, mapView, tvBanner, tvDistance, tvTime);
    }
    // id still holds the id of the first failed lookup, and getResourceName turns it into readable
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
